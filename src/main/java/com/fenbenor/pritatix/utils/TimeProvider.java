/*
 * Returns wall-clock milliseconds from the system clock through one static method.
 */
package com.fenbenor.pritatix.utils;

public class TimeProvider {

	public static long currentTimeMillis() {
		return System.currentTimeMillis();
	}
	
}
