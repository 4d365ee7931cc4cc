/*
 * Lists two named indexes for the DownloadImage table, one on url and one on referenceId, each
 * built by Contract.createIndexOnColumn from index name, table and column.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.perfectlib.hc.database.Contract;

import java.util.Arrays;
import java.util.List;

/**
 * Index of DownloadImage table.
 */
/*package*/ abstract class DownloadImageIndexes {

    public static final List indexes = Arrays.asList(
        Contract.createIndexOnColumn("index_downloaded_image_url", "DownloadImage", "url"),
        Contract.createIndexOnColumn("index_downloaded_image_reference_id", "DownloadImage", "referenceId")
    );

}
