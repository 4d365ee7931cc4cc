/*
 * Reads of the LightUp table are plain blocking functions, while every write suspends.
 * PowerModeConverter stores the power mode column as an int.
 */
package com.lanteren.android.data.connectivity.lightup

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters
import androidx.room.Update
import com.lanteren.android.data.database.converter.PowerModeConverter
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType

/**
 * Access to the stored light-up products.
 */
@Dao
@TypeConverters(PowerModeConverter::class)
interface LightUpProductDao {

    @Query("SELECT * FROM LightUp")
    fun findAll(): List<LightUpProductEntity>

    /**
     * The type is bound as an int. An unknown type value simply matches no row.
     */
    @Query("SELECT * FROM LightUp WHERE TYPE = :type")
    fun findByType(type: LVLightUpDeviceType): List<LightUpProductEntity>

    /**
     * REPLACE means inserting an existing DEVICE_ID overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: LightUpProductEntity)

    /**
     * Update matches the row by its DEVICE_ID key. An entity whose id is not stored changes
     * nothing.
     */
    @Update
    suspend fun update(entity: LightUpProductEntity)

    @Delete
    suspend fun delete(entity: LightUpProductEntity)

    /**
     * Deletes by id without loading the entity first. An unknown id deletes nothing.
     */
    @Query("DELETE FROM LightUp WHERE DEVICE_ID = :deviceId")
    suspend fun deleteByDeviceId(deviceId: String)
}
