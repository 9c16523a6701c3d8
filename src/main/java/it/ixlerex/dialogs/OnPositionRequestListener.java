package it.ixlerex.dialogs;

/**
 * Interfaccia che permette la comunicazione con l'activity attraverso l'invio del messaggio
 * onPositionRequested.
 */
public interface OnPositionRequestListener {
	/**
	 * caller is the dialog that asked for the position, so the reply can reach that same instance.
	 */
	public void onPositionRequested(NewReportDialogFragment caller);
	/**
	 * subject receives a fixed tag string, and text receives the composed report body.
	 */
	public void onSendReport(String text,String subject);
}
