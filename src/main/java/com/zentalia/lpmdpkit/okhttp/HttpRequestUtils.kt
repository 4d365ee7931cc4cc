/*
 * Wraps a single shared OkHttpClient in GET, POST, PUT and DELETE helpers that build a Request,
 * hand the call and an okhttp3.Callback to OkCallback.a, then turn the Response into an
 * OkHttpResponseItem through parseResponse. Each public overload only forwards to a request
 * method. That method builds the request from optional header and form-field lists, a JSON or
 * plain string, or a file. Both outcomes go through sendFailCallback or sendSuccessCallBack, which
 * post to a main-looper Handler, so ResultCallback methods run on the main thread. The getExecute
 * and postExecute variants return the parsed item directly instead of using a callback.
 */
package com.zentalia.lpmdpkit.okhttp

import android.os.Looper
import com.dynatrace.android.callback.OkCallback
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Request.Builder
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Open so subclasses can reach the protected client; every instance builds its own client and
 * handler in init.
 */
open class HttpRequestUtils {

    /**
     * Shared by every request method here and exposed through getOkHttpClient, so its timeouts
     * apply to all calls made through this instance.
     */
    protected var mOkHttpClient: OkHttpClient
    @JvmField
    val JSON: MediaType = "application/json; charset=utf-8".toMediaType()
    /**
     * Content type for file uploads in the file-based buildPutRequest.
     */
    private val MEDIA_OBJECT_STREAM = "application/octet-stream".toMediaType()
    /**
     * Bound to the main looper so callback delivery lands on the main thread, whatever thread
     * OkHttp reports on.
     */
    private var mUIHandler: android.os.Handler


    init {
        // Connect waits up to 30 s, each read up to 10 s and each write up to 15 s; a timeout
        // surfaces as an IOException in onFailure.
        mOkHttpClient = OkHttpClient.Builder().apply {
            connectTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
            readTimeout(10, java.util.concurrent.TimeUnit.SECONDS)
            writeTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
        }.build()

        mUIHandler = android.os.Handler(Looper.getMainLooper())
    }

    /**
     * Carries one name/value pair and is used for header lists and for form fields alike.
     */
    class Param {
        lateinit var key: String
        lateinit var value: String

        constructor(key: String, value: String) {
            this.key = key
            this.value = value
        }

        /**
         * Leaves key and value unassigned; reading either before setting it throws
         * UninitializedPropertyAccessException, and the header and form builders read both.
         */
        constructor()
    }

    /**
     * Result sink for the async methods; onSuccess receives the parsed OkHttpResponseItem typed as
     * Any?.
     */
    abstract class ResultCallback<T> {
        abstract fun onFailure(e: Exception)
        abstract fun onSuccess(data: T)
    }

    /**
     * Sends a DELETE with no custom headers; the path is the same as delRequest with headers but
     * without the header loop.
     */
    fun delRequest(url: String, callback: com.zentalia.lpmdpkit.okhttp.HttpRequestUtils.ResultCallback<Any?>?) {
        // Passes an explicit zero-length body to method("DELETE", ...), so the request carries an
        // empty body instead of none.
        val request: Request = Builder().url(url).method("DELETE", ByteArray(0).toRequestBody()).build()
        OkCallback.a(mOkHttpClient.newCall(request),object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                OkCallback.d(call, e)
                sendFailCallback(callback, e)
            }

            override fun onResponse(call: Call, response: Response) {
                OkCallback.e(call, response)
                val item =
                    parseResponse(response)
                // A status outside 200..299 becomes a generic failure; the parsed item, body
                // included, is not handed to the caller in that case.
                if (item != null && !isSuccessful(item.code)) {
                    sendFailCallback(callback, java.lang.Exception("okhttp3 onResponse unSuccessful"))
                } else {
                    sendSuccessCallBack(callback, item)
                }
            }
        })
    }

    /**
     * Puts headers first, unlike the other overloads, and reorders the arguments for delRequest.
     */
    fun delete(headers: List<Param>?, url: String, callback: ResultCallback<Any?>?) {
        delRequest(url, callback, headers)
    }


    fun get(url: String, callback: ResultCallback<Any?>?) {
        getRequest(url, callback)
    }

    /**
     * Sends a GET with headers and, unlike the plain GET, does not check the HTTP status range.
     */
    fun getRequest(
        headers: List<Param>?, url: String,
        callback: com.zentalia.lpmdpkit.okhttp.HttpRequestUtils.ResultCallback<Any?>?
    ) {
        val request: Request = buildGetRequestHeader(url, headers)
        if (request == null) {
            sendFailCallback(callback, Exception("okhttp Request is nullponter"))
            return
        }
        OkCallback.a(mOkHttpClient.newCall(request),object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                OkCallback.d(call, e)
                sendFailCallback(callback, e)
            }

            override fun onResponse(call: Call, response: Response) {
                OkCallback.e(call, response)
                val item: com.zentalia.lpmdpkit.okhttp.OkHttpResponseItem? =
                    parseResponse(response)
                // Any status that matches the parsed item's code, 404 or 500 included, goes to
                // onSuccess, so the caller must check item.code. Failure is reported only when the
                // two codes differ, as when parseResponse hit a read error before it copied the
                // code.
                if (item != null && item.code != response.code) {
                    sendFailCallback(callback, Exception("okhttp3 response body read failed"))
                } else {
                    sendSuccessCallBack(callback, item)
                }
            }
        })
    }


    /**
     * Posts an empty form with no headers.
     */
    fun post(url: String, callback: ResultCallback<Any?>?) {
        postRequest(url, callback, null)
    }
    /**
     * Form-encodes params into a POST body; a null list still sends an empty form.
     */
    fun postRequest(
        url: String,
        callback: com.zentalia.lpmdpkit.okhttp.HttpRequestUtils.ResultCallback<Any?>?,
        params: List<Param>?
    ) {
        val request = buildPostRequest(url, params)
        if (request == null) {
            sendFailCallback(callback, Exception("okhttp Request is nullponter"))
            return
        }
        OkCallback.a(mOkHttpClient.newCall(request),object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                OkCallback.d(call, e)
                sendFailCallback(callback, e)
            }

            override fun onResponse(call: Call, response: Response) {
                OkCallback.e(call, response)
                val item = parseResponse(response)
                if (item != null && !isSuccessful(item.code)) {
                    sendFailCallback(callback, Exception("okhttp3 onResponse unSuccessful"))
                } else {
                    sendSuccessCallBack(callback, item)
                }
            }
        })
    }

    /**
     * Uploads the file's contents as the PUT body.
     */
    fun put(
        url: String, callback: ResultCallback<Any?>?,
        headers: List<Param>?,
        file: File
    ) {
        putRequest(url, callback, headers, file);
    }

    fun delete(url: String,callback: ResultCallback<Any?>?) {
        delRequest(url, callback)
    }


    fun get(headers: List<Param>?, url: String,callback: ResultCallback<Any?>?) {
        getRequest(headers, url, callback)
    }

    /**
     * The literal null resolves to the List<Param>? overload because the String overload takes a
     * non-null content, so this posts an empty form carrying the given headers.
     */
    fun post(url: String, callback: ResultCallback<Any?>?, headers: List<Param>?) {
        this.postRequest(url, callback, headers, null)
    }

    fun put(
        url: String, callback: ResultCallback<Any?>?,
        headers: List<Param>?, content: String
    ) {
        this.putRequest(url, callback, headers, content)
    }


    /**
     * Despite the name, files is sent as form fields, not as file parts.
     */
    fun post(
        url: String, callback: ResultCallback<Any?>?,
        headers: List<Param>?, files: List<Param>?
    ) {
        this.postRequest(url, callback, headers, files)
    }

    fun put(
        url: String, callback: ResultCallback<Any?>?,
        headers: List<Param>?, files: List<Param>?
    ) {
        this.putRequest(url, callback, headers, files)
    }

    fun post(
        url: String, callback: ResultCallback<Any?>?,
        headers: List<Param>?, content: String
    ) {
        this.postRequest(url, callback, headers, content)
    }

    /**
     * Sends headers plus a form-encoded body and applies the 2xx check to the response.
     */
    fun postRequest(
        url: String, callback: ResultCallback<Any?>?,
        headers: List<Param>?, params: List<Param>?
    ) {
        val request = buildPostRequest(url, headers, params)
        if (request == null) {
            sendFailCallback(callback, Exception("okhttp Request is nullponter"))
            return
        }
        OkCallback.a(mOkHttpClient.newCall(request),object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                OkCallback.d(call, e)
                sendFailCallback(callback, e)
            }

            override fun onResponse(call: Call, response: Response) {
                OkCallback.e(call, response)
                val item =
                    parseResponse(response)
                if (item != null && !isSuccessful(item.code)) {
                    sendFailCallback(callback, java.lang.Exception("okhttp3 onResponse unSuccessful"))
                } else {
                    sendSuccessCallBack(callback, item)
                }
            }
        })
    }

    /**
     * Plain GET with no headers; Request.Builder defaults to GET when no method is set.
     */
    fun getRequest(url: String, callback: ResultCallback<Any?>?) {
        val builder = Builder()
        builder.url(url)
        val request: Request = builder.build()
        OkCallback.a(mOkHttpClient.newCall(request),object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                OkCallback.d(call, e)
                sendFailCallback(callback, e)
            }

            override fun onResponse(call: Call, response: Response) {
                OkCallback.e(call, response)
                val item =
                    parseResponse(response)
                if (item != null && !isSuccessful(item.code)) {
                    sendFailCallback(callback, java.lang.Exception("okhttp3 onResponse unSuccessful"))
                } else {
                    sendSuccessCallBack(callback, item)
                }
            }
        })
    }

    /**
     * DELETE with caller-supplied headers; buildDelRequestHeader sets the same empty body as the
     * header-less overload.
     */
    fun delRequest(
        url: String,
        callback: ResultCallback<Any?>?,
        headers: List<Param>?,
    ) {
        val request: Request = buildDelRequestHeader(url, headers)
        if (request == null) {
            sendFailCallback(callback, Exception("okhttp Request is nullponter"))
            return
        }
        OkCallback.a(mOkHttpClient.newCall(request),object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                OkCallback.d(call, e)
                sendFailCallback(callback, e)
            }

            override fun onResponse(call: Call, response: Response) {
                OkCallback.e(call, response)
                val item =
                    parseResponse(response)
                if (item != null && !isSuccessful(item.code)) {
                    sendFailCallback(callback, java.lang.Exception("okhttp3 onResponse unSuccessful"))
                } else {
                    sendSuccessCallBack(callback, item)
                }
            }
        })
    }

    /**
     * File PUT; it is private, so callers go through put(url, callback, headers, file).
     */
    private fun putRequest(
        url: String, callback: ResultCallback<Any?>?,
        headers: List<Param>?, file: File
    ) {
        val request = buildPutRequest(url, headers, file)
        if (request == null) {
            sendFailCallback(callback, Exception("okhttp Request is nullponter"))
            return
        }
        OkCallback.a(mOkHttpClient.newCall(request),object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                OkCallback.d(call, e)
                sendFailCallback(callback, e)
            }

            override fun onResponse(call: Call, response: Response) {
                OkCallback.e(call, response)
                val item = parseResponse(response)
                if (item != null && !isSuccessful(item.code)) {
                    sendFailCallback(callback, Exception("okhttp3 onResponse unSuccessful"))
                } else {
                    sendSuccessCallBack(callback, item)
                }
            }
        })
    }

    /**
     * Form-encoded PUT, reached through put(url, callback, headers, files).
     */
    private fun putRequest(
        url: String, callback: ResultCallback<Any?>?,
        headers: List<Param>?, files: List<Param>?
    ) {
        val request = buildPutRequest(url, headers, files)
        if (request == null) {
            sendFailCallback(callback, Exception("okhttp Request is nullponter"))
            return
        }
        OkCallback.a(mOkHttpClient.newCall(request),object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                OkCallback.d(call, e)
                sendFailCallback(callback, e)
            }

            override fun onResponse(call: Call, response: Response) {
                OkCallback.e(call, response)
                val item =
                    parseResponse(response)
                if (item != null && !isSuccessful(item.code)) {
                    sendFailCallback(callback, java.lang.Exception("okhttp3 onResponse unSuccessful"))
                } else {
                    sendSuccessCallBack(callback, item)
                }
            }
        })
    }

    /**
     * Runs a request that the caller built, of any method, with the same 2xx check and main-thread
     * delivery as the other helpers.
     */
    fun postRequest(request: Request?, callback: ResultCallback<Any?>?) {
        if (request == null) {
            sendFailCallback(callback, Exception("okhttp Request is nullponter"))
            return
        }
        OkCallback.a(mOkHttpClient.newCall(request), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                OkCallback.d(call, e)
                sendFailCallback(callback, e)
            }

            override fun onResponse(call: Call, response: Response) {
                OkCallback.e(call, response)
                val item =
                    parseResponse(response)
                if (item != null && !isSuccessful(item.code)) {
                    sendFailCallback(callback, Exception("okhttp3 onResponse unSuccessful"))
                } else {
                    sendSuccessCallBack(callback, item)
                }
            }
        })
    }

    /**
     * Sends content as a JSON-typed PUT body.
     */
    private fun putRequest(
        url: String, callback: ResultCallback<Any?>?,
        headers: List<Param>?, content: String
    ) {
        val request = buildPutRequest(url, headers, content)
        if (request == null) {
            sendFailCallback(callback, Exception("okhttp Request is nullponter"))
            return
        }
        OkCallback.a(mOkHttpClient.newCall(request),object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                OkCallback.d(call, e)
                sendFailCallback(callback, e)
            }

            override fun onResponse(call: Call, response: Response) {
                OkCallback.e(call, response)
                val item =
                    parseResponse(response)
                if (item != null && !isSuccessful(item.code)) {
                    sendFailCallback(callback, Exception("okhttp3 onResponse unSuccessful"))
                } else {
                    sendSuccessCallBack(callback, item)
                }
            }
        })
    }


    /**
     * Sends content as a raw POST body and uses the code-match check from the header GET rather
     * than the 2xx range.
     */
    private fun postRequest(
        url: String, callback: ResultCallback<Any?>?,
        headers: List<Param>?, content: String
    ) {
        val request = buildPostRequest(url, headers, content)
        if (request == null) {
            sendFailCallback(callback, Exception("okhttp Request is nullponter"))
            return
        }
        OkCallback.a(mOkHttpClient.newCall(request),object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                OkCallback.d(call, e)
                sendFailCallback(callback, e)
            }

            override fun onResponse(call: Call, response: Response) {
                OkCallback.e(call, response)
                val item = parseResponse(response)
                if (item != null && item.code != response.code) {
                    sendFailCallback(callback, Exception("okhttp3 response body read failed"))
                } else {
                    sendSuccessCallBack(callback, item)
                }
            }
        })
    }

    /****** build  ***/
    private fun buildPostRequest(url: String, params: List<Param>?): Request {
        // Form fields keep list order, and duplicate keys are all sent.
        val builder: FormBody.Builder = FormBody.Builder()
        if (params != null) {
            for (param in params) {
                builder.add(param.key, param.value)
            }
        }
        val body: RequestBody = builder.build()
        val requestBuilder: Builder = Builder()
        requestBuilder.url(url)
        requestBuilder.post(body)
        return requestBuilder.build()
    }

    private fun buildPostRequest(url: String, headers: List<Param>?, params: List<Param>?): Request {
        val requestBuilder = Builder()
        if (headers != null) {
            for (param in headers) {
                // Request.Builder.addHeader throws on an illegal header name or value; catching it
                // per header drops only that entry and still sends the request.
                try {
                    requestBuilder.addHeader(param.key, param.value)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        val builder = FormBody.Builder()
        if (params != null) {
            for (param in params) {
                builder.add(param.key, param.value)
            }
        }
        val body = builder.build()
        requestBuilder.url(url)
        requestBuilder.post(body)
        return requestBuilder.build()
    }


    /**
     * Sets no method, so the builder produces a GET with the given headers.
     */
    private fun buildGetRequestHeader(url: String, headers: List<Param>?): Request {
        val requestBuilder = Builder()
        if (headers != null) {
            for (param in headers) {
                try {
                    requestBuilder.addHeader(param.key, param.value)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        requestBuilder.url(url)
        return requestBuilder.build()
    }

    private fun buildDelRequestHeader(
        url: String,
        headers: List<Param>?
    ): Request {
        val requestBuilder = Builder()
        if (headers != null) {
            for (param in headers) {
                try {
                    requestBuilder.addHeader(param.key, param.value)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        requestBuilder.url(url)
        // The empty byte array gives DELETE a zero-length body with no content type.
        requestBuilder.method("DELETE", ByteArray(0).toRequestBody())
        return requestBuilder.build()
    }

    /**
     * Builds the form-encoded PUT with the same header handling as the POST form builder.
     */
    private fun buildPutRequest(url: String, headers: List<Param>?, params: List<Param>?): Request {
        val requestBuilder = Builder()
        if (headers != null) {
            for (param in headers) {
                try {
                    requestBuilder.addHeader(param.key, param.value)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val builder = FormBody.Builder()
        if (params != null) {
            for (param in params) {
                builder.add(param.key, param.value)
            }
        }
        val body = builder.build()
        requestBuilder.url(url)
        requestBuilder.put(body)
        return requestBuilder.build()
    }

    private fun buildPutRequest(url: String, headers: List<Param>?, files: File?): Request {
        val requestBuilder = Builder()
        if (headers != null) {
            for (param in headers) {
                try {
                    requestBuilder.addHeader(param.key, param.value)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Streams the file from disk when the body is written, so the file must still exist and be
        // readable then; a missing file shows up through onFailure.
        val body: RequestBody = files!!.asRequestBody(MEDIA_OBJECT_STREAM)
        requestBuilder.url(url)
        requestBuilder.put(body)
        return requestBuilder.build()
    }

    private fun buildPutRequest(url: String, headers: List<Param>?, content: String): Request {
        val requestBuilder = Builder()
        if (headers != null) {
            for (param in headers) {
                try {
                    requestBuilder.addHeader(param.key, param.value)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Encodes content as UTF-8 under the application/json type, which the JSON constant
        // declares.
        val body: RequestBody = content.toRequestBody(JSON)
        requestBuilder.url(url)
        requestBuilder.put(body)
        return requestBuilder.build()
    }

    private fun buildPostRequest(url: String, headers: List<Param>?, content: String): Request {
        val requestBuilder = Builder()
        if (headers != null) {
            for (param in headers) {
                try {
                    requestBuilder.addHeader(param.key, param.value)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        // With a null media type the body has no content type, so no Content-Type header is added
        // from it, unlike the JSON PUT.
        val body: RequestBody = content.toRequestBody(null)
        requestBuilder.url(url)
        requestBuilder.post(body)
        return requestBuilder.build()
    }

    /**
     * Blocks the calling thread until OkCallback.b returns, and returns the item instead of
     * posting to the handler.
     */
    private fun getExecuteRequest(url: String): com.zentalia.lpmdpkit.okhttp.OkHttpResponseItem? {
        val builder = Builder()
        builder.url(url)
        val request: Request = builder.build()
        val call: Call = mOkHttpClient.newCall(request)
        try {
            val response: Response = OkCallback.b(call)
            return parseResponse(response)
        } catch (e: java.lang.Exception) {
            // Any exception from the call or from parsing is printed and turns into a null return,
            // so callers cannot tell a network error from other failures.
            e.printStackTrace()
        }
        return null
    }

    /**
     * Treats only 2xx as success: 204 gives true, while 199 and 300 give false.
     */
    private fun isSuccessful(code: Int): Boolean {
        return code >= 200 && code < 300
    }

    /**
     * 将服务器返回的okhttp Response转换程本地对象 OkHttpResponseItem
     *
     * @param response okhttp自携带的封装响应体类
     * @return OkHttpResponseItem okhttp响应体封装的本地消息体类
     */
    private fun parseResponse(response: Response?): com.zentalia.lpmdpkit.okhttp.OkHttpResponseItem? {
        // A null response yields null, so callers that check item != null skip the status check
        // and report success with a null item.
        if (response == null) {
            return null
        }
        val responseItem: com.zentalia.lpmdpkit.okhttp.OkHttpResponseItem =
            com.zentalia.lpmdpkit.okhttp.OkHttpResponseItem()
        // A failure while reading the body still returns the item, with the exception message in
        // body and code left at 0, so the async callers report it through onFailure.
        try {
            // bytes() reads the whole body into memory and closes it, so the body cannot be read a
            // second time afterwards.
            val rspByte: ByteArray? = response.body?.bytes()
            responseItem.bytes = rspByte
            // Kotlin's String(ByteArray) decodes as UTF-8; a null body makes the !! throw, which
            // the catch below turns into the item's message.
            responseItem.body = String(rspByte!!)
            // Headers, code and url are copied only after the body decodes, so a read failure
            // leaves all three unset.
            responseItem.headers = response.headers
            responseItem.code = response.code
            responseItem.url = response.request.url.toString()
        } catch (e: java.lang.Exception) {
            responseItem.body = e.message
        }
        return responseItem
    }

    /**
     * Posts rather than calling directly, so onFailure runs later on the main thread; a null
     * callback swallows the error.
     */
    private fun sendFailCallback(
        callback: ResultCallback<Any?>?, e: Exception
    ) {
        mUIHandler.post(object : Runnable {
            override fun run() {
                callback?.onFailure(e)
            }
        })
    }

    /**
     * Posted to the same main-thread queue as failures, so callbacks keep the order in which the
     * responses were handled.
     */
    private fun sendSuccessCallBack(
        callback: ResultCallback<Any?>?, obj: Any?
    ) {
        mUIHandler.post(object : Runnable {
            override fun run() {
                if (callback != null) {
                    callback.onSuccess(obj)
                }
            }
        })
    }

    /**
     * Synchronous GET with no headers; it returns null on any exception.
     */
    fun getExecute(url: String): com.zentalia.lpmdpkit.okhttp.OkHttpResponseItem? {
        return getExecuteRequest(url)
    }

    /**
     * Hands out the shared client, so settings changed through a derived builder do not affect
     * this instance.
     */
    fun getOkHttpClient() = mOkHttpClient

    fun postExecute(
        url: String,
        headers: MutableList<Param>?,
        params: MutableList<Param>?): com.zentalia.lpmdpkit.okhttp.OkHttpResponseItem? {
        return postExecuteRequest(url,headers,params)
    }

    /**
     * Synchronous form POST; unlike getExecuteRequest it has no catch, so an exception from the
     * call reaches the caller.
     */
    fun postExecuteRequest(
        url: String,
        headers: MutableList<Param>?,
        params: MutableList<Param>?): com.zentalia.lpmdpkit.okhttp.OkHttpResponseItem? {
        return parseResponse(OkCallback.b(mOkHttpClient.newCall(buildPostRequest(url,headers, params))))
    }

}
