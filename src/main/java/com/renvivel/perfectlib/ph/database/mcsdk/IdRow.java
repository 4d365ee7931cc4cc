/*
 * Immutable value holding one five-string mapping row. Both database helpers build it from query
 * results and write it back through appendSqlTuple. Its values are emitted in the same order as
 * the tables' CREATE TABLE columns, so an INSERT with no column list lines up.
 */
package com.renvivel.perfectlib.ph.database.mcsdk;

import android.database.DatabaseUtils;

import com.google.common.base.MoreObjects;

import java.util.Objects;

public class IdRow {

    /**
     * Shared instance whose five fields are all empty strings, the same value each table column
     * defaults to.
     */
    public static final IdRow EMPTY = new IdRow("", "", "", "", "");

    public final String type;

    public final String skuGuid;

    public final String productId;

    public final String skuItemGuid;

    public final String shadetId;

    /**
     * Rejects null in any field with a NullPointerException naming that field, matching the NOT
     * NULL columns the rows are stored in.
     */
    public IdRow(String type, String skuGuid, String productId, String skuItemGuid, String shadetId) {
        this.type = Objects.requireNonNull(type, "type can't be null");
        this.skuGuid = Objects.requireNonNull(skuGuid, "skuGuid can't be null");
        this.productId = Objects.requireNonNull(productId, "productId can't be null");
        this.skuItemGuid = Objects.requireNonNull(skuItemGuid, "skuItemGuid can't be null");
        this.shadetId = Objects.requireNonNull(shadetId, "shadetId can't be null");
    }

    // Appends this row as an escaped SQL value tuple, e.g. ('a','b','c','d','e').
    public final void appendSqlTuple(StringBuilder builder) {
        // The INSERT statements name no columns, so this value order must stay equal to the
        // table's column order. Each value is quoted by appendEscapedSQLString, which doubles
        // embedded single quotes, e.g. O'Neil becomes 'O''Neil'.
        builder.append('(');
        DatabaseUtils.appendEscapedSQLString(builder, type);
        builder.append(',');
        DatabaseUtils.appendEscapedSQLString(builder, skuGuid);
        builder.append(',');
        DatabaseUtils.appendEscapedSQLString(builder, productId);
        builder.append(',');
        DatabaseUtils.appendEscapedSQLString(builder, skuItemGuid);
        builder.append(',');
        DatabaseUtils.appendEscapedSQLString(builder, shadetId);
        builder.append(')');
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public final String toString() {
        // Produces text of the form IdRow{type=..., skuGuid=..., productId=..., skuItemGuid=...,
        // shadetId=...}.
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper("IdRow");
        helper.add("type", type);
        helper.add("skuGuid", skuGuid);
        helper.add("productId", productId);
        helper.add("skuItemGuid", skuItemGuid);
        helper.add("shadetId", shadetId);
        return helper.toString();
    }
}
