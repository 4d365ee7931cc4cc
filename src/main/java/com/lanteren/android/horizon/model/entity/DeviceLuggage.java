/*
 * Links a luggage id to its paired devices and their pairing date, read from "date_paired". id,
 * datePaired and the device list are final, and idLuggage is the only field that can change,
 * through setIdLuggage.
 */
package com.lanteren.android.horizon.model.entity;

import java.util.List;

import com.lanteren.android.horizon.webservices.objects.Device;

import com.google.gson.annotations.SerializedName;

public class DeviceLuggage {
	private final int id;
	@SerializedName(value = "date_paired")
	private final String datePaired;
	private int idLuggage;
	private final List<Device> device;
	
	public DeviceLuggage(int id, String datePaired, int idLuggage,
			List<Device> device) {
		this.id = id;
		this.datePaired = datePaired;
		this.idLuggage = idLuggage;
		this.device = device;
	}

	public String getDatePaired() {
		return datePaired;
	}

	/**
	 * Returns the list given to the constructor itself, not a copy.
	 */
	public List<Device> getDevice() {
		return device;
	}

	public int getId() {
		return id;
	}

	public int getIdLuggage() {
		return idLuggage;
	}

	public void setIdLuggage(int idLuggage) {

		this.idLuggage = idLuggage;
	}
}
