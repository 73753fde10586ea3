package app.jalvedex.mainface;

import an1.zt.totalset.Error_WEB;

import android.content.Intent;
import android.view.View;

class WebErrorClickListener implements View.OnClickListener {
	final jalvedex_mainface owner;

	WebErrorClickListener(jalvedex_mainface owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View button) {
		
		 // The owner is an Activity context, so startActivity needs no new-task flag.
		 Intent intent = new Intent(owner,Error_WEB.class);
		 owner.startActivity(intent);
	}
}
