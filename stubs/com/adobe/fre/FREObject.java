// Stand-in for the Adobe AIR runtime's FREObject (host program): holds an int or a String.
package com.adobe.fre;

public class FREObject {

	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(int value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public int getAsInt() throws FREWrongThreadException {
		return (Integer) value;
	}

	public String getAsString() throws FREWrongThreadException {
		return (String) value;
	}
}
