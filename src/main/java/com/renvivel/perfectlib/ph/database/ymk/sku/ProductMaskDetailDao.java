/*
 * Maps ProductMaskDetail objects to and from rows of the ProductMaskDetail table for BaseDao.
 * fromCursor reads the cursor's current row into a Builder and passes it to the validating
 * constructor. toContentValues writes back the same four column names, so a stored object reads
 * back with equal fields.
 */
package com.renvivel.perfectlib.ph.database.ymk.sku;

import android.content.ContentValues;
import android.database.Cursor;

import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.ymk.BaseDao;

import java.util.Objects;

public final class ProductMaskDetailDao extends BaseDao<ProductMaskDetail>
{
	/**
	 * Shared instance bound to the ProductMaskDetail table and its Contract column list.
	 */
	public static final ProductMaskDetailDao INSTANCE = new ProductMaskDetailDao(
			"ProductMaskDetailDao",
			"ProductMaskDetail",
			Contract.ProductMaskDetail.columnNames);

	public ProductMaskDetailDao(
			String tag,
			String tableName,
			String[] columnNames)
	{
		super(tag, tableName, columnNames);
	}

	@Override
	public final ProductMaskDetail fromCursor(Cursor cursor)
	{
		// Reads only the cursor's current row, so the caller must have moved the cursor onto a row
		// first.
		final String productGuid = cursor.getString(cursor.getColumnIndex("productGuid"));
		final String skuGuid = cursor.getString(cursor.getColumnIndex("skuGuid"));
		final long lastModified = cursor.getLong(cursor.getColumnIndex("lastModified"));
		final String featureType = cursor.getString(cursor.getColumnIndex("featureType"));

		final ProductMaskDetail.Builder builder = new ProductMaskDetail.Builder();
		// A SQL NULL in any text column fails here with NullPointerException; an empty string
		// passes this check but then fails the constructor with IllegalArgumentException.
		builder.productGuid = Objects.requireNonNull(productGuid);
		builder.skuGuid = Objects.requireNonNull(skuGuid);
		builder.lastModified = lastModified;
		builder.featureType = Objects.requireNonNull(featureType);
		return new ProductMaskDetail(builder);
	}

	@Override
	public final ContentValues toContentValues(ProductMaskDetail object)
	{
		final ProductMaskDetail productMaskDetail = object;
		final ContentValues values = new ContentValues();
		values.put("productGuid", productMaskDetail.productGuid);
		values.put("skuGuid", productMaskDetail.skuGuid);
		values.put("lastModified", productMaskDetail.lastModified);
		values.put("featureType", productMaskDetail.featureType);
		return values;
	}

}
