// Stand-in for the Adobe AIR runtime's FREExtension (host program): what AIR loads first.
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String type);

	void dispose();
}
