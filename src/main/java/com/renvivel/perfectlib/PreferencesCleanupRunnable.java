/*
 * Removes a batch of looks named by keys. For each key it deletes the look's cache, deletes the
 * look from the given database and drops its modified-date preference entry. taskType only chooses
 * which preference store is edited: 0 for jewelry looks, 1 for general looks and any other value
 * for nail looks.
 */
package com.renvivel.perfectlib;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.preferences.JewelryLookHandlerPreferences;
import com.renvivel.perfectlib.hc.preferences.LookHandlerPreferences;
import com.renvivel.perfectlib.hc.preferences.NailLookHandlerPreferences;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupDatabaseUtils;
import com.google.common.collect.ImmutableList;

public final class PreferencesCleanupRunnable implements Runnable {

    public final int taskType;
    public final ImmutableList keys;
    public final SQLiteDatabase database;

    public PreferencesCleanupRunnable(ImmutableList keys, SQLiteDatabase database, int taskType) {
        this.taskType = taskType;
        this.keys = keys;
        this.database = database;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                SharedPreferences.Editor editor = JewelryLookHandlerPreferences.lookModifiedDatePreferences.edit();
                for (String key : (ImmutableList<String>) keys) {
                    CacheCleaner.deleteCache(key, true);
                    MakeupDatabaseUtils.deleteLook(database, key);
                    editor.remove(key);
                }
                // The preference removals are written once, synchronously, after every key is
                // processed. If a cache or database delete throws inside the loop, none of this
                // batch's preference removals are saved.
                editor.commit();
                break;
            }
            case 1: {
                SharedPreferences.Editor editor = LookHandlerPreferences.lookModifiedDatePreferences.edit();
                for (String key : (ImmutableList<String>) keys) {
                    CacheCleaner.deleteCache(key, true);
                    MakeupDatabaseUtils.deleteLook(database, key);
                    editor.remove(key);
                }
                editor.commit();
                break;
            }
            default: {
                // Any taskType other than 0 or 1 ends here, so the nail preferences are the
                // fallback store.
                SharedPreferences.Editor editor = NailLookHandlerPreferences.lookModifiedDatePreferences.edit();
                for (String key : (ImmutableList<String>) keys) {
                    CacheCleaner.deleteCache(key, true);
                    MakeupDatabaseUtils.deleteLook(database, key);
                    editor.remove(key);
                }
                editor.commit();
            }
        }
    }
}
