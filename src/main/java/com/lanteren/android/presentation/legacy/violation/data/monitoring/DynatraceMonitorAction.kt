/*
 * Wraps a Dynatrace action so values and errors can be reported on it. The three-argument
 * constructor enters a root action and reports the device ID and locale on it. toDynatraceAction
 * enters a child under the current action and returns it in a new wrapper. After clear leaves the
 * action and nulls it, process fails and reportError only logs.
 */
package com.lanteren.android.presentation.legacy.violation.data.monitoring

import com.dynatrace.android.agent.DTXAction
import com.dynatrace.android.agent.Dynatrace
import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.MonitorActionError
import com.lanteren.android.domain.monitoring.MonitorActionName
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

class DynatraceMonitorAction : MonitorAction {

    /**
     * Null for the empty constructor until toDynatraceAction sets it, and null again after clear.
     */
    private var dtxAction: DTXAction? = null

    constructor()

    constructor(
        dispatch: InAppDispatch?,
        actionName: MonitorActionName,
        deviceId: String,
    ) {
        val newDtxAction = Dynatrace.enterAction(actionName.label)
        LegacyLogger.logSafeI(TAG, "Start: ${actionName.label} ($newDtxAction)")
        dtxAction = newDtxAction
        process(deviceId, "lvappDeviceId")
        // A null dispatch or locale still reports a value, namely an empty string.
        process(dispatch?.boLocaleId?.value.orEmpty(), "locale")
    }

    override fun toDynatraceAction(name: MonitorActionName): DynatraceMonitorAction {
        // dtxAction may be null here, for example after clear, and it is passed on as is.
        val newDtxAction = Dynatrace.enterAction(name.label, dtxAction)
        LegacyLogger.logSafeI(TAG, "Start: ${name.label} ($newDtxAction)")

        return DynatraceMonitorAction().apply {
            this.dtxAction = newDtxAction
        }
    }

    /**
     * Safe to repeat: a later call finds null, skips leaveAction and still returns success.
     */
    override fun clear(): Result<Unit> {
        dtxAction?.let {
            LegacyLogger.logSafeI(TAG, "End : $it")
            it.leaveAction()
        }
        dtxAction = null
        return Result.success(Unit)
    }

    /**
     * Only String, Int, Long and Double values are supported. Any other type, such as a Boolean,
     * returns an IllegalArgumentException failure from process before anything is logged.
     */
    override fun process(value: Any, label: String): Result<Unit> {
        return dtxAction?.let {
            when (value) {
                is String -> it.reportValue(label, value)
                is Int -> it.reportValue(label, value)
                is Long -> it.reportValue(label, value)
                is Double -> it.reportValue(label, value)
                else -> return Result.failure(
                    IllegalArgumentException("$value type is not supported"),
                )
            }
            LegacyLogger.logSafeI(TAG, "Report: $label=$value")
            Result.success(Unit)
        } ?: Result.failure(IllegalStateException("Action is not created, cannot report value."))
    }

    /**
     * Always returns success, even when no action exists; in that case the error is only logged.
     */
    override fun reportError(error: MonitorActionError): Result<Unit> {
        LegacyLogger.logSafeI(TAG, "Error: ${error.name}\n${error.error.message}")
        dtxAction?.reportError(error.name, error.error)
        return Result.success(Unit)
    }

    companion object {
        private const val TAG = "DynatraceMonitorAction"
    }
}
