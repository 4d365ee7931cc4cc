/*
 * Reads and deletes rows of the Sku table and turns rows into Sku objects. Guid lookups and type
 * queries go through querySkus or a raw query into readSkus, which maps each row through
 * Sku.Builder. Each method that opens a cursor closes it in a finally block, and logs and rethrows
 * any error. Most reads keep only rows whose isDeleted value is 0.
 */
package com.renvivel.perfectlib.ph.database.ymk.sku;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class SkuDao
{
	/**
	 * Returns the first match from querySkus with limit "1", or absent when no row matches. With
	 * includeDeleted true, the isDeleted filter is dropped, so rows marked deleted are found too.
	 */
	public static Optional<Sku> findSku(SQLiteDatabase db, String id, boolean includeDeleted)
	{
		Threads.assertWorkerThread();
		final String[] selectionArgs;
		final String selection;
		if (includeDeleted)
		{
			selectionArgs = new String[] { id };
			selection = "skuGuid=?";
		}
		else
		{
			selectionArgs = new String[] { id, "0" };
			selection = "skuGuid=? AND isDeleted=?";
			// only skus that are not marked as deleted
		}
		final List<Sku> result = querySkus(db, selection, "1", selectionArgs);
		return MoreCollections.isNullOrEmpty(result) ? Optional.<Sku> absent() : Optional.of(result.get(0));
	}

	/**
	 * The do-while reads before advancing, so the cursor must already sit on the first row once
	 * hasFirstRow returns true. The cursor is left open for the caller to close; with no rows, the
	 * result is an empty list.
	 */
	public static List<Sku> readSkus(Cursor cursor)
	{
		if (!DBUtility.hasFirstRow(cursor))
		{
			return Collections.emptyList();
		}

		final ImmutableList.Builder<Sku> skuBuilder = ImmutableList.builder();
		do
		{
			final Sku.Builder skuItemBuilder = Sku.newBuilder();

			skuItemBuilder.skuId = cursor.getLong(cursor.getColumnIndex("skuId"));
			skuItemBuilder.skuGuid = cursor.getString(cursor.getColumnIndex("skuGuid"));
			skuItemBuilder.name = cursor.getString(cursor.getColumnIndex("name"));
			skuItemBuilder.longName = cursor.getString(cursor.getColumnIndex("longName"));
			// Any stored value other than 1 becomes 0 (for example, a stored 2 reads as 0), so the
			// flag is always 0 or 1.
			skuItemBuilder.isDefault = cursor.getInt(cursor.getColumnIndex("isDefault")) == 1 ? 1 : 0;
			skuItemBuilder.vendor = cursor.getString(cursor.getColumnIndex("vendor"));
			skuItemBuilder.startDate = cursor.getLong(cursor.getColumnIndex("startDate"));
			skuItemBuilder.endDate = cursor.getLong(cursor.getColumnIndex("endDate"));
			skuItemBuilder.featureType = cursor.getString(cursor.getColumnIndex("featureType"));
			skuItemBuilder.featureSubtype = cursor.getString(cursor.getColumnIndex("featureSubtype"));
			skuItemBuilder.lastModified = cursor.getLong(cursor.getColumnIndex("lastModified"));
			skuItemBuilder.info = cursor.getString(cursor.getColumnIndex("info"));
			skuItemBuilder.customerId = cursor.getLong(cursor.getColumnIndex("customerId"));
			skuItemBuilder.isDeleted = cursor.getInt(cursor.getColumnIndex("isDeleted")) == 1 ? 1 : 0;
			skuItemBuilder.extraInfo = cursor.getString(cursor.getColumnIndex("extraInfo"));
			skuItemBuilder.hidden = cursor.getString(cursor.getColumnIndex("hidden"));

			skuBuilder.add(new Sku(skuItemBuilder));
		}
		while (cursor.moveToNext());
		return skuBuilder.build();
	}

	/**
	 * Queries the Sku table with all Contract.Sku columns plus the caller's selection, arguments
	 * and limit; a null limit returns every matching row.
	 */
	public static List<Sku> querySkus(
			SQLiteDatabase db,
			String selection,
			String limit,
			String[] selectionArgs)
	{
		Threads.assertWorkerThread();
		Cursor cur = null;
		try
		{
			cur = db.query("Sku", Contract.Sku.columnNames, selection, selectionArgs, null, null, null, limit);

			return readSkus(cur);
		}
		catch (Throwable t)
		{
			Log.e("SkuDao", "[get] error", t);
			throw t;
		}
		finally
		{
			IO.closeQuietly(cur);
		}
	}

	public static List<Sku> getSkusByGuids(SQLiteDatabase db, List<String> itemGuids)
	{
		Threads.assertWorkerThread();
		Cursor cursor = null;
		try
		{
			// Joins the guids into the IN list with DBUtility.escapeAndJoin instead of bind
			// arguments. The table name is qualified through YMKDatabase.qualifyWithLiveDb, unlike
			// querySkus, which names Sku directly.
			final String sql = "SELECT * FROM " + YMKDatabase.qualifyWithLiveDb(db, "Sku") + " WHERE skuGuid IN ("
					+ DBUtility.escapeAndJoin(itemGuids) + ")";
			// Only rows with isDeleted 0 are returned; with no ORDER BY, they need not follow the
			// order of itemGuids.
			cursor = db.rawQuery(DBUtility.singleElement(sql + " AND isDeleted=0"), null);

			return readSkus(cursor);
		}
		catch (Throwable t)
		{
			Log.e("SkuDao", "[get] error", t);
			throw t;
		}
		finally
		{
			IO.closeQuietly(cursor);
		}
	}

	/**
	 * Delete sku from Sku table
	 * 
	 * @param db
	 *            The database
	 * @param skuGUID
	 *            The sku guid to delete
	 */
	public static void deleteSku(SQLiteDatabase db, String skuGUID)
	{
		Threads.assertWorkerThread();
		String where = "skuGuid = ?";
		String[] whereArgs = new String[] { skuGUID };

		final String sku = YMKDatabase.qualifyWithLiveDb(db, "Sku");
		final int rowsAffected = db.delete(sku, where, whereArgs);

		// Zero rows (an unknown guid) or several rows (a repeated guid) are not errors: the count
		// is only logged, and the method returns normally.
		if (rowsAffected != 1)
		{
			Log.println(5, "SkuDao", "[delete] delete id: " + skuGUID + ", rowsAffected != 1, rowsAffected: " + rowsAffected);
		}
	}

	/**
	 * Maps each non-deleted skuGuid of the given featureType to its lastModified, or returns an
	 * empty map when none match. DISTINCT removes repeated identical pairs. A guid stored with two
	 * different lastModified values makes ImmutableMap.Builder.build throw
	 * IllegalArgumentException, which is logged and rethrown.
	 */
	public static Map<String, Long> getModifiedDates(SQLiteDatabase db, String type)
	{
		Cursor cursor = null;
		try
		{
			final boolean DISTINCT = true;
			final String[] columns = { "skuGuid", "lastModified" };
			final String selection = "featureType=? AND isDeleted=?";
			final String[] selectionArgs = { type, "0" };
			final String orderBy = null;
			final String groupBy = null;
			final String having = null;
			final String limit = null;

			cursor = db.query(DISTINCT, "Sku", columns, selection, selectionArgs, groupBy, having, orderBy, limit);
			if (!DBUtility.hasFirstRow(cursor))
			{
				return Collections.emptyMap();
			}

			final ImmutableMap.Builder<String, Long> builder = ImmutableMap.builder();
			do
			{
				builder.put(
						cursor.getString(cursor.getColumnIndex("skuGuid")),
						cursor.getLong(cursor.getColumnIndex("lastModified")));
			}
			while (cursor.moveToNext());
			return builder.build();
		}
		catch (Throwable ex)
		{
			Log.e("SkuDao", "[getIdAndModifiedDatePairs]", ex);
			throw ex;
		}
		finally
		{
			IO.closeQuietly(cursor);
		}
	}

	/**
	 * NONE filters on featureType alone; any other subtype adds a featureSubtype condition built
	 * from its query keys. Both paths keep only rows with isDeleted 0 and pass no limit.
	 */
	public static List<Sku> getSkusByType(
			SQLiteDatabase db,
			String featureType,
			ItemSubType itemSubTypes)
	{
		Threads.assertWorkerThread();
		Objects.requireNonNull(itemSubTypes, "itemSubTypes can not be null");

		if (itemSubTypes == ItemSubType.NONE)
		{
			Threads.assertWorkerThread();
			
			return querySkus(
					db,
					"featureType=? AND isDeleted=?",
					null,
					new String[] { featureType, "0" });
		}

		final String[] SubTypes = itemSubTypes.getQueryKeys().toArray(new String[0]);
		Threads.assertWorkerThread();
		// Joined together, the selection reads "featureType=? AND isDeleted=? AND featureSubtype"
		// followed by the clause from DBUtility.inClauseOf. The two bind arguments fill the two
		// placeholders in that order.
		final String argument =   "=? AND featureSubtype" + DBUtility.inClauseOf(SubTypes);
		final String selection =  "featureType=? AND isDeleted" + argument;
		return querySkus(db, selection, null, new String[] { featureType, "0" });

	}

	/**
	 * Collects the distinct skuGuid values of non-deleted rows of one featureType into a mutable
	 * list, which is empty when nothing matches. Unlike most methods here, it does not assert a
	 * worker thread.
	 */
	public static ArrayList<String> getSkuIds(SQLiteDatabase db, String featureType)
	{
		Cursor cursor = null;
		try
		{
			final boolean DISTINCT = true;
			final String[] columns = { "skuGuid" };
			final String selection = "featureType=? AND isDeleted=?";
			final String[] selectionArgs = { featureType, "0" };
			final String orderBy = null;
			final String groupBy = null;
			final String having = null;
			final String limit = null;

			final ArrayList<String> builder = new ArrayList<>();
			cursor = db.query(DISTINCT, "Sku", columns, selection, selectionArgs, groupBy, having, orderBy, limit);
			if (!DBUtility.hasFirstRow(cursor))
			{
				return builder;
			}
			do
			{
				builder.add(cursor.getString(cursor.getColumnIndex("skuGuid")));
			}
			while (cursor.moveToNext());
			return builder;
		}
		catch (Throwable ex)
		{
			Log.e("SkuDao", "[getIds]", ex);
			throw ex;
		}
		finally
		{
			IO.closeQuietly(cursor);
		}
	}
}
