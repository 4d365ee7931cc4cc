/*
 * Prepends a made-up frame to the stack trace, so the anomaly name and message show up as the top
 * frame's class and method.
 */
package com.lanteren.android.data.analytics

class CrashlyticsAnomalyException(val name: String, message: String?) : RuntimeException(message) {

    override fun getStackTrace(): Array<StackTraceElement> {
        val firstStackTrace = StackTraceElement(
            "Anomaly - $name #",
            message,
            "AnomalyException",
            0,
        )
        return arrayOf(firstStackTrace).plus(super.getStackTrace())
    }
}
