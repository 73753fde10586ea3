// Stand-in for Google Play services' Scope (sign-in service).
package com.google.android.gms.common.api;

public class Scope {
	private final String name;

	public Scope(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
