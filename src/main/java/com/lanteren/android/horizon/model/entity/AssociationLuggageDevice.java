/*
 * Immutable pair of int ids linking a device-luggage record to a device, both fixed at
 * construction.
 */
package com.lanteren.android.horizon.model.entity;

public class AssociationLuggageDevice {

	private final int idDeviceLuggage;
	private final int idDevice;

	public AssociationLuggageDevice(int idDeviceLuggage, int idDevice) {
		this.idDeviceLuggage = idDeviceLuggage;
		this.idDevice = idDevice;
	}

	public int getIdDevice() {
		return idDevice;
	}

	public int getIdDeviceLuggage() {
		return idDeviceLuggage;
	}
}
