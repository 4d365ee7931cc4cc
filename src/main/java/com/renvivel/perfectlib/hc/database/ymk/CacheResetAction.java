/*
 * Handles a corrupted database by deleting the youcammakeup-live.sqlite files from the app's
 * database path, then wiping the stored state that describes their contents: the SKU and look
 * status preferences are cleared completely, and the nail and jewelry tree preferences lose only
 * their LOOK_LIST_MESSAGE_DIGEST entry.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.perfectlib.hc.preferences.JewelryLookHandlerPreferences;
import com.renvivel.perfectlib.hc.preferences.LookHandlerPreferences;
import com.renvivel.perfectlib.hc.preferences.NailLookHandlerPreferences;
import com.renvivel.perfectlib.hc.preferences.SkuHandlerPreferences;
import com.renvivel.perfectlib.ymk.Globals;

final class CacheResetAction extends DatabaseOpenHelper.CorruptionHandler {
    @Override
    public final void onCorrupted() {
        DatabaseOpenHelper.deleteDatabaseFiles(Globals.getInstance().getDatabasePath("youcammakeup-live.sqlite"));
        SkuHandlerPreferences.statusPreferences.edit().clear().apply();
        LookHandlerPreferences.statusPreferences.edit().clear().apply();
        NailLookHandlerPreferences.treePreferences.edit().remove("LOOK_LIST_MESSAGE_DIGEST").apply();
        JewelryLookHandlerPreferences.treePreferences.edit().remove("LOOK_LIST_MESSAGE_DIGEST").apply();
    }

    public CacheResetAction() {}
}
