/*
 * Deferred action a request runs, with a setter for edited text.
 */
package com.fenbenor.mysociallib;

public interface MSTVSocialInvocator {

	public abstract void perform();

	public abstract void setMessage(String message);

	public static final String sMessage = "";
	public static final String sLink = "";


}
