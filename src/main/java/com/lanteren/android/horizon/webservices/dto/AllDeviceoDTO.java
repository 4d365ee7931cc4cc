/*
 * Response wrapping a list of GetDevicesDTO groups, each holding its own devices.
 */
package com.lanteren.android.horizon.webservices.dto;

import java.util.ArrayList;

public class AllDeviceoDTO {
	public ArrayList<GetDevicesDTO> devices;
}
