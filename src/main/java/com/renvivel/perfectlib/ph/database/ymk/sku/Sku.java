/*
 * Immutable SKU record mirroring the 16 columns of the Sku table. Instances come either from a
 * Builder, filled with newBuilder defaults and then cursor values, or from a Sku2 whose info and
 * extraInfo objects are serialized to JSON text. toContentValues writes every field back under the
 * same column names that readSkus reads.
 */
package com.renvivel.perfectlib.ph.database.ymk.sku;

import android.content.ContentValues;

import com.renvivel.common.gson.GsonHelper;
import com.google.gson.Gson;

public final class Sku
{
	/**
	 * Placeholder built entirely from newBuilder defaults: skuId and all dates are -1, strings are
	 * empty and flags are 0.
	 */
	public static final Sku EMPTY;

	static
	{
		final Builder builder = newBuilder();
		builder.skuGuid = "";
		EMPTY = new Sku(builder);
	}

	public final long     skuId;

	public final String   skuGuid;

	public final String   name;

	public final String   longName;

	public final int      isDefault;

	public final String   vendor;

	public final long     startDate;

	public final long     endDate;

	public final String   featureType;

	public final String   featureSubtype;

	public final long     lastModified;

	public final String   info;

	public final long     customerId;

	public final int      isDeleted;

	public final String   extraInfo;

	public final String   hidden;

	/**
	 * Copies the builder field by field with no validation, so a null string read from a cursor
	 * stays null in the Sku.
	 */
	public Sku(Builder builder)
	{
		skuId = builder.skuId;
		featureType = builder.featureType;
		featureSubtype = builder.featureSubtype;
		name = builder.name;
		longName = builder.longName;
		skuGuid = builder.skuGuid;
		vendor = builder.vendor;
		startDate = builder.startDate;
		endDate = builder.endDate;
		lastModified = builder.lastModified;
		customerId = builder.customerId;
		info = builder.info;
		extraInfo = builder.extraInfo;
		isDefault = builder.isDefault;
		isDeleted = builder.isDeleted;
		hidden = builder.hidden;
	}

	/**
	 * Converts a Sku2 by renaming its fields; isDefault and isDeleted are always 0, whatever the
	 * source holds.
	 */
	public Sku(final Sku2 sku2)
	{
		skuId = sku2.skuId;
		featureType = sku2.type;
		featureSubtype = sku2.subType;
		name = sku2.skuName;
		longName = sku2.skuLongName;
		skuGuid = sku2.skuGUID;
		vendor = sku2.vendor;
		startDate = sku2.startDate;
		endDate = sku2.endDate;
		lastModified = sku2.lastModified;
		customerId = sku2.customerId;

		// Serializes sku2.info and sku2.extraInfo to JSON text with GsonHelper.stringGson, which
		// is the form the info and extraInfo columns hold.
		Gson defaultGson = GsonHelper.stringGson;
		info = defaultGson.toJson(sku2.info);
		extraInfo = defaultGson.toJson(sku2.extraInfo);

		isDefault = 0;
		isDeleted = 0;
		hidden = sku2.hidden;
	}

	/**
	 * Sets every field: -1 for skuId, the dates and lastModified, empty strings for text and 0 for
	 * both flags. A builder from here therefore starts with no null fields, unlike one made with
	 * new Builder().
	 */
	public static Builder newBuilder()
	{
		final Builder builder = new Builder();
		builder.skuId = -1L;
		builder.featureType = "";
		builder.featureSubtype = "";
		builder.name = "";
		builder.longName = "";
		builder.skuGuid = "";
		builder.vendor = "";
		builder.startDate = -1L;
		builder.endDate = -1L;
		builder.lastModified = -1L;
		builder.customerId = -1L;
		builder.info = "";
		builder.extraInfo = "";
		builder.isDefault = 0;
		builder.isDeleted = 0;
		builder.hidden = "";
		return builder;
	}

	/**
	 * The keys match the column names that readSkus reads from the Sku table, so the written row
	 * round-trips.
	 */
	public final ContentValues toContentValues()
	{
		final ContentValues values = new ContentValues();
		values.put("skuId", skuId);
		values.put("skuGuid", skuGuid);
		values.put("name", name);
		values.put("longName", longName);
		values.put("isDefault", isDefault);
		values.put("vendor", vendor);
		values.put("startDate", startDate);
		values.put("endDate", endDate);
		values.put("featureType", featureType);
		values.put("featureSubtype", featureSubtype);
		values.put("lastModified", lastModified);
		values.put("info", info);
		values.put("customerId", customerId);
		values.put("isDeleted", isDeleted);
		values.put("extraInfo", extraInfo);
		values.put("hidden", hidden);
		return values;
	}

	public final String getSkuGuid()
	{
		return skuGuid;
	}

	public final String getType()
	{
		return featureType;
	}

	/**
	 * Mutable holder whose public fields callers assign before passing it to the Sku constructor;
	 * obtain it from newBuilder to get non-null defaults.
	 */
	public static final class Builder
	{
		public long    skuId;

		public String  featureType;

		public String  featureSubtype;

		public String  name;

		public String  longName;

		public String  skuGuid;

		public String  vendor;

		public long    startDate;

		public long    endDate;

		public long    lastModified;

		public long    customerId;

		public String  info;

		public String  extraInfo;

		public int     isDefault;

		public int     isDeleted;

		public String  hidden;
	}

}
