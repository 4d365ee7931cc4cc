/*
 * Pairs a paired-luggage response with a geolocation-module response, so both travel as one
 * immutable value.
 */
package com.lanteren.android.horizon.webservices.dto;

public class LuggageDataDTO {
	
	public final PairedLuggagesDTO luggageDTO;
	public final GeoLocModuleDTO geologModelDTO;
	
	public LuggageDataDTO(PairedLuggagesDTO luggageDTO, GeoLocModuleDTO geologModelDTO){
		this.luggageDTO=luggageDTO;
		this.geologModelDTO=geologModelDTO;
	}
	
}
