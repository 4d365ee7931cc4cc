/*
 * Converts rows of the SkinCare3ProductRelation table to SkinCare3ProductRelation objects and
 * back, through the ProductId and ReferencedId columns. It exposes one shared instance built for
 * BaseDao.
 */
package com.renvivel.perfectlib.storage.database.ymk.skincare;

import android.content.ContentValues;
import android.database.Cursor;

import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.ymk.BaseDao;

public final class SkinCare3ProductRelationDao extends BaseDao<SkinCare3ProductRelation> {
    public static final SkinCare3ProductRelationDao instance = new SkinCare3ProductRelationDao("SkinCare3ProductRelationDao", "SkinCare3ProductRelation",
            Contract.SkinCare3ProductRelation.columnNames);

    @Override
    public final SkinCare3ProductRelation fromCursor(Cursor cursor) {
        String productId = getColumnString(cursor, "ProductId");
        String refId = cursor.getString(cursor.getColumnIndex("ReferencedId"));
        SkinCare3ProductRelation.Builder builder = new SkinCare3ProductRelation.Builder();
        // Nothing is checked here. A NULL ProductId or ReferencedId column makes the
        // SkinCare3ProductRelation constructor throw NullPointerException.
        builder.productId = productId;
        builder.referencedId = refId;
        return new SkinCare3ProductRelation(builder);
    }

    @Override
    public final ContentValues toContentValues(SkinCare3ProductRelation relation) {
        // Uses the column names that fromCursor reads, so a written relation reads back with the
        // same two ids.
        ContentValues values = new ContentValues();
        values.put("ProductId", relation.productId);
        values.put("ReferencedId", relation.referencedId);
        return values;
    }

    public SkinCare3ProductRelationDao(String tag, String tableName, String[] columnNames) {
        super(tag, tableName, columnNames);
    }
}
