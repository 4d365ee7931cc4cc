/*
 * Room's concrete implementation of LVAppDatabase. It supplies the ordered auto-migration steps,
 * the SQL that creates and drops the version-9 schema, the schema check run when an existing file
 * is opened, and the lazily built DAO. Room uses the open delegate to decide whether to create,
 * migrate or validate. LightUp is the only table this class creates, tracks for invalidation,
 * validates and clears.
 */
package com.lanteren.android.data.database.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.lanteren.android.data.connectivity.lightup.LightUpProductDao
import com.lanteren.android.data.connectivity.lightup.LightUpProductDao_Impl

import kotlin.reflect.KClass

class LVAppDatabase_Impl : LVAppDatabase() {
    /**
     * The DAO is built on the first getLightUpProductDao call and reused afterwards. Kotlin's
     * default lazy is synchronized, so concurrent first calls share one instance.
     */
    private val lightUpProductDao: Lazy<LightUpProductDao> = lazy({
        LightUpProductDao_Impl(this@LVAppDatabase_Impl)
    })

    /**
     * Room chains these steps by their start and end versions, so a version-3 file runs all six in
     * turn. The spec map argument is not read, because the two steps with specs construct their
     * own.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val migrations: ArrayList<Migration> = ArrayList<Migration>()
        migrations.add(LVAppDatabase_AutoMigration_3_4_Impl())
        migrations.add(LVAppDatabase_AutoMigration_4_5_Impl())
        migrations.add(LVAppDatabase_AutoMigration_5_6_Impl())
        migrations.add(LVAppDatabase_AutoMigration_6_7_Impl())
        migrations.add(LVAppDatabase_AutoMigration_7_8_Impl())
        migrations.add(LVAppDatabase_AutoMigration_8_9_Impl())
        return migrations
    }

    /**
     * Both maps are empty because there are no FTS shadow tables or views; changes are observed
     * only on LightUp.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: LinkedHashMap<String, String> = LinkedHashMap<String, String>()
        val viewTables: LinkedHashMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "LightUp")
    }

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // The first argument is the schema version. The first hash is the value stored in
        // room_master_table and compared when the file is opened.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(9, "52eb7970bbdcb34fbf95bd651545e8af", "0ff7ee1b65a8e567f86c6346da442f8b") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // These columns must match the expectations built in onValidateSchema, or
                // validation fails on the next open.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LightUp` (`DEVICE_ID` TEXT NOT NULL, `TYPE` INTEGER NOT NULL, `NAME` TEXT, `POWER_MODE` INTEGER NOT NULL, `PRESET_NAME` TEXT, `PRESET_IMAGE` TEXT, `PRESET_ID` TEXT, `DEVICE_TO_STRING` TEXT NOT NULL, PRIMARY KEY(`DEVICE_ID`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on a fixed id keeps a single row holding the identity hash.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \'52eb7970bbdcb34fbf95bd651545e8af\')")
            }

            public override fun dropAllTables(connection: SQLiteConnection) {
                // Only LightUp is dropped; room_master_table is left in place.
                connection.execSQL("DROP TABLE IF EXISTS `LightUp`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Starting the tracker on open is what lets observers of LightUp hear about writes
                // made through this connection.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                // Room's FTS sync triggers are removed before migration SQL runs.
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsLightUp: LinkedHashMap<String, Column> = LinkedHashMap<String, Column>()
                // The arguments are name, type, notNull, primary key position and default value.
                // DEVICE_ID is the only key column, at position 1, and 0 marks a column outside
                // the key.
                _columnsLightUp.put("DEVICE_ID", Column("DEVICE_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLightUp.put("TYPE", Column("TYPE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLightUp.put("NAME", Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLightUp.put("POWER_MODE", Column("POWER_MODE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLightUp.put("PRESET_NAME", Column("PRESET_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLightUp.put("PRESET_IMAGE", Column("PRESET_IMAGE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLightUp.put("PRESET_ID", Column("PRESET_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLightUp.put("DEVICE_TO_STRING", Column("DEVICE_TO_STRING", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysLightUp: LinkedHashSet<ForeignKey> = LinkedHashSet<ForeignKey>()
                val _indicesLightUp: LinkedHashSet<Index> = LinkedHashSet<Index>()
                val _infoLightUp: TableInfo = TableInfo("LightUp", _columnsLightUp, _foreignKeysLightUp, _indicesLightUp)
                val _existingLightUp: TableInfo = read(connection, "LightUp")
                // TableInfo equality compares columns, foreign keys and indices. For example, if a
                // migration left NAME as NOT NULL, the notNull flags differ and the result reports
                // invalid, printing both the expected and the found table.
                if (!_infoLightUp.equals(_existingLightUp)) {
                    return RoomOpenDelegate.ValidationResult(false, "LightUp(com.lanteren.android.data.connectivity.lightup.LightUpProductEntity).\n" +
                            " Expected:\n" + _infoLightUp + "\n" +
                            " Found:\n" + _existingLightUp)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * The returned set is empty, so the builder is not required to supply any spec instances.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val autoMigrationSpecsSet: LinkedHashSet<KClass<out AutoMigrationSpec>> = LinkedHashSet<KClass<out AutoMigrationSpec>>()
        return autoMigrationSpecsSet
    }

    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // Room uses this map to check that the converters the DAO needs have been provided.
        typeConvertersMap.put(LightUpProductDao::class, LightUpProductDao_Impl.getRequiredConverters())
        return typeConvertersMap
    }

    public override fun clearAllTables() {
        // All rows of LightUp are deleted. The false flag tells Room there are no foreign keys to
        // suspend during the clear.
        super.performClear(false, "LightUp")
    }

    override fun getLightUpProductDao(): LightUpProductDao = lightUpProductDao.value

}
