/*
 * Fills a new trace context from an optional traceparent header. A header that parses supplies its
 * trace and parent IDs, one that fails to parse leaves both null, and a missing one gets newly
 * generated IDs; field c records which case applied.
 */
package com.dynatrace.android.agent.mixed

import com.dynatrace.agent.api.internal.TraceparentHeader
import com.dynatrace.agent.util.HexGenerator

object WebRequestTraceContextInizializer {
    @JvmStatic
    fun a(inputTraceParentHeader: String?, callback: WebRequestTraceContextCallback): WebRequestTraceContext {
        val traceContext = WebRequestTraceContext()
        // Validate and extract IDs from input traceparent header
        if (inputTraceParentHeader != null) {
            val validatedTraceParentHeader = TraceparentHeader.parseTraceparentHeader(inputTraceParentHeader)
            if (validatedTraceParentHeader == null) {
                traceContext.a = null
                traceContext.b = null
                traceContext.c = "invalid"
            } else {
                traceContext.a = validatedTraceParentHeader.traceId
                traceContext.b = validatedTraceParentHeader.parentId
                traceContext.c = "external"
            }
        } else {
            // Generate new traceparent header fields.
            traceContext.a = HexGenerator.a(16)
            traceContext.b = HexGenerator.a(8)
            traceContext.c = "set"
            // Only this branch calls the callback; invalid and external headers return without it.
            callback.a(traceContext.traceparentId)
        }
        return traceContext
    }
}
