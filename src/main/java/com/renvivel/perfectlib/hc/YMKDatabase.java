/*
 * A static entry point to the app's SQLite databases through DatabaseOpenHelper.Union.INSTANCE.
 * The synchronized read and write accessors reset the helper, log and rethrow when opening fails.
 * qualifyWithLiveDb adds a 'Live' schema prefix to a name when two named databases are attached.
 * initDbAndCleanUp opens both the main and the live database and may then run a cleanup method
 * through reflection.
 */
package com.renvivel.perfectlib.hc;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.database.ymk.DatabaseOpenHelper;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuDbHelper;
import com.renvivel.perfectlib.photo.template.UiStyleUtils;
import io.reactivex.annotations.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

@Keep
public final class YMKDatabase {
    private YMKDatabase() {
    }

    /**
     * Collects the names of the attached databases. Only when both 'BuiltIn' and 'Live' are
     * present does it return concatStrings of "'Live'." and name; otherwise name is returned
     * unchanged.
     */
    public static String qualifyWithLiveDb(SQLiteDatabase database, String name) {
        int version = DatabaseOpenHelper.DB_VERSION;
        ArrayList attachedNames = new ArrayList();
        Iterator iterator = database.getAttachedDbs().iterator();

        while(iterator.hasNext()) {
            Pair pair = (Pair)iterator.next();
            String attachedName = (String)pair.first;
            attachedNames.add(attachedName);
        }

        if(attachedNames.contains("BuiltIn") && attachedNames.contains("Live")) {
            name = UiStyleUtils.concatStrings("'Live'.", name);
        }

        return name;
    }

    /**
     * Synchronized on the class, so this method, getWritableDatabase and their reset calls never
     * interleave. On any Throwable the helper is reset and the error logged, then the same
     * Throwable is rethrown.
     */
    @NonNull
    public static synchronized SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase database;
        try {
            database = DatabaseOpenHelper.Union.INSTANCE.getReadableDatabase();
        } catch (Throwable e) {
            DatabaseOpenHelper.Union.INSTANCE.resetDatabase();
            Log.e("YMKDatabase", "getReadableDatabase()", e);
            throw e;
        }

        return database;
    }

    /**
     * Follows the same steps as getReadableDatabase but opens for writing. Callers see the
     * original failure after the reset.
     */
    @NonNull
    public static synchronized SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase database;
        try {
            database = DatabaseOpenHelper.Union.INSTANCE.getWritableDatabase();
        } catch (Throwable e) {
            DatabaseOpenHelper.Union.INSTANCE.resetDatabase();
            Log.e("YMKDatabase", "getWritableDatabase()", e);
            throw e;
        }

        return database;
    }

    @Keep
    public static void initDbAndCleanUp() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Opens the main database first; the result is only null-checked, and a failure resets the
        // helper as in getWritableDatabase.
        Objects.requireNonNull(getWritableDatabase());
        SQLiteDatabase liveDatabase = DatabaseOpenHelper.Union.INSTANCE.getLiveDBHelper().getWritableDatabase();
        if (ModuleConfig.SUPPORT_PRODUCT_HANDLER) {
            // Looks up a method that takes one SQLiteDatabase. invoke with a null receiver
            // succeeds only for a static method, and reflection failures propagate as the declared
            // exceptions.
            Method method = SkuDbHelper.class.getDeclaredMethod("removeMarkDeletedContent", SQLiteDatabase.class);
            method.invoke((Object)null, liveDatabase);
        }

    }
}
