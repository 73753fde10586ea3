// Stand-in for Google Play services' Result (sign-in service).
package com.google.android.gms.common.api;

public interface Result {
	Status getStatus();
}
