/*
 * Maps an RtccAnalyticsChunk to an AnalyticsChunk with a caller-given UUID, copying the chunk
 * bytes and translating each param value directly.
 */
package net.midanex.sdk.mappers

import com.lanmezo.analytics.AnalyticsChunk
import java.nio.ByteBuffer
import java.util.UUID
import net.midanex.sdk.RtccAnalyticsChunk

internal fun RtccAnalyticsChunk.toAnalyticsChunk(uuid: UUID): AnalyticsChunk = AnalyticsChunk(
    chunk.toByteArray(),
    uuid,
    param.toParam(),
    emissionDate
)

/**
 * Copies only the bytes between position and limit, and leaves the buffer's position at its limit.
 */
private fun ByteBuffer.toByteArray(): ByteArray {
    val bytes = ByteArray(remaining())
    get(bytes)
    return bytes
}

private fun RtccAnalyticsChunk.Param.toParam(): AnalyticsChunk.Param = when (this) {
    RtccAnalyticsChunk.Param.Startup -> AnalyticsChunk.Param.Startup
    RtccAnalyticsChunk.Param.Call -> AnalyticsChunk.Param.Call
}
