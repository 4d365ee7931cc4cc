/*
 * Reads rows of the SkuItem table into SkuItemOnly objects. getSkuItems and findSkuItemByGuid
 * build a selection and call querySkuItems, which runs the query, hands the cursor to readSkuItems
 * and closes it in a finally block. Query errors are logged and rethrown. Each of these three
 * methods asserts a worker thread before querying.
 */
package com.renvivel.perfectlib.ph.database.ymk.sku;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;

public abstract class SkuItemDao
{
	
    /**
     * Read SkuItem rows from a cursor
     * @param cur cursor over SkuItem rows
     * @return A list of SkuItem.
     */
    public static List<SkuItemOnly> readSkuItems(Cursor cur)
	{
		// Reads each row from the current position through the last, so the cursor must already be
		// on the first row when hasFirstRow is true. With no rows, the list is empty.
		if (!DBUtility.hasFirstRow(cur))
		{
			return Collections.emptyList();
		}

		final ImmutableList.Builder<SkuItemOnly> skuItemBuilder = ImmutableList.builder();
		do
		{	
			final SkuItemOnly.Builder skuItemBuilder2 = SkuItemOnly.newBuilder();
		    skuItemBuilder2.itemGuid = cur.getString(cur.getColumnIndex("itemGuid"));
		    skuItemBuilder2.skuGuid = cur.getString(cur.getColumnIndex("skuGuid"));
		    // Any isHot value other than 1 is stored as 0, so hot is always 0 or 1.
		    skuItemBuilder2.hot = cur.getInt(cur.getColumnIndex("isHot")) == 1 ? 1 : 0;
		    skuItemBuilder2.freeSampleUrl = cur.getString(cur.getColumnIndex("freeSampleUrl"));
		    skuItemBuilder2.shoppingUrl = cur.getString(cur.getColumnIndex("shoppingUrl"));
		    skuItemBuilder2.moreInfoUrl = cur.getString(cur.getColumnIndex("moreInfoUrl"));
		    skuItemBuilder2.itemDescription = cur.getString(cur.getColumnIndex("itemDescription"));
		    skuItemBuilder2.customerInfo = cur.getString(cur.getColumnIndex("customerInfo"));
		    skuItemBuilder2.itemThumbnailPath = cur.getString(cur.getColumnIndex("itemThumbnailPath"));
		    skuItemBuilder2.itemThumbnailIndexedPath = cur.getString(cur.getColumnIndex("itemThumbnailIndexedPath"));
		    skuItemBuilder2.itemPaletteThumbnail = cur.getString(cur.getColumnIndex("itemPaletteThumbnail"));
			skuItemBuilder2.displayColorList = cur.getString(cur.getColumnIndex("displayColorList"));
			skuItemBuilder2.colorNumber = cur.getString(cur.getColumnIndex("colorNumber"));
		    skuItemBuilder2.itemName = cur.getString(cur.getColumnIndex("itemName"));
		    skuItemBuilder2.itemLongName = cur.getString(cur.getColumnIndex("itemLongName"));
		    // The slider-hidden columns are kept as raw strings, with no conversion to a boolean.
		    skuItemBuilder2.intensitySliderHidden = cur.getString(cur.getColumnIndex("isIntensitySliderHidden"));
		    skuItemBuilder2.radiusSliderHidden = cur.getString(cur.getColumnIndex("isRadiusSliderHidden"));
		    skuItemBuilder2.hiddenIntensitySliderHidden = cur.getString(cur.getColumnIndex("isHiddenIntensitySliderHidden"));
		    skuItemBuilder2.shineIntensitySliderHidden = cur.getString(cur.getColumnIndex("isShineIntensitySliderHidden"));
		    skuItemBuilder2.extraData = cur.getString(cur.getColumnIndex("extraData"));

			skuItemBuilder.add(new SkuItemOnly(skuItemBuilder2));
		}
		while (cur.moveToNext());
		return skuItemBuilder.build();
	}

	/**
	 * Returns all non-deleted items of one SKU, ordered by ascending _id and with no row limit. An
	 * unknown guid yields an empty list.
	 */
	public static List<SkuItemOnly> getSkuItems(SQLiteDatabase db, String skuGUID)
	{
		Threads.assertWorkerThread();
		return querySkuItems(
				db,
				Contract.SkuItem.columnNames,
				"skuGuid=? AND isDeleted=?",
				new String[] {skuGUID, "0" },
				"_id ASC",
				null); //don't limit
	}
    
	/**
	 * columnNames must include every column that readSkuItems looks up by name, since it reads all
	 * of them for each row. A null orderBy leaves row order to SQLite, and a null limit returns
	 * every match.
	 */
	public static List<SkuItemOnly> querySkuItems(
			SQLiteDatabase db,
			String[] columnNames,
			String selection,
			String[] selectionArgs,
			String orderBy,
			String limit)
	{
		Threads.assertWorkerThread();
		Cursor cur = null;
		try
		{
			cur = db.query(
					"SkuItem",
					columnNames,
					selection,
					selectionArgs,
					null,
					null,
					orderBy,
					limit);

			return readSkuItems(cur);
		}
		catch (Throwable t)
		{
			Log.e("SkuItemDao", "[get] error", t);
			throw t;
		}
		finally
		{
			IO.closeQuietly(cur);
		}
	}

	/**
	 * Returns the first item with this itemGuid, or absent. Unlike getSkuItems, it does not filter
	 * on isDeleted, so an item marked deleted can still be found.
	 */
	public static Optional<SkuItemOnly> findSkuItemByGuid(SQLiteDatabase db, String itemGuid)
	{
		Threads.assertWorkerThread();
		final String selection = "itemGuid=?";
		final String[] selectionArgs = { itemGuid };
		final List<SkuItemOnly> result = querySkuItems(db, Contract.SkuItem.columnNames, selection, selectionArgs, null, "1");

		return MoreCollections.isNullOrEmpty(result) ? Optional.<SkuItemOnly> absent() : Optional.of(result.get(0));
	}

}
