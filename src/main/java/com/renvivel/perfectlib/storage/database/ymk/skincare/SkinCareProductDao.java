/*
 * Reads and writes rows of the SkinCare3Product table, mapping the ProductId, Payload and
 * LastModified columns. It also looks up several products by id in a single query. The shared
 * instance passes the table name and column list to BaseDao, whose toList turns a cursor into
 * products through fromCursor.
 */
package com.renvivel.perfectlib.storage.database.ymk.skincare;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.hc.database.ymk.BaseDao;

import java.util.List;

public final class SkinCareProductDao extends BaseDao<SkinCare3Product> {
    public static final SkinCareProductDao instance = new SkinCareProductDao("SkinCareProductDao", "SkinCare3Product",
            Contract.SkinCare3Product.columnNames);

    /**
     * Builds one ProductId IN (...) selection from the escaped, joined ids and queries every
     * contract column with no ORDER BY, so results come in database order, not the order of guids.
     */
    public final List<SkinCare3Product> getProductsById(SQLiteDatabase db, List<String> guids) {
        String selection = "ProductId" +
                " IN (" + DBUtility.escapeAndJoin(guids) + ")";
        Cursor cursor = null;
        try {
            cursor = db.query("SkinCare3Product", Contract.SkinCare3Product.columnNames, selection, null, null, null, null, null);
            return toList(cursor);
        } catch (Throwable e) {
            // Any failure from query or toList is logged and rethrown unchanged, and the finally
            // block closes the cursor either way.
            Log.e("SkinCareProductDao", "getProductsById", e);
            throw e;
        } finally {
            IO.closeQuietly(cursor);
        }
    }

    @Override
    public final SkinCare3Product fromCursor(Cursor cursor) {
        String productId = getColumnString(cursor, "ProductId");
        String payload = cursor.getString(cursor.getColumnIndex("Payload"));
        long lastModified = cursor.getLong(cursor.getColumnIndex("LastModified"));
        SkinCare3Product.Builder builder = new SkinCare3Product.Builder();
        builder.productId = productId;
        builder.payload = payload;
        builder.lastModified = lastModified;
        // A NULL ProductId or Payload column makes the constructor throw NullPointerException.
        return new SkinCare3Product(builder);
    }

    @Override
    public final ContentValues toContentValues(SkinCare3Product product) {
        ContentValues values = new ContentValues();
        values.put("ProductId", product.productId);
        values.put("Payload", product.payload);
        values.put("LastModified", product.lastModified);
        return values;
    }

    public SkinCareProductDao(String tag, String tableName, String[] columnNames) {
        super(tag, tableName, columnNames);
    }
}
