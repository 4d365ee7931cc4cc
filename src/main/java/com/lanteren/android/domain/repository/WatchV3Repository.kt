package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.connectivity.ConnectedObject

import com.lanteren.foundation.model.domain.model.connectivity.common.Video
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig

/**
 * All members are blocking, non-suspending calls.
 */
interface WatchV3Repository {
    fun getSyncVideo(config: ConnectedObjectsConfig): Video
    /**
     * Null results are allowed for each of the list getters.
     */
    fun getWatchObjects(config: ConnectedObjectsConfig): List<ConnectedObject>?
    fun getConnectedObjectList(config: ConnectedObjectsConfig): ArrayList<ConnectedObject>?
    fun getSyncedObjects(config: ConnectedObjectsConfig): List<ConnectedObject>?
}
