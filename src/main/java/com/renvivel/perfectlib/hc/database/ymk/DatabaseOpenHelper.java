/*
 * Opens the app's SQLite content stores and keeps their open state. The abstract base gives each
 * helper one reset-and-retry when opening fails, an ordered upgrade chain run in a single
 * transaction, and status strings built for logging. BuiltInDatabaseHelper fills its file by
 * copying a packaged asset, and LiveDatabaseHelper creates its tables from Contract. Union is a
 * singleton on a nameless database: each time it opens, it first opens both children through
 * addDbStatus, then attaches their files and builds one temp view per Contract table. Each view
 * lists Live rows ahead of BuiltIn rows.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import androidx.annotation.CallSuper;

import com.renvivel.common.android.Apk;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.FileUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.ymk.Globals;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.QuickLaunchPreferenceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public abstract class DatabaseOpenHelper extends SQLiteOpenHelper
{
    /**
     * Set by the first failed open in either getter and never cleared here, so a helper instance
     * gets at most one reset-and-retry in its lifetime.
     */
    public boolean retried;
    /**
     * Holds JSON snapshots joined by "===", with one snapshot appended per addDbStatus call;
     * logTableStatus prints it.
     */
    public volatile String dbStatus;
    public boolean isNewCreate;
    /**
     * Starts true, so a helper whose onCreate never runs reports success; onCreate lowers it and
     * raises it again only after the schema transaction ends without throwing.
     */
    public boolean isCreateSuccess = true;
    public boolean isOpenSuccess;

    public DatabaseOpenHelper(Globals globals, String name, DatabaseErrorHandler errorHandler)
    {
        // Passes no cursor factory and always passes DB_VERSION, so the framework picks onCreate,
        // onUpgrade or onDowngrade by comparing the file's stored version with it.
        super(globals, name, null, DB_VERSION, errorHandler);
        Log.println(4, "database.ymk.DatabaseOpenHelper", "TEST_UPGRADE_FAILED = " + false);
    }

    @Override
    public final void onCreate(SQLiteDatabase db)
    {
        isNewCreate = true;
        isCreateSuccess = false;

        final String databaseName = getName();
        db.beginTransaction();
        try {
            Log.println(4, "database.ymk.DatabaseOpenHelper", "database " + databaseName + " creating schema");

            // createSchema runs inside the transaction, so if it throws, endTransaction rolls it
            // back, isCreateSuccess stays false and the exception propagates to the getters' retry
            // logic.
            createSchema(db);
            db.setTransactionSuccessful();
        } finally {
            Log.println(4, "database.ymk.DatabaseOpenHelper", "end transaction");
            db.endTransaction();
        }

        isCreateSuccess = true;
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion)
    {
        Log.println(5, "database.ymk.DatabaseOpenHelper",
              "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");

        db.beginTransaction();
        Log.println(4, "database.ymk.DatabaseOpenHelper", "updating schema begin transaction");
        try {
            // Steps are listed in ascending version order and each reports the version it brings
            // the schema to; the loop applies them in list order.
            final List<? extends Upgrade> upgrades = Arrays.asList(
                    new IdSystemInfoUpgrade(13),
                    new MaskBrowPositionUpgrade(14),
                    new CacheStrategyTableUpgrade(15),
                    new PatternPaletteExtraUpgrade(16),
                    new PatternPaletteTableUpgrade(17),
                    new PaletteIndexesUpgrade(18),
                    new McSdkDataUpgrade(19),
                    new SkuSetTablesUpgrade(20),
                    new DatabaseUpgrade121(21),
                    new HairCareProductUpgrade(22),
                    new GenericTagUpgrade(23),
                    new DownloadImageUpgrade(24),
                    new SkinCareProductUpgrade(25),
                    new SkinCare3ProductUpgrade(26),
                    new ConditionalInfoUpgrade(27),
                    new SkuItemExtraDataUpgrade(28),
                    new LookTypeUpgrade(29),
                    new BackgroundInfoUpgrade(30),
                    new TutorialInfoUpgrade(31),
                    new SkuSetWearingStyleUpgrade(32),
                    new IdSystemInfoLastModifiedUpgrade(33),
                    new SkuTablesUpgrade(34),
                    new ShapeInfoUpgrade(35)
            );

            for (Upgrade upgrade : upgrades) {
                int version = upgrade.getVersion();
                // A step runs when its version lies in (oldVersion, newVersion]: a step reporting
                // 31 runs for oldVersion 30 and newVersion 35, and is skipped for oldVersion 31.
                if (version > oldVersion && version <= newVersion) {
                    upgrade.upgrade(db);
                }
            }

            db.setTransactionSuccessful();
        } catch (Throwable ex) {
            // All steps share one transaction, so any failure rolls back every step applied so
            // far. Wrapping the failure in a SQLiteException lets the getters treat it as an open
            // failure and reset.
            throw new UpgradeFailedException("Database table upgrade failed!", ex);
        } finally {
            Log.println(4, "database.ymk.DatabaseOpenHelper", "updating schema end transaction");
            db.endTransaction();
        }

        Log.println(4, "database.ymk.DatabaseOpenHelper", "Upgrading done.");
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        Log.println(5, "database.ymk.DatabaseOpenHelper",
              "Downgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        // Does not migrate down: it removes the main file together with its journal, WAL, shm and
        // master-journal files.
        deleteDatabaseFile();
    }

    @CallSuper
    @Override
    public void onOpen(SQLiteDatabase db)
    {
        final String dbName = getName();
        Log.println(4, "database.ymk.DatabaseOpenHelper", "Open database: " + dbName);
        super.onOpen(db);

        try {
            // Runs after the framework's own open work; Union builds its attachments and views
            // here. Subclasses that override onOpen call this first and then check integrity.
            constructData(db);
            isOpenSuccess = true;
        } catch (Throwable error) {
            Log.e("database.ymk.DatabaseOpenHelper", "", error);
            // The wrapped exception leaves the framework's open call, so getReadableDatabase and
            // getWritableDatabase see it and may reset and retry.
            throw new ConstructFailedException("Database data construct failed!", error);
        }
    }

    public abstract String getName();

    public abstract void createSchema(SQLiteDatabase db);

    public abstract void resetDatabase();

    public abstract void constructData(SQLiteDatabase db);

    @Override
    public synchronized SQLiteDatabase getReadableDatabase()
    {
        try {
            // requireNonNull turns a null result into an exception, so a null is handled like any
            // other open failure.
            return Objects.requireNonNull(super.getReadableDatabase());
        } catch (Throwable ex) {
            // close releases the half-opened state before a retry; in Union it also closes both
            // child helpers.
            close();

            if (retried) {
                final String databaseName = getName();
                Log.wtf("database.ymk.DatabaseOpenHelper",
                      "Database " + databaseName + " still failed to open or create even have a retry.", ex);
                throw ex;
            } else {
                retried = true;
                Log.e("database.ymk.DatabaseOpenHelper", "getReadableDatabase 1st time error", ex);
                // Gives each subclass its recovery: BuiltIn re-imports the asset, Live deletes its
                // file so onCreate rebuilds it, and Union does nothing.
                resetDatabase();

                try {
                    return Objects.requireNonNull(super.getReadableDatabase());
                } catch (Throwable throwable) {
                    close();
                    Log.e("database.ymk.DatabaseOpenHelper", "getReadableDatabase 2nd time error", throwable);
                    throw throwable;
                }
            }
        }
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase()
    {
        try {
            // Same recovery as getReadableDatabase; the retried flag is shared, so one failure in
            // either getter uses up the only reset.
            return Objects.requireNonNull(super.getWritableDatabase());
        } catch (Throwable ex) {
            close();

            if (retried) {
                final String databaseName = getName();
                Log.wtf("database.ymk.DatabaseOpenHelper",
                      "Database " + databaseName + " still failed to open or create even have a retry.", ex);
                throw ex;
            } else {
                retried = true;
                Log.e("database.ymk.DatabaseOpenHelper", "getWritableDatabase 1st time error", ex);
                resetDatabase();

                try {
                    return Objects.requireNonNull(super.getWritableDatabase());
                } catch (Throwable throwable) {
                    close();
                    Log.e("database.ymk.DatabaseOpenHelper", "getWritableDatabase 2nd time error", throwable);
                    throw throwable;
                }
            }
        }
    }

    @CallSuper
    public void addDbStatus()
    {
        // Opening first runs onCreate, onUpgrade and onOpen as needed, so the flags recorded below
        // describe this open. An open failure propagates, because this call is outside the try.
        getWritableDatabase();
        try {
            String status = dbStatus;
            final String[] statuses = TextUtils.isEmpty(status) ? new String[0] : status.split("===");

            // Only the last snapshot is parsed; on the first call dbStatus is empty, so the object
            // starts blank.
            final JSONObject statusObject = statuses.length > 0 ? new JSONObject(statuses[statuses.length - 1]) : new JSONObject();

            int count = 0;
            if (!TextUtils.isEmpty(statusObject.optString("count"))) {
                count = Integer.parseInt(statusObject.optString("count"));
            }

            // For example, a last snapshot with count "2" gives count 3, and the new snapshot is
            // appended after "==="; on the first call the count goes from 0 to 1 and dbStatus
            // becomes just that snapshot.
            count++;

            // Every value is stored as a string, which is why the count is read back with
            // optString and parseInt.
            statusObject.put("count", count + "");
            statusObject.put("isNewCreate", isNewCreate + "");
            statusObject.put("isCreateSuccess", isCreateSuccess + "");
            statusObject.put("isOpenSuccess", isOpenSuccess + "");

            status = TextUtils.isEmpty(status) ? statusObject.toString() : status + "===" + statusObject;
            dbStatus = status;

        } catch (Throwable throwable) {
            // A parse error in an older snapshot is only logged, and dbStatus keeps its previous
            // value.
            Log.e("database.ymk.DatabaseOpenHelper", "addDBStatus()", throwable);
        }
    }

    public void logTableStatus()
    {
        final String databaseName = getName();

        Log.println(3, "database.ymk.DatabaseOpenHelper", databaseName + " Database status: " + dbStatus);

        try {
            final SQLiteDatabase db = getReadableDatabase();
            final List<String> tableList = new ArrayList<>();

            {
                Cursor cursor = null;

                try {
                    // Only rows of type 'table' are listed, so views such as Union's temp views
                    // get no row count.
                    cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
                    if (DBUtility.hasFirstRow(cursor)) {
                        do {

                            final int columnIndex = cursor.getColumnIndex("name");
                            final String name = cursor.getString(columnIndex);
                            tableList.add(name);

                        } while (cursor.moveToNext());
                    }
                } finally {
                    IO.closeQuietly(cursor);
                }
            }

            String status = "";
            for (String name : tableList) {
                String message = name + " count(*): ";

                Cursor cursor = null;
                try {
                    // Runs one count query per listed table and joins the results as "name
                    // count(*): n" parts separated by commas.
                    cursor = db.rawQuery("SELECT count(*) FROM " + name, null);

                    int count = 0;
                    if (DBUtility.hasFirstRow(cursor)) {
                        final int columnIndex = cursor.getColumnIndex("count(*)");
                        count = cursor.getInt(columnIndex);
                    }

                    message += count;
                    status += TextUtils.isEmpty(status) ? message : ", " + message;
                } finally {
                    IO.closeQuietly(cursor);
                }
            }

            Log.println(3, "database.ymk.DatabaseOpenHelper", databaseName + " Table status: " + status);
        } catch (Throwable throwable) {
            // Logging here is diagnostic only: any failure, including an open failure, is logged
            // and swallowed.
            Log.e("database.ymk.DatabaseOpenHelper", "logTableStatus()", throwable);
        }
    }

    /**
     * Equals 65536 + 35 = 65571: the low 16 bits hold 35, the version of the last step in the
     * upgrade list, with bit 16 set above them.
     */
    public static final int DB_VERSION = 1 << 16 | 35;

    public final void deleteDatabaseFile()
    {
        // Uses getDatabaseName, the file name given to the constructor, not getName, which returns
        // a label such as "Live".
        final File file = Globals.getInstance().getDatabasePath(getDatabaseName());
        Log.println(4, "database.ymk.DatabaseOpenHelper", "Delete " + getName() + " database file!");
        deleteDatabaseFiles(file);
    }

    public static boolean deleteDatabaseFiles(final File file)
    {
        // Rejects null before any path is derived from the file.
        if (file == null) {
            throw new IllegalArgumentException("file must not be null");
        }

        boolean deleted = false;

        // Uses non-short-circuit |=, so every delete is attempted; the result is true if at least
        // one file was removed.
        deleted |= file.delete();
        deleted |= new File(file.getPath() + "-journal").delete();
        deleted |= new File(file.getPath() + "-shm").delete();
        deleted |= new File(file.getPath() + "-wal").delete();

        final File dir = file.getParentFile();

        if (dir != null) {
            // Master-journal files carry the database name followed by "-mj" and a suffix, so they
            // are found by prefix in the same directory.
            final String prefix = file.getName() + "-mj";
            final FileNamePrefixFilter filter = new FileNamePrefixFilter();
            filter.prefix = prefix;
            final File[] files = dir.listFiles(filter);

            // listFiles returns null when the directory cannot be read, and then only the fixed
            // side files are handled.
            if (files != null) {
                for (File masterJournal : files) {
                    deleted |= masterJournal.delete();
                }
            }
        }

        return deleted;
    }

    /**
     * These exceptions extend SQLiteException, so they are unchecked and are caught by the
     * getters' catch of Throwable like any other open failure.
     */
    public static final class ConstructFailedException extends SQLiteException
    {
        public ConstructFailedException(final String message, final Throwable throwable)
        {
            super(message, throwable);
        }
    }

    public static final class UpgradeFailedException extends SQLiteException
    {
        public UpgradeFailedException(final String message, final Throwable throwable)
        {
            super(message, throwable);
        }
    }

    public static final class CorruptDatabaseException extends SQLiteException
    {
        public CorruptDatabaseException()
        {
            super("Database isn't integrity!");
        }
    }

    public abstract static class CorruptionHandler implements DatabaseErrorHandler
    {
        public final DefaultDatabaseErrorHandler defaultHandler = new DefaultDatabaseErrorHandler();

        @Override
        public final void onCorruption(final SQLiteDatabase db)
        {
            // The framework's default corruption handling runs before the subclass hook, so
            // onCorrupted sees the state that handling leaves behind.
            defaultHandler.onCorruption(db);
            onCorrupted();
        }

        public abstract void onCorrupted();
    }

    public static final class BuiltInDatabaseHelper extends DatabaseOpenHelper
    {
        public BuiltInDatabaseHelper(
                final Globals globals,
                final String name,
                final DatabaseErrorHandler errorHandler)
        {
            super(globals, name, errorHandler);
        }

        @Override
        public final String getName()
        {
            return "BuiltIn";
        }

        @Override
        public final void createSchema(final SQLiteDatabase db)
        {

        }

        @Override
        public final void constructData(SQLiteDatabase db)
        {

        }

        @Override
        public final void addDbStatus()
        {
            final File file = Globals.getInstance().getDatabasePath(getDatabaseName());
            final String builtInContentVersionString = QuickLaunchPreferenceHelper.getBuiltInContentVersionString();

            // The file is re-imported before opening when it is missing or when the stored content
            // marker does not equal the value importDefaultDatabase writes after a successful
            // copy.
            if (!file.exists() || !Objects.equals(builtInContentVersionString, "5.12.0")) {
                importDefaultDatabase();
            }

            super.addDbStatus();
        }

        @Override
        public final void resetDatabase()
        {
            isNewCreate = true;
            // Clearing the marker between the two imports means that if the second copy fails, the
            // marker stays empty and the next addDbStatus imports again.
            importDefaultDatabase();
            QuickLaunchPreferenceHelper.setBuiltInContentVersionString("");
            importDefaultDatabase();
        }

        @Override
        public final void onOpen(SQLiteDatabase db)
        {
            super.onOpen(db);
            // Checked after constructData. A failed integrity check takes the getters' reset path,
            // which copies the asset again.
            if (!db.isDatabaseIntegrityOk()) {
                throw new CorruptDatabaseException();
            }
        }

        @Override
        public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion)
        {
            // A copied file with a lower non-zero stored version reaches here. Throwing sends it
            // through the getters' reset path instead of altering packaged content.
            throw new IllegalStateException("Built-in DB is out-of-date, oldVersion: " + oldVersion + ", newVersion: " + newVersion);
        }

        public static void importDefaultDatabase()
        {
            try {
                // Always targets this fixed file name, whatever name the helper received; Union
                // creates its BuiltIn helper with the same name.
                final File file = Globals.getInstance().getDatabasePath("youcammakeup.sqlite");
                // Old journal, WAL and shm files are removed first, so none of them can be applied
                // to the fresh copy.
                deleteDatabaseFiles(file);
                // Creates the databases directory, which may not exist yet when the app runs for
                // the first time.
                file.getParentFile().mkdirs();

                Log.println(4, "database.ymk.DatabaseOpenHelper", "importBuiltinDatabaseFile Target: " + file.getPath());

                InputStream from = null;
                FileOutputStream to = null;

                try {
                    from = Apk.openAsset(Globals.getInstance(), "makeup/youcammakeup.sqlite");
                    to = new FileOutputStream(file);
                    FileUtils.copyStream(from, to);
                    // Record the version of the imported built-in content.
                    QuickLaunchPreferenceHelper.setBuiltInContentVersionString("5.12.0");
                } finally {
                    IO.closeAll(from, to);
                }

                Log.println(4, "database.ymk.DatabaseOpenHelper", "copy default database successfully!");
            } catch (Throwable ex) {
                // Rethrows the original throwable unchanged; the throw keyword only satisfies the
                // compiler's flow analysis.
                throw sneakyThrow(ex);
            }
        }

        // Rethrows the throwable as is, without declaring checked exceptions.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
        {
            throw (T) thrown;
        }
    }

    public static final class LiveDatabaseHelper extends DatabaseOpenHelper
    {
        public LiveDatabaseHelper(
                final Globals globals,
                final String name,
                final DatabaseErrorHandler errorHandler)
        {
            super(globals, name, errorHandler);
        }

        @Override
        public final String getName()
        {
            return "Live";
        }

        @Override
        public final void createSchema(final SQLiteDatabase db)
        {
            // Runs inside onCreate's transaction, creating each Contract table and then its
            // indexes; any failing statement rolls back the whole schema.
            for (Contract.DatabaseTable databaseTable : Contract.DatabaseTable.values()) {
                db.execSQL(databaseTable.createTableCommand);
                for (String command : databaseTable.createIndexCommand) {
                    db.execSQL(command);
                }
            }
        }

        @Override
        public final void constructData(SQLiteDatabase db)
        {

        }

        @Override
        public final void resetDatabase()
        {
            isNewCreate = true;
            // Deleting the file makes the retry's open find no database, so onCreate builds the
            // current schema from scratch.
            deleteDatabaseFile();
        }

        @Override
        public final void onOpen(SQLiteDatabase db)
        {
            super.onOpen(db);
            if (!db.isDatabaseIntegrityOk()) {
                throw new CorruptDatabaseException();
            }
        }
    }

    public static class Union extends DatabaseOpenHelper
    {
        public static final Union INSTANCE;

        static {
            final Globals globals = Globals.getInstance();
            // A null name makes SQLiteOpenHelper use an in-memory database. Union's own connection
            // therefore holds only attachments and temp views, rebuilt on each open.
            final Union instance = new Union(globals, null, null);
            instance.builtInHelper = new BuiltInDatabaseHelper(globals, "youcammakeup.sqlite", new QuickLaunchResetAction());
            instance.liveHelper = new LiveDatabaseHelper(globals, "youcammakeup-live.sqlite", new CacheResetAction());
            // Both children are assigned before INSTANCE is published, so constructData never sees
            // null helpers.
            instance.isNewCreate = true;

            INSTANCE = instance;
        }

        public BuiltInDatabaseHelper builtInHelper;
        public LiveDatabaseHelper liveHelper;

        public Union(final Globals globals, final String name, final DatabaseErrorHandler errorHandler)
        {
            super(globals, name, errorHandler);
        }

        @Override
        public final String getName()
        {
            return "Union";
        }

        @Override
        public final void createSchema(final SQLiteDatabase db)
        {

        }

        @Override
        public final void constructData(final SQLiteDatabase db)
        {
            // Opening each child first makes sure both files exist and are at the current schema
            // before they are attached; ATTACH would otherwise create an empty file.
            builtInHelper.addDbStatus();
            liveHelper.addDbStatus();

            // The aliases match the schema names used in the view SQL below.
            attachDatabase(db, "youcammakeup.sqlite", "BuiltIn");
            attachDatabase(db, "youcammakeup-live.sqlite", "Live");

            for (Contract.DatabaseTable table : Contract.DatabaseTable.values()) {
                final String name = table.tableName;
                final String copyFromLive = "SELECT * FROM 'Live'.'" + name + '\'';
                final String selectFromBuiltIn = "SELECT * FROM 'BuiltIn'.'" + name + '\'';
                // An unqualified table name resolves to this temp view first. UNION ALL keeps
                // duplicates and needs both tables to have the same column count, and Live rows
                // come before BuiltIn rows.
                final String sql = "CREATE TEMP VIEW '" + name + "' AS " + copyFromLive + " UNION ALL " + selectFromBuiltIn;
                db.execSQL(sql);
            }
        }

        @Override
        public final synchronized void close()
        {
            // The children are closed before the base close, so the getters' failure path releases
            // all three connections.
            builtInHelper.close();
            liveHelper.close();
            super.close();
        }

        @Override
        public final void resetDatabase()
        {
        }

        public DatabaseOpenHelper getLiveDBHelper()
        {
            return liveHelper;
        }

        @Override
        public final void logTableStatus()
        {
            // Child status lines are logged before Union's own, whose tables are only those of the
            // in-memory main schema.
            builtInHelper.logTableStatus();
            liveHelper.logTableStatus();
            super.logTableStatus();
        }

        public static void attachDatabase(
                final SQLiteDatabase db,
                final String filename,
                final String alias)
        {
            final File file = Globals.getInstance().getDatabasePath(filename);
            // The full path is quoted inside the ATTACH statement rather than bound as a
            // parameter.
            db.execSQL("ATTACH DATABASE '" + file + "' AS '" + alias + '\'');
        }
    }
}
