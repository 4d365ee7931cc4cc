/*
 * Result of pairing luggage; compare responseCode with LuggagePairingSuccess or
 * LuggageAlreadyPaired, and the owner's mail and names come alongside.
 */
package com.lanteren.android.horizon.webservices.dto;

public class PairLuggageDTO {

	public final static int LuggagePairingSuccess = 2000;
	public final static int LuggageAlreadyPaired = 2002;

	public int responseCode;
	public String name;
	public String message;
	public String mail;
	public String lastName;
	public String firstName;
	
}
