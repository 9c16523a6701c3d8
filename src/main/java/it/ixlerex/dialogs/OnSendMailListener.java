package it.ixlerex.dialogs;

/**
 * Interfaccia di callback attraverso il quale l'activity riceve da ReportDialogFragment l'invio della mail
 * con il messaggio contenuto nel dialog
 */
public interface OnSendMailListener {
	/**
	 * message is the raw EditText content from ReportDialogFragment, which may be empty.
	 */
	public void onSendMail(String message);
}
