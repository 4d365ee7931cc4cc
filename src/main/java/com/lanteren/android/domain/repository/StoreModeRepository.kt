package com.lanteren.android.domain.repository

/**
 * Contract for providing store mode status for a store.
 */
interface StoreModeRepository {

    /**
     * fetch the local store mode status.
     *
     * @return The store mode information.
     */
    fun getStoreMode(): Any?

    /**
     * fetch the local store mode RMS code.
     *
     * @return The rms code, or null if it is no longer exists.
     */
    fun getRmsCode(): Result<String?>

    /**
     * Save the store mode status locally.
     * @param storeMode the new store mode status
     * @return A successful [Result] for the save value or [Throwable] if falling to save data.
     */
    suspend fun setStoreMode(storeMode: String?): Result<Unit>

    /**
     * Check the current store mode value.
     * @return the current store mode flag, or null if it is not set
     */
    fun isStoreMode(): Boolean?

    /**
     * Save the timestamp of the store mode data in local persistent.
     * @param timestamp the store mode status timestamp
     * @param rmsCode the code which refers to the rms code
     * @return A successful [Result] for the save value or [Throwable] if falling to save data.
     */
    fun setStoreModeTime(timestamp: Long, rmsCode: String): Result<Unit>

    /**
     * Fetch the store mode status from the server by the given [rmsCode] and save
     * it to the local persistent--only if status from server is successful.
     * @param rmsCode the code which refers to the rms code
     * @return The current store mode code saved in the local persistent.
     */
    suspend fun fetchStoreMode(rmsCode: String): Result<Unit>

    /**
     * Fetch the store mode status from the server by the given [rmsCode] and [sourceId].
     * @param rmsCode the code which refers to the rms code
     * @param sourceId the code which refers to the source id
     */
    suspend fun updateStoreMode(rmsCode: String, sourceId: String?): Result<Unit>

    /**
     * The store's welcome content (name, asset, carousel and sections) for the given [rmsCode].
     */
    suspend fun getStoreModeInfo(rmsCode: String): Result<com.lanteren.foundation.model.domain.model.storemode.StoreModeInfo>

    /**
     * The store affiliation (its rms code) of the user with the given worldwide id.
     */
    suspend fun getStoreModeAffiliation(rmsCode: String): Result<com.lanteren.foundation.model.domain.model.storemode.StoreModeAffiliation>
}
