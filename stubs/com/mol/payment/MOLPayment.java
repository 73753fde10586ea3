// Stand-in for the MOL payment SDK (billing): no payment is ever made, so every purchase stays unpaid.
package com.mol.payment;

import android.content.Context;

public class MOLPayment {
	public MOLPayment(Context context) {
	}

	/** Pays for an item: the payment id, or null while it is unpaid (always, here). */
	public String pay(String referenceId) {
		return null;
	}
}
