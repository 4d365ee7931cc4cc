/*
 * Turns a download image Type into SQL condition text, e.g. SKU gives type = 'sku', with the value
 * quoted inline rather than bound as an argument.
 */
package com.renvivel.perfectlib.hc.database.ymk.downloadimage;

import androidx.annotation.NonNull;

import com.google.common.base.Function;

public final class TypeWhereClauseFunction implements Function<DownloadImageDao.Type, String> {

    @Override
    public final String apply(@NonNull DownloadImageDao.Type type) {
        StringBuilder builder = new StringBuilder("type = '");
        return builder.append(type.value).append("'").toString();
    }
    
}
