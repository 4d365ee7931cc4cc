package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.connectivity.ConnectedObject

import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.connectivity.common.Video
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig
import com.lanteren.foundation.model.domain.model.connectivity.watch.PairWatchV2
import com.lanteren.foundation.model.domain.model.connectivity.watch.UnpairWatchV2
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

interface WatchRepository {
    /**
     * A successful result can still hold no config, so callers must check for null.
     */
    suspend fun fetchWatchConfig(
        appConfig: AppConfig,
        region: String,
        language: String
    ): Result<WatchConfig?>

    /**
     * Null inside a success means no watches were returned for this status and uuid.
     */
    suspend fun fetchWatchStatus(
        appConfig: AppConfig,
        status: String,
        uuid: String
    ): Result<Watches?>

    /**
     * The message is passed as an Int, not as text.
     */
    suspend fun dispatchWatchNotification(
        dispatch: InAppDispatch,
        eventName: String,
        message: Int
    ): Result<Unit>

    suspend fun setWatchEnabled(appConfig: AppConfig, enabled: Boolean): Result<Unit>
    suspend fun pairWatch(
        dispatch: InAppDispatch,
        appConfig: AppConfig,
        pairWatch: PairWatchV2
    ): Result<Unit>

    suspend fun unpairWatch(dispatch: InAppDispatch, unpairWatch: UnpairWatchV2): Result<Unit>
    suspend fun syncConnectedObjects(config: ConnectedObjectsConfig): Result<Unit>
    /**
     * Not suspending, and null is a possible result distinct from an empty list.
     */
    fun getConnectedObjects(config: ConnectedObjectsConfig): ArrayList<ConnectedObject>?
    fun getSyncVideo(config: ConnectedObjectsConfig): Video
    /**
     * Takes a read-only list, while getConnectedObjects returns a mutable ArrayList.
     */
    suspend fun updateConnectedObjects(
        config: ConnectedObjectsConfig,
        connectedObjects: List<ConnectedObject>
    ): Result<Unit>
}
