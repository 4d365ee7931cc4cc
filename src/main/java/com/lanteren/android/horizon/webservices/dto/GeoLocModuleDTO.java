/*
 * Query result of geolocation modules with a total count, a done flag and the returned records.
 */
package com.lanteren.android.horizon.webservices.dto;

import com.lanteren.android.horizon.webservices.objects.GeoLocModule;

import java.util.ArrayList;

public class GeoLocModuleDTO {

	public int totalSize;
	public boolean done;
	public ArrayList<GeoLocModule> records;
}
