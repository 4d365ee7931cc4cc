/*
 * Receives a request's MSTVSocialResponse on that request's Handler thread.
 */
package com.fenbenor.mysociallib;

public interface MSTVSocialService {
	public void complete(MSTVSocialResponse response);
}
