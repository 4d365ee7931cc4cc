/*
 * Carries a single success flag as a public field.
 */
package com.lanteren.android.watch.api;

public class WatchV2ResultDTO {

	public boolean success;
	
}
