/*
 * Result of pairing luggage with a module; responseCode equals Success on success, and the owner's
 * name and mail come with it.
 */
package com.lanteren.android.horizon.webservices.dto;

public class PairLuggageAndGeoLocModuleDTO {

	public final static int Success = 20000;


	public int responseCode;
	public String name;
	public String message;
	public String mail;
	public String lastName;
	public String firstName;
	
}
