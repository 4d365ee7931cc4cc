/*
 * Runs every DAO call directly on the Room connection. Reads use performBlocking and writes use
 * performSuspending, with the flags set to read-only for reads and in-transaction for writes. A
 * single inner Adapter serves both the insert and update statements; only the update needs the key
 * bound a second time for its WHERE clause. Reads go through query, which maps TYPE by its stored
 * code, and POWER_MODE through the shared converter. Nullable text columns round-trip as SQL NULL
 * in both directions.
 */
package com.lanteren.android.data.connectivity.lightup

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.lanteren.android.data.database.converter.PowerModeConverter
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import data.lightup.LightUpProductWriteBlock
import kotlin.reflect.KClass

/**
 * Room implementation of [LightUpProductDao]; TYPE is stored as the device type value, POWER_MODE
 * through [PowerModeConverter].
 */
class LightUpProductDao_Impl(
    __db: RoomDatabase,
) : LightUpProductDao {
    private val __db: RoomDatabase = __db

    /**
     * This converter instance is shared by Adapter.bind for writes and by query for reads, so both
     * directions use the same mapping.
     */
    val __converter: PowerModeConverter = PowerModeConverter()

    /**
     * Without a WHERE clause this statement has eight placeholders, so withKey is false and bind
     * stops at position 8.
     */
    val __insertAdapterOfLightUpProductEntity: Adapter = Adapter(
        "INSERT OR REPLACE INTO `LightUp` (`DEVICE_ID`,`TYPE`,`NAME`,`POWER_MODE`,`PRESET_NAME`,`PRESET_IMAGE`,`PRESET_ID`,`DEVICE_TO_STRING`) VALUES (?,?,?,?,?,?,?,?)",
        withKey = false,
    )

    /**
     * The ninth placeholder is the WHERE DEVICE_ID. With withKey true, the key is bound twice: at
     * position 1 as the new value and at position 9 to find the row.
     */
    val __deleteOrUpdateAdapterOfLightUpProductEntity: Adapter = Adapter(
        "UPDATE OR ABORT `LightUp` SET `DEVICE_ID` = ?,`TYPE` = ?,`NAME` = ?,`POWER_MODE` = ?,`PRESET_NAME` = ?,`PRESET_IMAGE` = ?,`PRESET_ID` = ?,`DEVICE_TO_STRING` = ? WHERE `DEVICE_ID` = ?",
        withKey = true,
    )

    /**
     * Only the key is bound, so delete matches on DEVICE_ID and ignores every other field of the
     * entity.
     */
    private val __deleteAdapterOfLightUpProductEntity: EntityDeleteOrUpdateAdapter<LightUpProductEntity> =
        object : EntityDeleteOrUpdateAdapter<LightUpProductEntity>() {
            override fun createQuery(): String = "DELETE FROM `LightUp` WHERE `DEVICE_ID` = ?"

            override fun bind(statement: SQLiteStatement, entity: LightUpProductEntity) {
                statement.bindText(1, entity.deviceId)
            }
        }

    /**
     * Binds the eight columns in table order, then the key again when the statement has a WHERE.
     */
    inner class Adapter(private val sql: String, private val withKey: Boolean) :
        EntityInsertAdapter<LightUpProductEntity>() {
        /**
         * Bind positions follow the column order of the SQL strings above. Reordering columns in
         * either statement means reordering this method too.
         */
        override fun createQuery(): String = sql

        public override fun bind(statement: SQLiteStatement, entity: LightUpProductEntity) {
            statement.bindText(1, entity.deviceId)
            // TYPE is written as the enum's value field, which query reads back with its when
            // mapping.
            statement.bindLong(2, entity.type.value.toLong())
            val _tmpName: String? = entity.name
            // Each nullable column is bound as NULL rather than as empty text, so isNull in query
            // restores the null.
            if (_tmpName == null) statement.bindNull(3) else statement.bindText(3, _tmpName)
            statement.bindLong(4, __converter.fromEnumType(entity.powerMode).toLong())
            val _tmpPresetName: String? = entity.presetName
            if (_tmpPresetName == null) statement.bindNull(5) else statement.bindText(5, _tmpPresetName)
            val _tmpPresetImage: String? = entity.presetImageUrl
            if (_tmpPresetImage == null) statement.bindNull(6) else statement.bindText(6, _tmpPresetImage)
            val _tmpPresetId: String? = entity.presetId
            if (_tmpPresetId == null) statement.bindNull(7) else statement.bindText(7, _tmpPresetId)
            statement.bindText(8, entity.deviceToString)
            // Binding position 9 on the eight-placeholder insert statement would be out of range,
            // so withKey must match the SQL passed in.
            if (withKey) statement.bindText(9, entity.deviceId)
        }
    }

    /**
     * Runs read-only, outside a transaction, and blocks the calling thread until every row is
     * mapped.
     */
    override fun findAll(): List<LightUpProductEntity> =
        performBlocking(__db, true, false) { _connection -> query(_connection.prepare("SELECT * FROM LightUp")) }

    override fun findByType(type: LVLightUpDeviceType): List<LightUpProductEntity> =
        performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare("SELECT * FROM LightUp WHERE TYPE = ?")
            // The type is bound with the same value-to-long conversion that Adapter.bind uses when
            // writing.
            _stmt.bindLong(1, type.value.toLong())
            query(_stmt)
        }

    override suspend fun insert(entity: LightUpProductEntity) {
        // The write runs as a LightUpProductWriteBlock built from this DAO and the entity, inside
        // a suspending write transaction.
        performSuspending(__db, false, true, LightUpProductWriteBlock(this, entity, 1))
    }

    override suspend fun update(entity: LightUpProductEntity) {
        performSuspending(__db, false, true, LightUpProductWriteBlock(this, entity, 0))
    }

    override suspend fun delete(entity: LightUpProductEntity) {
        // handle prepares the delete statement, binds the entity's key and executes it on the
        // transaction's connection.
        performSuspending(__db, false, true) { _connection ->
            __deleteAdapterOfLightUpProductEntity.handle(_connection, entity)
        }
    }

    override suspend fun deleteByDeviceId(deviceId: String) {
        // Unlike delete, this binds the raw id string, so no entity is needed.
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("DELETE FROM LightUp WHERE DEVICE_ID = ?").use { _stmt ->
                _stmt.bindText(1, deviceId)
                // One step executes the DELETE. use closes the statement even when the step
                // throws.
                _stmt.step()
            }
        }
    }

    /**
     * Reads every row of the statement, then closes it; an unknown TYPE code aborts the read.
     */
    private fun query(_stmt: SQLiteStatement): List<LightUpProductEntity> = _stmt.use {
        // getColumnIndexOrThrow fails at once if the result lacks a column, before any row is
        // read.
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "DEVICE_ID")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "TYPE")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "NAME")
        val _columnIndexOfPowerMode: Int = getColumnIndexOrThrow(_stmt, "POWER_MODE")
        val _columnIndexOfPresetName: Int = getColumnIndexOrThrow(_stmt, "PRESET_NAME")
        val _columnIndexOfPresetImage: Int = getColumnIndexOrThrow(_stmt, "PRESET_IMAGE")
        val _columnIndexOfPresetId: Int = getColumnIndexOrThrow(_stmt, "PRESET_ID")
        val _columnIndexOfDeviceToString: Int = getColumnIndexOrThrow(_stmt, "DEVICE_TO_STRING")
        val _result: MutableList<LightUpProductEntity> = mutableListOf()
        while (_stmt.step()) {
            // Only codes 1 and 2 are mapped. Any other stored code throws, and that failure aborts
            // the whole read, not just one row.
            val _tmpType: LVLightUpDeviceType = when (_stmt.getLong(_columnIndexOfType).toInt()) {
                1 -> LVLightUpDeviceType.KEEPALL
                2 -> LVLightUpDeviceType.X408PAIR
                else -> throw IllegalStateException("Unhandled Light Up product type")
            }
            _result.add(
                LightUpProductEntity(
                    _stmt.getText(_columnIndexOfDeviceId),
                    _tmpType,
                    if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName),
                    __converter.toEnumType(_stmt.getLong(_columnIndexOfPowerMode).toInt()),
                    if (_stmt.isNull(_columnIndexOfPresetName)) null else _stmt.getText(_columnIndexOfPresetName),
                    if (_stmt.isNull(_columnIndexOfPresetImage)) null else _stmt.getText(_columnIndexOfPresetImage),
                    if (_stmt.isNull(_columnIndexOfPresetId)) null else _stmt.getText(_columnIndexOfPresetId),
                    _stmt.getText(_columnIndexOfDeviceToString),
                ),
            )
        }
        _result
    }

    companion object {
        /**
         * Returns an empty list, so this DAO declares no required converters.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
