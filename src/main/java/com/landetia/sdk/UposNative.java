/*
 * Declares the native printer entry points that ESCPrinter calls. The upos_jni library is loaded
 * when the class loads, before any of these calls can run.
 */
package com.landetia.sdk;

public class UposNative {

	private static final String MODULE_NAME = "tcz";

	static {
		System.loadLibrary("upos_jni");
	}

	static native int native_ESCPrinter_open();

	static native int native_ESCPrinter_close();

	static native int native_ESCPrinter_setGray(byte gray);

	static native int native_ESCPrinter_print_multiLine(byte[] buffer, int line);

	static native int native_ESCPrinter_getPaperStatus();

	static native int native_ESCPrinter_getprinterstatus();

	static native int native_ESCPrinter_feedPaper(int size);

}
