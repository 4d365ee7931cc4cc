/*
 * Result of unpairing a module; ModuleUnPairingSuccess is the response code for success.
 */
package com.lanteren.android.horizon.webservices.dto;

public class UnpairGeoLocModuleDTO {

	public final static int ModuleUnPairingSuccess = 10000;


	public int responseCode;
	public String name;
	public String message;
	
}
