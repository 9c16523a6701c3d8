package it.ixlerex.dialogs;

import android.view.View;

class AboutClickListener implements View.OnClickListener
{
	final AboutDialogFragment owner;
	
	AboutClickListener(final AboutDialogFragment owner)
	{
		this.owner=owner;
	}
	
	public void onClick(View v)
	{
		// The literal 5 matches maxClicks, so clickCount stays within 0 to 5 however many taps
		// arrive.
		if(owner.clickCount<5)
		{
			owner.clickCount++;
		}
    }
}
