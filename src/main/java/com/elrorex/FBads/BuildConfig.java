package com.elrorex.FBads;

public final class BuildConfig {
	  public final static boolean DEBUG = true;
}
