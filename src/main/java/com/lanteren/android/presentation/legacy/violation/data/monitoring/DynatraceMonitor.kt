/*
 * Creates root monitoring actions tagged with the device ID. startRootAction blocks the calling
 * thread in runBlocking until the device ID is read or created. It then passes the dispatch, name
 * and ID to a new DynatraceMonitorAction.
 */
package com.lanteren.android.presentation.legacy.violation.data.monitoring

import com.lanteren.android.data.datasource.analytic.DeviceIdLocalDataSource
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.MonitorActionName
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import kotlinx.coroutines.runBlocking

class DynatraceMonitor(
    private val deviceIdLocalDataSource: DeviceIdLocalDataSource,
) : Monitor {

    override fun startRootAction(
        dispatch: InAppDispatch?,
        name: MonitorActionName,
    ): DynatraceMonitorAction {
        val deviceId =
            runBlocking { deviceIdLocalDataSource.getOrCreate() }
        return DynatraceMonitorAction(dispatch, name, deviceId)
    }
}
