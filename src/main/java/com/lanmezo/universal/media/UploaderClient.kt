/*
 * Uploads one image plus its metadata as a multipart form, sent to the metadata's upload URL with
 * its bearer token. The companion's upload chooses an environment, builds the body, enqueues the
 * Retrofit call and reports through UploadCallback. It calls error when the metadata has no
 * reference, failure on transport errors or non-2xx replies, and success otherwise.
 * UploaderCallback deletes the media on success or error and retries failures after random delays
 * by calling upload again with itself. It reports the outcome to an UploaderService held weakly.
 */
package com.lanmezo.universal.media

import android.os.Handler
import com.lanmezo.universal.Universal
import com.lanmezo.universal.agent.Agent
import com.lanmezo.universal.api.Apis
import com.lanmezo.universal.api.Environment
import com.lanmezo.universal.api.Headers
import com.lanmezo.universal.api.HttpLoggingInterceptor
import com.lanmezo.universal.media.mapper.toMedaDataFormat
import java.lang.ref.WeakReference
import java.util.Random
import java.util.UUID
import net.midanex.sdk.util.OldLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UploaderClient {

    interface UploadCallback {
        fun onMediaUploadFailure()
        fun onMediaUploadSuccess()
        fun onMediaUploadError()
    }

    internal companion object {

        private val log = OldLogger.get("UploaderClient")

        private fun get(environment: Environment): UploaderApi {
            return Apis.get(UploaderApi::class.java, environment)
        }

        @JvmStatic
        fun upload(metadata: Metadata, media: Media, callback: UploadCallback) {
            log.d("upload()")
            // Metadata is logged only when HTTP logging is at BODY level.
            if (Apis.loggingInterceptor().getLevel() == HttpLoggingInterceptor.Level.BODY) {
                Universal.logger().i(metadata.toString())
            }

            // A missing reference reports an error synchronously and sends no request, so
            // UploaderCallback deletes the media.
            if (metadata.reference == null) {
                callback.onMediaUploadError()
                return
            }

            val AgentWeakSingleton: Agent? = Universal.agent().get()
            // The agent's environment is used only when an agent exists and holds a token;
            // otherwise it is built from the metadata.
            val environment: Environment =
                if (AgentWeakSingleton != null && AgentWeakSingleton.token() != null) {
                    AgentWeakSingleton.environment()
                } else {
                    Environment.with(metadata.environment())
                }

            val requestBody: MultipartBody = with(MultipartBody.Builder()) {
                setType(MultipartBody.FORM)
                // A fresh UUID per call means every retry sends a different name.
                addFormDataPart("name", UUID.randomUUID().toString())
                addFormDataPart("metadata", metadata.toMedaDataFormat())
                addFormDataPart(
                    name = "file",
                    filename = "blob",
                    body = media.image().asRequestBody("image/jpeg".toMediaType())
                )
                build()
            }

            get(environment).uploadPictures(
                metadata.uploadUrl(),
                Headers.Authorization.Bearer.with(metadata.uploadToken()),
                requestBody
            ).enqueue(object : Callback<Void> {
                // Called for transport failures such as no connection or a timeout, where no HTTP
                // response arrived.
                override fun onFailure(call: Call<Void>, e: Throwable) {
                    log.e("onFailure()", e)
                    callback.onMediaUploadFailure()
                }

                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    // isSuccessful covers codes 200 to 299; anything else, for example 401, is
                    // treated as a failure and may be retried.
                    if (response.isSuccessful) {
                        log.d("onResponse()")
                        callback.onMediaUploadSuccess()
                    } else {
                        log.e("onResponse() " + response.code() + " " + response.message())
                        callback.onMediaUploadFailure()
                    }
                }
            })
        }
    }

    class UploaderCallback(
        service: UploaderService,
        private val media: Media,
        private val metadata: Metadata,
    ) : UploadCallback {

        /**
         * The weak reference lets the service be collected while retries are pending. Outcomes are
         * then dropped, though success and error still delete the media.
         */
        private val serviceWR = WeakReference(service)
        private val random: Random = Random()
        // Retries left; once they have all failed, the failure goes to the service.
        private var retriesLeft = 3

        private fun retryUpload(callback: UploaderCallback) {
            upload(metadata = metadata, media = media, callback = callback)
        }

        private fun replayRequest(callback: UploaderCallback) {
            // Handler() binds to the calling thread's Looper and throws if that thread has none.
            val handler = Handler()
            // Retry after a random delay of up to 10 seconds
            val randInt = random.nextInt(10000) + 1
            val delay = randInt.toLong()
            handler.postDelayed({ retryUpload(callback) }, delay)
        }

        override fun onMediaUploadFailure() {
            val mediaPath = media.toString()
            Universal.logger().e("Failed to upload: $mediaPath")
            // Metadata with no upload URL, or whose retries have all failed, is handed to the
            // service, which leaves the media in place for a later run; anything else is retried.
            if (metadata.uploadUrl() == null || retriesLeft-- <= 0) {
                val serviceWeakRef: UploaderService? = serviceWR.get()
                serviceWeakRef?.onUploadFailure(media, metadata)
            } else {
                replayRequest(this)
            }
        }

        override fun onMediaUploadSuccess() {
            // The media is deleted before the service hears of the success.
            media.delete()
            val service: UploaderService? = serviceWR.get()
            service?.onUploadSuccess(media, metadata)
        }

        override fun onMediaUploadError() {
            val mediaPath = media.toString()
            Universal.logger().e("Error to upload: $mediaPath")
            // Error cases are not retried, and the media is discarded as on success.
            media.delete()
            val service: UploaderService? = serviceWR.get()
            service?.onUploadError(media, metadata)
        }

    }
}
