/*
 * Result of unpairing luggage; LuggageUnPairingSuccess is the response code for success.
 */
package com.lanteren.android.horizon.webservices.dto;

public class UnpairLuggageDTO {

	public final static int LuggageUnPairingSuccess = 5000;


	public int responseCode;
	public String name;
	public String message;
	
}
