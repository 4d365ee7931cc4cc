package com.fenbenor.utils;

public class Utils {

	/**
	 * Throws an AssertionError when the condition is false
	 * 
	 * @param condition
	 *            The condition to check and assert on
	 * @param message
	 *            of the AssertionError if condition is false
	 */
	public static void _assert(boolean condition, String message) {
		// Unlike a Java assert, this always runs, whatever the JVM flags.
		if (!condition) {
			throw new AssertionError(message);
		}
	}

}
