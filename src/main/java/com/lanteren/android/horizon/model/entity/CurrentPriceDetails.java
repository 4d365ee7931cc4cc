/*
 * Package-private Serializable holder for one quantity, which is 0 unless set by deserialization.
 */
package com.lanteren.android.horizon.model.entity;

import java.io.Serializable;

class CurrentPriceDetails implements Serializable {

	private int quantity;

	public int getQuantity() {
		return quantity;
	}
}
