// Stand-in for the Adobe AIR runtime's FREWrongThreadException (host program).
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
}
