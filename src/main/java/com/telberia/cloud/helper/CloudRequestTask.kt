package com.telberia.cloud.helper

import android.os.AsyncTask
import androidx.annotation.Keep
import java.io.IOException
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Simple child class of [AsyncTask] used to launch requests in the background
 */
@Keep
open class CloudRequestTask: AsyncTask<CloudRequest, Int, CloudRequest> {

    companion object {

        private const val TAG           = "CloudRequestTask"
        private val       JSON          = "application/json; charset=utf-8".toMediaType()
        /**
         * One client shared by every task, so they share its connection pool.
         */
        private val       mainClient    = OkHttpClient()
        /**
         * Shared across all instances, so only one request runs at a time, even from separate
         * executors.
         */
        private val       lock: Lock    = ReentrantLock()
    }

    /**
     * [CloudRequestListener] used to manage the request result after onPostExecute is called
     */
    private val     listener        : CloudRequestListener<String>
    /**
     * Authorization string of the user
     */
    private var     authorization   : String? = null

    /**
     * Function to build an instance of [CloudRequestTask]
     * @param listener [CloudRequestListener] used to manage the request result after onPostExecute is called
     */
    constructor(listener: CloudRequestListener<String>) {
        this.listener       = listener
    }

    /**
     * Function to build an instance of [CloudRequestTask]
     * @param authorization Authorization string of the user
     * @param listener [CloudRequestListener] used to manage the request result after onPostExecute is called
     */
    @Keep
    constructor(authorization: String?, listener: CloudRequestListener<String>) {
        this.listener           = listener
        this.authorization      = authorization
    }

    /**
     * Function called to execute the request in background.
     * @param cloudRequest the request that need to be executed
     * @return [CloudRequest] instance with the result of the request
     */
    public override fun doInBackground(vararg cloudRequest: CloudRequest?): CloudRequest
    {
        // Only the first argument is used; an empty or null first argument throws here, before the
        // lock is taken.
        val request     = cloudRequest[0] as CloudRequest

        val httpRequest =
            Request.Builder().also {
                it.url(request.url)
                it.addHeader("Origin", "android.cloudvendor.example")
                // The header is added only when an authorization string was given.
                authorization?.let { authorization -> it.addHeader("Authorization", authorization) }
            }

        // set the request body only if the request is not a GET request
        var body = request.requestData?.toRequestBody(JSON) ?: "".toRequestBody(JSON)
        // GET keeps the default builder method, so the body built above is ignored.
        if (request.type != RequestType.GET) {
                when (request.type) {
                    RequestType.POST ->
                        httpRequest
                            .post(body)

                    RequestType.PATCH ->
                        httpRequest
                            .method("PATCH", body)

                    RequestType.PUT ->
                        httpRequest
                            .put(body)

                    // DELETE always sends an empty body, even when requestData is set.
                    RequestType.DELETE ->
                        httpRequest
                            .method("DELETE", ByteArray(0).toRequestBody())

                    else ->
                        httpRequest
                }
            }

        try
        {
            // The lock is taken inside try, so if lock() itself threw, finally would unlock a lock
            // not held.
            lock.lock()

            val call = mainClient.newCall(httpRequest.build())

            // execute blocks this background thread until the server answers or an IOException is
            // thrown.
            val response: Response = call.execute()

            val responseCode = response.code

            // Any 2xx counts as success, e.g. 204; the body is still read and may be an empty
            // string.
            if (responseCode in 200..299)
                request.requestResponse = response.body!!.string()
            else {
                response.close()
                request.requestError    = CloudError.fromCode(responseCode)
            }
        }
        catch (e: IOException)
        {
            // Every IOException, timeouts included, is reported as no connection.
            request.requestError =
                CloudError(
                    com.telberia.cloud.model.error.CloudError.NO_INTERNET_CONNECTION,
                    "IOException"
                )
        }
        catch (e: Exception)
        {
            // other failures leave the request without response and error
        }
        finally {
            lock.unlock()
        }

        return request
    }

    /**
     * Function called to execute the given callback after the request has been executed and the result is ready
     * @param cloudRequest the request that has been executed
     */
    public override fun onPostExecute(cloudRequest: CloudRequest) {

        // An error wins; the response is passed only when no error is set, and may be null after
        // an unexpected exception.
        cloudRequest.requestError?.let {

            listener.onError(it)
        }
        ?:
        listener.onResponse(cloudRequest.requestResponse)
    }
}
