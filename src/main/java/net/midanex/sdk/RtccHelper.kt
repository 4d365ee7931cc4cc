/*
 * Uploads analytics chunks, then notifies an optional listener. onAnalyticsReady returns early if
 * the upload URL or token is missing. Otherwise, on an IO coroutine, it dumps a buffer via Jni,
 * maps the integer kind through toParam and hands the mapped chunk to the repository.
 */
package net.midanex.sdk

import com.lanmezo.analytics.AnalyticsRepository
import com.lanmezo.pratik.logs.Logger
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.midanex.sdk.mappers.toAnalyticsChunk

object RtccHelper {

    /**
     * Invoked after each upload call that returns without throwing; null skips notification.
     */
    var onAnalyticsSentListener : (()->Unit)? = null

    @Throws(UnknownAnalyticsParamException::class)
    internal fun toParam(param : Int) : RtccAnalyticsChunk.Param = when(param) {
        0 -> RtccAnalyticsChunk.Param.Call
        1 -> RtccAnalyticsChunk.Param.Startup
        else -> throw UnknownAnalyticsParamException("param=$param")
    }

    fun onAnalyticsReady(analyticsRepository: AnalyticsRepository, analyticsUploadUrl: String?, analyticsUploadToken: String?, analyticsUuid: UUID, param : Int) {
        if(analyticsUploadUrl == null || analyticsUploadToken == null) {
            // Logs only whether the token is set, never its value.
            Logger.e { "analyticsUploadUrl=$analyticsUploadUrl,analyticsUploadToken set=${analyticsUploadToken != null}" }
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Named arguments are evaluated in written order, so the buffer is dumped before
                // toParam can reject the kind.
                val rtccAnalyticsChunk : RtccAnalyticsChunk = RtccAnalyticsChunk(emissionDate = Date(), chunk = Jni.nDumpAnalyticsChunk().duplicate(), param = toParam(param))
                analyticsRepository.uploadChunk(analyticsUploadUrl,analyticsUploadToken, rtccAnalyticsChunk.toAnalyticsChunk(analyticsUuid))
            } catch (e : UnknownAnalyticsParamException) {
                Logger.e(e) { "" }
                return@launch
            }
            try {
                onAnalyticsSentListener?.invoke()
            } catch(e : UnknownAnalyticsParamException) {
                Logger.e(e) { "Error on callback" }
            }
        }
    }

}
