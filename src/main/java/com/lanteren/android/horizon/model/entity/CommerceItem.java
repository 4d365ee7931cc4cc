/*
 * Serializable holder for a catalog reference id, a display amount and a PriceInfo, with no
 * setters. Java serialization of an item also needs PriceInfo to be Serializable.
 */
package com.lanteren.android.horizon.model.entity;

import java.io.Serializable;

public class CommerceItem implements Serializable {

	private String catalogRefId;
	private float displayAmount;
	private PriceInfo priceInfo;

	public String getCatalogRefId() {
		return catalogRefId;
	}

	public float getDisplayAmount() {
		return displayAmount;
	}

	public PriceInfo getPriceInfo() {
		return priceInfo;
	}

}
