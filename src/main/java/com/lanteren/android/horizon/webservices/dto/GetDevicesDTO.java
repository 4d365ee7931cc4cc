/*
 * Response holding a public, mutable list of devices.
 */
package com.lanteren.android.horizon.webservices.dto;

import com.lanteren.android.horizon.webservices.objects.Device;

import java.util.ArrayList;

public class GetDevicesDTO {
	
	public ArrayList<Device> devices;
}
