/*
 * Response to adding a device: the stored device and a success flag.
 */
package com.lanteren.android.horizon.webservices.dto;

import com.lanteren.android.horizon.webservices.objects.Device;

public class AddDeviceDTO {

	
	public Device device;
	public boolean success;
}
