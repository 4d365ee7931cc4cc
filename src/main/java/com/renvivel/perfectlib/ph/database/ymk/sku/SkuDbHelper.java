/*
 * Chains the SkuItem and Sku lookups, and runs a DatabaseTask on the database inside a
 * transaction.
 */
package com.renvivel.perfectlib.ph.database.ymk.sku;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.hc.database.ymk.DatabaseTask;
import com.google.common.base.Optional;

public abstract class SkuDbHelper
{

	/**
	 * Finds the SkuItem row by itemGuid on the readable database, then the non-deleted Sku named
	 * by its skuGuid. Returns absent if either step finds nothing.
	 */
	public static Optional<Sku> findSkuByItemGuid(String itemGuid)
	{
		final SQLiteDatabase db = YMKDatabase.getReadableDatabase();
		final Optional<SkuItemOnly> skuItemOptional = SkuItemDao.findSkuItemByGuid(db, itemGuid);
		if (skuItemOptional.isPresent())
		{
			final SkuItemOnly skuItem = skuItemOptional.get();
			return SkuDao.findSku(db, skuItem.skuGuid, false);
		}
		return Optional.absent();
	}

	@Keep
	public static void removeMarkDeletedContent(final SQLiteDatabase db)
	{
		DBUtility.runRunnableInTransaction(db, new DatabaseTask(db, 1));
	}

}
