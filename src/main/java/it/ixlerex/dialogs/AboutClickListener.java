package it.ixlerex.dialogs;

import android.content.Intent;
import android.view.View;

import it.ixlerex.activities.AdminActivity;

class AboutClickListener implements View.OnClickListener
{
	final AboutDialogFragment owner;
	
	AboutClickListener(final AboutDialogFragment owner)
	{
		this.owner=owner;
	}
	
	public void onClick(View v)
	{
		// clickCount stays within 0 to maxClicks however many taps arrive; the tap that reaches
		// maxClicks opens the admin tool.
		if(owner.clickCount<owner.maxClicks)
		{
			owner.clickCount++;
			if(owner.clickCount==owner.maxClicks)
				owner.startActivity(new Intent(owner.getActivity(), AdminActivity.class));
		}
    }
}
