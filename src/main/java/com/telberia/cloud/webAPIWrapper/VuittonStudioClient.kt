package com.telberia.cloud.webAPIWrapper

import android.content.Context
import com.telberia.cloud.CreatorProject
import com.telberia.device.enums.DataUploadError
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Client of the animation studio: builds the file a light-up device receives from the studio
 * projects chosen for it. Each project's animation is fetched from the studio (base URL from the
 * `studio.base.url` setting) and the animations are joined in trigger order.
 */
class VuittonStudioClient(context: Context, private val brand: String) : StudioClient() {

    private val baseUrl: String = System.getProperty("studio.base.url", "https://wearable-api.example/")

    override fun buildFileToUpload(projects: List<CreatorProject>, productId: String, callback: UploadCallback) {
        executor.execute {
            val file = ByteArrayOutputStream()
            try {
                for (project in projects.sortedWith(Comparator(::compareByTrigger))) {
                    val url = URL("${baseUrl.trimEnd('/')}/$brand/projects/${project.id}/binary?productId=$productId")
                    val connection = url.openConnection() as HttpURLConnection
                    try {
                        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                            callback.onError(DataUploadError.TransferError)
                            return@execute
                        }
                        connection.inputStream.use { it.copyTo(file) }
                    } finally {
                        connection.disconnect()
                    }
                }
            } catch (e: java.io.IOException) {
                callback.onError(DataUploadError.TransferError)
                return@execute
            }
            callback.onSuccess(file.toByteArray())
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()

        /** Orders projects by the trigger that plays them on the device. */
        @JvmStatic
        fun compareByTrigger(first: CreatorProject, second: CreatorProject): Int =
            first.triggerIndex.compareTo(second.triggerIndex)
    }
}
