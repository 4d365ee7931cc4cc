/*
 * Checks that the start and end open-app use cases share one timestamp repository, and that the
 * end use case starts a root monitor action only after a start mark. The monitor fake records each
 * action's label in started. The dispatch repository has no dispatch, as on a first launch.
 */
package com.lanteren.android.domain.usecase.app.monitoring

import com.lanteren.android.data.repository.OpenAppTimestampRepositoryImpl
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.MonitorActionName
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.model.domain.model.dispatch.DispatchArea
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import org.junit.Assert.assertEquals
import org.junit.Test

class OpenAppMonitoringUseCaseTest {

    private val started = mutableListOf<String>()
    private val monitor = object : Monitor {
        override fun startRootAction(dispatch: InAppDispatch?, name: MonitorActionName): DynatraceMonitorAction {
            // Records the label, then returns a real action object because the interface requires
            // one.
            started += name.label
            return DynatraceMonitorAction(dispatch, name, "device")
        }
    }

    /** No dispatch chosen yet, as on a first launch. */
    private val noDispatch = object : InAppDispatchRepository {
        override suspend fun overrideUserInAppDispatchId(id: String) = Result.success(Unit)
        override suspend fun cleanUserInAppDispatch() = Result.success(Unit)
        override suspend fun saveUserInAppDispatch(inAppDispatch: InAppDispatch) = Result.success(Unit)
        override fun getDispatch(): InAppDispatch = error("no dispatch")
        override suspend fun getUserInAppDispatchOrNull(list: List<DispatchArea>): InAppDispatch? = null
    }

    @Test
    fun openAppIsReportedOncePerStart() {
        // Both use cases share this object; whether the end use case reports depends on what the
        // start use case leaves here.
        val timestamps = OpenAppTimestampRepositoryImpl()
        val start = StartOpenAppMonitoringUseCase(LegacyLogger, timestamps)
        // noDispatch makes the dispatch lookup return null, so reporting has to work without a
        // dispatch.
        val end = EndOpenAppMonitoringUseCase(monitor, LegacyLogger, GetUserInAppDispatchOrNullUseCase(noDispatch), timestamps)

        // Without a start mark nothing is reported.
        end.handleEndOpenAppFlow(hasFailed = false)
        assertEquals(emptyList<String>(), started)

        start.handleStartOpenAppFlow()
        end.handleEndOpenAppFlow(hasFailed = true)
        end.handleEndOpenAppFlow(hasFailed = false)
        // Two end calls after one start yield a single "Open App" entry, so one start is reported
        // at most once.
        assertEquals(listOf("Open App"), started)
    }
}
