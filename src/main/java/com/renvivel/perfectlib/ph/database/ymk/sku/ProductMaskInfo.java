/*
 * Immutable product mask list entry built from a Builder. The constructor rejects a null or empty
 * productGuid or featureType with IllegalArgumentException, and lastModified stays -1 when the
 * Builder leaves it unset.
 */
package com.renvivel.perfectlib.ph.database.ymk.sku;

import android.text.TextUtils;

import com.google.common.base.Preconditions;

public final class ProductMaskInfo
{

	public final String productGuid;

	public final long lastModified;

	public final String featureType;

	public ProductMaskInfo(Builder builder)
	{
		Preconditions.checkArgument(!TextUtils.isEmpty(builder.productGuid), "productGuid can't be empty");
		Preconditions.checkArgument(!TextUtils.isEmpty(builder.featureType), "featureType can't be empty");

		productGuid = builder.productGuid;
		lastModified = builder.lastModified;
		featureType = builder.featureType;
	}

	public static final class Builder
	{

		public String productGuid = "";

		public long lastModified = -1L;

		public String featureType = "";

	}
}
