/*
 * Turns platform process-exit records into RUM events for native crashes and ANRs. Records are
 * kept only if they are newer than the last saved timestamp and inside the retention window, and
 * only for the report types that are enabled. A native crash is decoded from its tombstone trace,
 * or built as a fallback event when no trace stream exists. An ANR event gets its thread dump
 * blocks from the trace text. Each event is then dispatched with session metrics, and its
 * timestamp is stored after dispatch.
 */
package com.dynatrace.agent.exitreason

import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.dynatrace.agent.RumEventDispatcher
import com.dynatrace.agent.common.time.TimeProvider
import com.dynatrace.agent.di.SessionInformationProvider
import com.dynatrace.agent.exitreason.convertor.ExitReasonConverter
import com.dynatrace.agent.metrics.MetricsRepository
import com.dynatrace.agent.metrics.SessionInformationMetrics
import com.dynatrace.agent.storage.preference.DataStoreExitReasonTimestampDataSource
import com.dynatrace.agent.storage.preference.MetricsData
import com.dynatrace.android.agent.util.Utility
import com.squareup.wire.ProtoReader
import okio.buffer
import okio.source
import org.json.JSONException
import org.json.JSONObject
import unnamed.Tombstone

class ExitReasonProcessor(
    private val exitReasonEventConvertor: ExitReasonConverter,
    private val exitReasonTimestampDataSource: DataStoreExitReasonTimestampDataSource,
    private val timeProvider: TimeProvider,
    private val retentionTime: Long,
    private val context: Context,
    private val rumEventDispatcher: RumEventDispatcher,
    private val sessionInformationProvider: SessionInformationProvider,
    private val metricsRepository: MetricsRepository,
    private val isNativeCrashReportingEnabled: Boolean,
    private val isAnrReportingEnabled: Boolean,
) {
    @RequiresApi(Build.VERSION_CODES.R)
    suspend fun processExitReasons(list: List<ApplicationExitInfo>, metricsData: MetricsData) {
        val latestTimestamp = exitReasonTimestampDataSource.readLastTimestamp()
        // Example: with now at 1,000,000 and retentionTime at 600,000, the threshold is 400,000,
        // so a record at 399,999 is dropped.
        val threshold = timeProvider.currentTimeMillis() - retentionTime

        val applicationExitInfoList = list
            .filter { it.timestamp > latestTimestamp }
            .filter { it.timestamp > threshold }
            .toList()

        // Records with any other reason, or of a disabled type, are left out here.
        val listOfUnsentCrashes = applicationExitInfoList
            .filter { (it.reason == ApplicationExitInfo.REASON_CRASH_NATIVE && isNativeCrashReportingEnabled) || (it.reason == ApplicationExitInfo.REASON_ANR && isAnrReportingEnabled) }

        val enrichedCrashesList = mutableListOf<EventWithTimestamp>()

        listOfUnsentCrashes.forEach {
            val enrichedData: JSONObject? = when (it.reason) {
                ApplicationExitInfo.REASON_CRASH_NATIVE -> {
                    Utility.debugLog("native crash $it")
                    try {
                        val inputStream = it.traceInputStream
                        val tombstone: Tombstone? = if (inputStream == null) {
                            null
                        } else {
                            // use closes the trace stream after the Wire adapter decodes the
                            // protobuf from an okio buffered source.
                            inputStream.use { stream -> Tombstone.ADAPTER.decode(ProtoReader(stream.source().buffer())) }
                        }

                        // A null tombstone happens only when traceInputStream is null. In that
                        // case a minimal event with the crash flag, plus the description when one
                        // exists, is built instead.
                        tombstone?.let { crash ->
                            exitReasonEventConvertor.createNativeCrashEvent(tombstone = crash, description = it.description)
                        } ?: run {
                            val fallbackJSON = ExitReasonConverter.createBaseEvent()
                            fallbackJSON.put("characteristics.has_crash", true)
                            it.description?.let { desc ->
                                fallbackJSON.put("exception.message", desc)
                            } ?: run {
                                Utility.debugLog("applicationExitInfo.description is null")
                            }
                            fallbackJSON
                        }
                    } catch (e: Exception) {
                        Utility.debugLog("native crash event cannot be created")
                        null
                    }
                }

                ApplicationExitInfo.REASON_ANR -> {
                    Utility.debugLog("anr $it")
                    try {
                        val json = ExitReasonConverter.createBaseEvent()
                        json.put("characteristics.has_anr", true)
                        it.description?.let { desc ->
                            json.put("exception.message", desc)
                        }
                        // With no trace stream, the event is still sent, only without a stack
                        // trace.
                        it.traceInputStream?.bufferedReader()?.use { reader ->
                            val content = reader.readText()

                            // each thread starts with "\"threadName worker\" id .* tid=XX .*\n"
                            // threads are separated with two "\n\n"
                            val threadPattern = Regex("(?ms)^\".*?(?=\\n\\s*(?:DumpLatency|\\s*$))")
                            val truncatedString = threadPattern.findAll(content)
                                .map { it.value }
                                .joinToString("\n\n")

                            if (truncatedString.isNotEmpty()) {
                                json.put("exception.stack_trace", truncatedString)
                            } else {
                                Utility.debugLog("anr threads don't match pattern")
                            }
                        }
                        json
                    } catch (e: JSONException) {
                        Utility.debugLog("anr event cannot be created")
                        null
                    }
                }
                else -> {
                    null
                }
            }

            // Records that produced no event are skipped, so their timestamps are never stored.
            enrichedData?.let { event ->
                enrichedCrashesList.add(
                    EventWithTimestamp(
                        event,
                        it.timestamp,
                    ),
                )
            }
        }

        enrichedCrashesList.forEach { (event, timestamp) ->
            val sessionInformationMetrics = SessionInformationMetrics(metricsData.instanceId, metricsData.sessionId, true, true, true, true)

            rumEventDispatcher.dispatch(
                event,
                timestamp,
                sessionInformationMetrics,
                metricsData,
            )
            // The timestamp is stored only after dispatch returns, so if dispatch throws, that
            // record stays eligible on the next run.
            exitReasonTimestampDataSource.saveLastTimestamp(timestamp)
        }
    }

    /**
     * As a data class, its fields can be destructured into event and timestamp in the dispatch
     * loop.
     */
    data class EventWithTimestamp(val event: JSONObject, val timestamp: Long)
}
