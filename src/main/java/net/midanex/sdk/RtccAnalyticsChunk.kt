/*
 * Pairs a dumped analytics buffer with its kind, call or startup, and the time it was emitted.
 */
package net.midanex.sdk

import java.nio.ByteBuffer
import java.util.Date

data class RtccAnalyticsChunk(val chunk : ByteBuffer,val param : Param,val emissionDate: Date) {
    sealed class Param {
        object Call : Param()
        object Startup : Param()
    }
}
