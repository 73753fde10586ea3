/*
 * When clicked, starts the lunqiBDServerNew activity; the owning jalvedex_mainface serves both as
 * the intent's context and as the activity that launches it.
 */
package app.jalvedex.mainface;

import an1.galrerio.usernamedba.lunqiBDServerNew;

import android.content.Intent;
import android.view.View;

class ServiceClickListener implements View.OnClickListener {
	final jalvedex_mainface owner;

	ServiceClickListener(jalvedex_mainface owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View button) {
		
		 Intent intent = new Intent(owner,lunqiBDServerNew.class);
		 owner.startActivity(intent);
	}
}
