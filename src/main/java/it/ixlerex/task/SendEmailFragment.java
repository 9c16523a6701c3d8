/*
 * Retained fragment that sends a message with a subject through a SendEmailTask, first from its
 * "message" and "subject" arguments in onCreate and then on each send call. The task reads
 * message, subject, prefs and url from these fields and reports through the listener set on
 * attach.
 */
package it.ixlerex.task;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import it.ixlerex.Listener;

public class SendEmailFragment extends Fragment
{
    private SendEmailTask task;
    Listener listener;
    
    String url;
    SharedPreferences prefs;
    
    String message;
    String subject;
    
    private final String errorMessage = "Errore nell'invio della segnalazione. Riprovare più tardi";
    private final String successMessage = "Email inviata correttamente!";
    
    private final String taskName = "it.ixlerex.task.SendEmailFragmentTask";
    
    public void send(String message, String subject) {
        // A call made while a send is RUNNING is ignored, including its message and subject.
        if(task == null || task.getStatus() != AsyncTask.Status.RUNNING) {
        	// A null argument keeps the stored value, so send(null, null) resends the last
        	// message.
        	if(message != null)
        		this.message = message;
        	if(subject != null)
        		this.subject = subject;
            task = new SendEmailTask(this);
            task.execute(new Void[0]);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        message = getArguments().getString("message");
        subject = getArguments().getString("subject");
        send(message, subject);
    }
    
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        listener = (Listener)activity;
    }
    
    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }
}
