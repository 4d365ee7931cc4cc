/*
 * Receives a share view's final text, or a cancel flag.
 */
package com.fenbenor.mysociallib;

public interface MSTVSocialCallback {
	public void back(String message, Boolean cancel);
}
