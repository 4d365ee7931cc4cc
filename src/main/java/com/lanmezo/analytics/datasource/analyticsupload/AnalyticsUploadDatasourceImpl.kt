/*
 * Sends an analytics chunk as a multipart POST with bearer authorization and treats any failure as
 * non-fatal. The suspend upload wraps tryUpload, which builds a name part and an octet-stream file
 * part, issues the call and converts a non-successful HTTP status into
 * NotSuccessfulResponseException.
 */
package com.lanmezo.analytics.datasource.analyticsupload

import com.lanmezo.analytics.datasource.AnalyticsUploadDatasource
import com.lanmezo.httpclient.LanmeZoHeaders
import com.lanmezo.pratik.exceptions.NotSuccessfulResponseException
import com.lanmezo.pratik.logs.Logger
import java.io.IOException
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class AnalyticsUploadDatasourceImpl @Inject constructor(
    private val analyticsUploadApi: AnalyticsUploadApi
) : AnalyticsUploadDatasource {

    @Throws(IOException::class, RuntimeException::class, NotSuccessfulResponseException::class)
    private fun tryUpload(
        uploadUrl: String,
        token: String,
        chunk: ByteArray,
        fileName: String
    ) {
        // The same fileName goes both into the name form field and into the file part's filename.
        val namePart = MultipartBody.Part.createFormData("name", fileName)
        val type = "application/octet-stream".toMediaType()
        // The body covers the whole array, from offset 0 through chunk.size bytes.
        val file = chunk.toRequestBody(type, 0, chunk.size)
        val filePart = MultipartBody.Part.createFormData("file", fileName, file)
        val call = analyticsUploadApi.upload(
            uploadUrl,
            LanmeZoHeaders.Authorization.Bearer(token),
            namePart,
            filePart
        )
        // execute runs the request synchronously, so the calling coroutine's thread waits until
        // the response arrives.
        val response = call.execute()
        if (response.isSuccessful.not())
            // A non-2xx status is turned into an exception carrying the status code and error
            // body.
            throw NotSuccessfulResponseException(response.code(), response.errorBody())
    }

    /**
     * IOException, RuntimeException and NotSuccessfulResponseException are caught and not
     * rethrown, so callers return normally even when the upload fails.
     */
    override suspend fun upload(uploadUrl: String, token: String, chunk: ByteArray,fileName: String) {
        try {
            tryUpload(uploadUrl,token, chunk, fileName)
        } catch (e: IOException) {
            Logger.tag
        } catch (e: RuntimeException) {
            Logger.tag
        } catch (e: NotSuccessfulResponseException) {
            Logger.tag
        }
    }
}
