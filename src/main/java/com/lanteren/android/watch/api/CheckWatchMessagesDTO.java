/*
 * Holds an action name, a numeric response code and a message as public fields.
 */
package com.lanteren.android.watch.api;

public class CheckWatchMessagesDTO {
	
	public String action;
	public int responseCode;
	public String message;
}
