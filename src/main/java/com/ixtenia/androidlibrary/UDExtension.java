package com.ixtenia.androidlibrary;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The extension's initializer: AIR calls it first and takes the context from it.
 */
public class UDExtension implements FREExtension {

	@Override
	public void initialize() {
	}

	@Override
	public FREContext createContext(String type) {
		return new UDContext();
	}

	@Override
	public void dispose() {
	}
}
