/*
 * Maps ProductMaskInfo objects to and from rows of the ProductMaskList table for BaseDao. Both
 * directions use the column names productGuid, lastModified and featureType, so a written entry
 * reads back unchanged.
 */
package com.renvivel.perfectlib.ph.database.ymk.sku;

import android.content.ContentValues;
import android.database.Cursor;

import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.ymk.BaseDao;

import java.util.Objects;

public final class ProductMaskInfoDao extends BaseDao<ProductMaskInfo>
{
	/**
	 * The table name differs from the class name: these entries are stored in ProductMaskList.
	 */
	public static final ProductMaskInfoDao INSTANCE = new ProductMaskInfoDao(
			"ProductMaskInfoDao",
			"ProductMaskList",
			Contract.ProductMaskList.columnNames);

	public ProductMaskInfoDao(
			String tag,
			String tableName,
			String[] columnNames)
	{
		super(tag, tableName, columnNames);
	}

	@Override
	public final ProductMaskInfo fromCursor(Cursor cursor)
	{
		// Reads only the cursor's current row; positioning the cursor is the caller's job.
		final String productGuid = cursor.getString(cursor.getColumnIndex("productGuid"));
		final long lastModified = cursor.getLong(cursor.getColumnIndex("lastModified"));
		final String featureType = cursor.getString(cursor.getColumnIndex("featureType"));

		final ProductMaskInfo.Builder builder = new ProductMaskInfo.Builder();
		// NULL text columns throw NullPointerException here; empty ones reach the constructor and
		// throw IllegalArgumentException.
		builder.productGuid = Objects.requireNonNull(productGuid);
		builder.lastModified = lastModified;
		builder.featureType = Objects.requireNonNull(featureType);
		return new ProductMaskInfo(builder);
	}

	@Override
	public final ContentValues toContentValues(ProductMaskInfo object)
	{
		final ProductMaskInfo productMaskInfo = object;
		final ContentValues values = new ContentValues();
		values.put("productGuid", productMaskInfo.productGuid);
		values.put("lastModified", productMaskInfo.lastModified);
		values.put("featureType", productMaskInfo.featureType);
		return values;
	}

}
