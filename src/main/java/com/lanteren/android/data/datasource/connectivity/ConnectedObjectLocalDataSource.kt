/*
 * Holds connected watches in memory in one app-wide instance, and watchList reads as empty when
 * none are set.
 */
package com.lanteren.android.data.datasource.connectivity

import com.lanteren.foundation.model.domain.model.connectivity.Watch
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConnectedObjectLocalDataSource @Inject constructor() {
    var watches: ArrayList<Watch>? = null
    val watchList: List<Watch> get() = watches ?: listOf()

    fun removeAllConnectedObjects() {
        // Setting null makes watchList return an empty list.
        watches = null
    }
}
