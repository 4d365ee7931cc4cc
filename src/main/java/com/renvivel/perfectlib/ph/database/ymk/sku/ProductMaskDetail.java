/*
 * Immutable product mask record keyed by product and SKU GUIDs, built from a mutable Builder whose
 * public fields callers assign directly.
 */
package com.renvivel.perfectlib.ph.database.ymk.sku;

import android.text.TextUtils;

import com.google.common.base.Preconditions;

public class ProductMaskDetail
{

	public final String productGuid;

	public final String skuGuid;

	public final long lastModified;

	public final String featureType;

	/**
	 * Rejects a null or empty productGuid, skuGuid or featureType with IllegalArgumentException; a
	 * fresh Builder holds empty strings, so callers must set all three. lastModified is unchecked
	 * and stays -1 if unset.
	 */
	public ProductMaskDetail(Builder builder)
	{
		Preconditions.checkArgument(!TextUtils.isEmpty(builder.productGuid), "productGuid can't be empty");
		Preconditions.checkArgument(!TextUtils.isEmpty(builder.skuGuid), "skuGuid can't be empty");
		Preconditions.checkArgument(!TextUtils.isEmpty(builder.featureType), "featureType can't be empty");

		productGuid = builder.productGuid;
		skuGuid = builder.skuGuid;
		lastModified = builder.lastModified;
		featureType = builder.featureType;
	}

	public static final class Builder
	{
		public String productGuid = "";

		public String skuGuid = "";

		public long lastModified = -1L;

		public String featureType = "";
	}

}
