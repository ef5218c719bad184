/*
 * Loads three native libraries at class initialization and exposes one native method.
 */
package com.ixderia.common;

public class Misc {
	static {
		System.loadLibrary("mono");
		System.loadLibrary("doge");
		System.loadLibrary("hello-jni");
	}
	
	public static native int stringFromJNI(String input);
}
