/*
 * Result of unpairing luggage from a module; responseCode equals SUCCESS on success, and the
 * owner's names come with it.
 */
package com.lanteren.android.horizon.webservices.dto;

public class UnpairLuggageAndGeoLocModuleDTO {

	public final static int SUCCESS = 30000;


	public int responseCode;
	public String name;
	public String message;
	public String lastName;
	public String firstName;
	
}
