/*
 * Result of pairing a module; compare responseCode with ModulePairingSuccess or
 * ModuleAlreadyPaired to tell the outcome.
 */
package com.lanteren.android.horizon.webservices.dto;

public class PairGeoLocModuleDTO {

	public final static int ModulePairingSuccess = 8000;
	public final static int ModuleAlreadyPaired = 8002;

	public int responseCode;
	public String name;
	public String message;
	
}
