/*
 * Package-private, immutable wrapper for one time string, kept as given with no parsing.
 */
package com.lanteren.android.horizon.model.entity;

class LVDate {

	private final String time;

	LVDate(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}
}
