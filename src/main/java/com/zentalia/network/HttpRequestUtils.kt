/*
 * Wraps one OkHttpClient behind get, post, put and delete overloads that report results through a
 * ResultCallback on the main thread. Each public method hands off to a private *Request method,
 * which builds an okhttp Request and passes it to a handle*Response method. Depending on the
 * overload, Param lists become headers or form fields. The handle*Response method routes the call
 * through OkCallback.a with a Callback; parseResponse turns the outcome into an
 * OkHttpResponseItem, which is posted through mUIHandler. getExecute instead returns the parsed
 * item directly. The companion picks which instance to use, and the URL prefix, from a
 * RequestItem's security string.
 */
package com.zentalia.network

import android.os.Handler
import android.os.Looper
import com.dynatrace.android.callback.OkCallback
import com.zentalia.request.RequestItem
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

open class HttpRequestUtils {
    /**
     * Although lateinit, it is always set in init. It is protected so a subclass can swap in
     * another client after this init; each request uses whichever client is current when it is
     * built.
     */
    protected lateinit var mOkHttpClient: OkHttpClient
    private val mUIHandler: Handler

    init {
        val builder = OkHttpClient.Builder()
            .readTimeout(OkHttpDataUtil.getReadTimeOut().toLong(), TimeUnit.SECONDS)
            .writeTimeout(OkHttpDataUtil.getWriteTimeOut().toLong(), TimeUnit.SECONDS)
            .connectTimeout(OkHttpDataUtil.getConnectTimeOut().toLong(), TimeUnit.SECONDS)
        mOkHttpClient = builder.build()
        // Bound to the main looper, so every ResultCallback method runs on the main thread.
        mUIHandler = Handler(Looper.getMainLooper())
    }

    /**
     * 解析截取返回数据
     *
     * @param response
     */
    private fun parseResponse(response: Response?): OkHttpResponseItem? {

        // A null response yields a null item, which sendSuccessCallBack still delivers to
        // onSuccess.
        if (response == null) {
            return null
        }
        val `object` = OkHttpResponseItem()
        // bytes() reads the whole body into memory. headers and code are set only after it
        // succeeds, so after an IOException the item holds just the exception's message as bytes,
        // with code at its default and headers unset. Any other throwable returns the item in
        // whatever state it had reached.
        try {
            val byteArray = response.body!!.bytes()
            `object`.bytes = byteArray
            `object`.headers = response.headers
            `object`.code = response.code

        } catch (e: IOException) {
           `object`.bytes = (e.message ?: e.toString()).toByteArray()
        } catch (e: Throwable) {
        }

        return `object`
    }

    /**
     * 功能 ：数据返回回调函数
     */
     abstract class ResultCallback {
        /**
         * Called for every response that reached onResponse, whatever its HTTP status, so a 404
         * arrives here too; the status is in the item's code.
         */
        abstract fun onSuccess(response: OkHttpResponseItem?)

        /**
         * Receives the IOException from a failed call, or the exception built in a *Request
         * method.
         */
        abstract fun onFailure(e: Exception)
    }

    /**
     * Key/value pair. Most overloads send it as a header; buildPostRequest(url, params) and the
     * formParams lists send it as a form field.
     */
    open class Param {
        internal lateinit var key: String
        internal lateinit var value: String

        constructor(key: String, value: String) {
            this.key = key
            this.value = value
        }

        /**
         * Leaves key and value unset. They must be assigned before the Param is used, or reading
         * them throws UninitializedPropertyAccessException.
         */
        constructor() {}
    }

    /**
     * Every handle*Response method has this shape: OkCallback.d or OkCallback.e receives the call
     * and its outcome first, then the result is posted to the main thread through sendFailCallback
     * or sendSuccessCallBack.
     */
    private fun handleGETResponse(request: Request, callback: ResultCallback?) {
        OkCallback.a(mOkHttpClient.newCall(request), object : Callback {
            override fun onFailure(call: Call,e: IOException) {
                OkCallback.d(call, e)
                sendFailCallback(callback, e)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call,response: Response) {
                OkCallback.e(call, response)
                val item = parseResponse(response)
                sendSuccessCallBack(callback, item)
            }
        })
    }

    /**
     * Builds a bare GET with no extra headers, for get(url, callback).
     */
    private fun handleGETResponse(url: String, callback: ResultCallback?) {
        val request = Request.Builder().url(url).build()

        OkCallback.a(mOkHttpClient.newCall(request), object : Callback {
            override fun onFailure(call: Call,e: IOException) {
                OkCallback.d(call, e)
                sendFailCallback(callback, e)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call,response: Response) {
                OkCallback.e(call, response)
                val item = parseResponse(response)
                sendSuccessCallBack(callback, item)
            }
        })
    }

    private fun handlePOSTResponse(request: Request, callback: ResultCallback?) {
        OkCallback.a(mOkHttpClient.newCall(request), object : Callback {
            override fun onFailure(call: Call,e: IOException) {
                OkCallback.d(call, e)
                sendFailCallback(callback, e)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call,response: Response) {
                OkCallback.e(call, response)
                val item = parseResponse(response)
                sendSuccessCallBack(callback, item)
            }
        })
    }

    private fun handlePUTResponse(request: Request, callback: ResultCallback?) {
        OkCallback.a(mOkHttpClient.newCall(request), object : Callback {
            override fun onFailure(call: Call,e: IOException) {
                OkCallback.d(call, e)
                sendFailCallback(callback, e)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call,response: Response) {
                OkCallback.e(call, response)
                val item = parseResponse(response)
                sendSuccessCallBack(callback, item)
            }
        })
    }

    private fun handleDelResponse(request: Request, callback: ResultCallback?) {
        OkCallback.a(mOkHttpClient.newCall(request), object : Callback {
            override fun onFailure(call: Call,e: IOException) {
                OkCallback.d(call, e)
                sendFailCallback(callback, e)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                OkCallback.e(call, response)
                val item = parseResponse(response)
                sendSuccessCallBack(callback, item)
            }
        })
    }

    /**
     * GET 请求，params 作为 http header

     * @param params
     * *
     * @param url
     * *
     * @param callback
     */
    private fun getRequest(params: List<Param>?,url: String, callback: ResultCallback?) {
        val request = buildGetRequestHeader(url, params)
        if (request == null) {
            sendFailCallback(callback, Exception("okhttp Request is nullponter"))
            return
        }
        handleGETResponse(request, callback)
    }

    private fun getRequest(url: String, callback: ResultCallback?) {
        handleGETResponse(url, callback)
    }

    /**
     * Here params become form fields, not headers, because this reaches buildPostRequest(url,
     * params).
     */
    private fun postRequest(url: String, callback: ResultCallback?, params: List<Param>?) {

        val request = buildPostRequest(url, params)
        if (request == null) {
            sendFailCallback(callback, Exception("okhttp Request is nullponter"))
            return
        }
        handlePOSTResponse(request, callback)
    }

    /**
     * 主要是 http 请求的 表单 传递过程

     * @param url
     * *
     * @param callback
     * *
     * @param formParams
     */
    private fun postRequest(url: String, callback: ResultCallback?, params: List<Param>?, formParams: List<Param>?) {
        val request = buildPostRequest(url, params, formParams)
        if (request == null) {
            sendFailCallback(callback, Exception("okhttp Request is nullponter"))
            return
        }
        handlePOSTResponse(request, callback)
    }

    /**
     * http 请求的字符串数据传递过程
     * @param url
     * *
     * @param callback
     * *
     * @param content
     */
    private fun postRequest(url: String, callback: ResultCallback?, params: List<Param>?, content: String) {
        val request = buildPostRequest(url, params, content)
        if (request == null) {
            sendFailCallback(callback, Exception("okhttp Request is nullponter"))
            return
        }
        handlePOSTResponse(request, callback)
    }

    private fun putRequest(url: String, callback: ResultCallback?, params: List<Param>?, file: File) {
        val request = buildPutRequest(url, params, file)
        if (request == null) {
            sendFailCallback(callback, Exception("okhttp Request is nullponter"))
            return
        }
        handlePUTResponse(request, callback)
    }

    private fun putRequest(url: String, callback: ResultCallback?, params: List<Param>?, formParams: List<Param>?) {
        val request = buildPutRequest(url, params, formParams)
        if (request == null) {
            sendFailCallback(callback, Exception("okhttp Request is nullponter"))
            return
        }
        handlePUTResponse(request, callback)
    }

    private fun putRequest(url: String, callback: ResultCallback?, params: List<Param>?, content: String) {
        val request = buildPutRequest(url, params, content)
        if (request == null) {
            sendFailCallback(callback, Exception("okhttp Request is nullponter"))
            return
        }
        handlePUTResponse(request, callback)
    }

    private fun delRequest(url: String, callback: ResultCallback?, params: List<Param>?) {
        val request = buildDelRequestHeader(url, params)
        if (request == null) {
            sendFailCallback(callback, Exception("okhttp Request is nullponter"))
            return
        }
        handleDelResponse(request, callback)
    }

    /**
     * Same request as the other delRequest, but with no headers.
     */
    private fun delRequest(url: String, callback: ResultCallback?) {
        val builder = Request.Builder()
            .url(url)
            .method("DELETE", ByteArray(0).toRequestBody())
        val request = builder.build()
        handleDelResponse(request, callback)
    }

    /**
     * addHeader appends, so two Params with the same key give two header lines instead of one
     * replacing the other. A null list adds none.
     */
    private fun buildGetRequestHeader(url: String, params: List<Param>?): Request {
        val builder = Request.Builder()
        if (params != null) {
            for (param in params) {
                builder.addHeader(param.key, param.value)
            }
        }

        val request = builder.url(url).build()
        return request
    }

    /**
     * Unlike the other builders, this puts params into a FormBody: params a=1 and b=2 give the
     * body a=1&b=2, sent as application/x-www-form-urlencoded. A null list sends an empty form.
     */
    private fun buildPostRequest(url: String, params: List<Param>?): Request {
        val builder = FormBody.Builder()
        if (params != null) {
            for (param in params) {
                builder.add(param.key, param.value)
            }
        }
        val body = builder.build()
        val requestBuilder = Request.Builder().url(url).post(body)
        return requestBuilder.build()
    }

    /**
     * params become headers and formParams become URL-encoded form fields. Either list may be
     * null.
     */
    private fun buildPostRequest(url: String, params: List<Param>?, formParams: List<Param>?): Request {
        val builder = Request.Builder()
        if (params != null) {
            for (param in params) {
                builder.addHeader(param.key, param.value)
            }
        }

        val formbuilder = FormBody.Builder()
        if (formParams != null) {
            for (param in formParams) {
                formbuilder.add(param.key, param.value)
            }
        }
        val body = formbuilder.build()

        val request = builder.url(url).post(body).build()
        return request
    }

    private fun buildPostRequest(url: String, params: List<Param>?, content: String): Request {
        val builder = Request.Builder()
        if (params != null) {
            for (param in params) {
                builder.addHeader(param.key, param.value)
            }
        }

        // With a null media type the body sets no Content-Type, so the server sees none unless a
        // Param adds one as a header. The string is encoded as UTF-8.
        val body = RequestBody.create(null, content)

        val request = builder.url(url).post(body).build()
        return request
    }

    private fun buildPutRequest(url: String, params: List<Param>?, file: File): Request {
        val builder = Request.Builder()
        if (params != null) {
            for (param in params) {
                builder.addHeader(param.key, param.value)
            }
        }
        // The body is typed application/octet-stream, and its length is the file's length. The
        // file is read when the request is written, not here.
        val body = RequestBody.create(MEDIA_OBJECT_STREAM, file)
        return builder.url(url).put(body).build()
    }

    private fun buildPutRequest(url: String, params: List<Param>?, formParams: List<Param>?): Request {
        val builder = Request.Builder()
        if (params != null) {
            for (param in params) {
                builder.addHeader(param.key, param.value)
            }
        }

        val formbuilder = FormBody.Builder()
        if (formParams != null) {
            for (param in formParams) {
                formbuilder.add(param.key, param.value)
            }
        }
        val body = formbuilder.build()

        val request = builder.url(url).put(body).build()
        return request
    }

    private fun buildPutRequest(url: String, params: List<Param>?, content: String): Request {
        val builder = Request.Builder()
        if (params != null) {
            for (param in params) {
                builder.addHeader(param.key, param.value)
            }
        }
        // Unlike the POST string overload, the PUT string body is labelled JSON in UTF-8.
        val body = RequestBody.create(JSON, content)
        val request = builder.url(url).put(body).build()
        return request
    }


    /**
     * Delete 请求，params 作为 http header
     *
     * @param params
     */
    private fun buildDelRequestHeader(url: String, params: List<Param>?): Request {

        val builder = Request.Builder()
        if (params != null) {
            for (param in params) {
                builder.addHeader(param.key, param.value)
            }
        }
        // The DELETE is sent with a zero-length body rather than none.
        val request =
            builder.url(url).method("DELETE", ByteArray(0).toRequestBody()).build()
        return request
    }

    /**
     * 执行请求 同步请求
     *
     * @param url
     */
    private fun getExecuteRequest(url: String): OkHttpResponseItem? {
        // The parsed item goes straight back to the caller instead of through mUIHandler. Any
        // exception is printed and gives null, as does a null response, so null alone does not say
        // which happened.
        val request = Request.Builder().url(url).build()
        val call = mOkHttpClient.newCall(request)
        try {
            val response = OkCallback.b(call)
            return parseResponse(response)
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return null
    }

    private fun sendFailCallback(callback: ResultCallback?, e: Exception) {
        // A null callback means the request still ran, but its outcome is dropped on the main
        // thread.
        mUIHandler.post(object : Runnable {
            override fun run() {
                if (callback != null) {
                    callback.onFailure(e)
                }
            }
        })
    }

    private fun sendSuccessCallBack(callback: ResultCallback?, item: OkHttpResponseItem?) {
        mUIHandler.post(object : Runnable {
            override fun run() {
                if (callback != null) {
                    callback.onSuccess(item)
                }
            }
        })
    }


    /**
     * 执行请求
     *
     * @param url
     */
    fun getExecute(url: String): OkHttpResponseItem? {
        // Plain GET with no headers, like get(url, callback), but returning the item instead of
        // posting it.
        return getExecuteRequest(url)
    }


    /**
     * GET 请求，params 作为 http header
     *
     * @param url
     * @param callback
     */
    operator fun get(params: List<Param>?, url: String, callback: ResultCallback?) {
        // Being an operator, this can also be written as utils[params, url, callback]. params
        // become request headers.
        getRequest(params,url,callback)
    }


    /**
     * GET 请求
     *
     * @param url
     * @param callback
     */
    operator fun get(url: String, callback: ResultCallback?) {
        // The two-argument indexed form; no headers are added.
        getRequest(url,callback)
    }
    /**
     * 主要是 http 请求的字符串数据传递过程

     * @param url
     * *
     * @param callback
     * *
     * @param content
     */
    fun post(url: String, callback: ResultCallback?, params: List<Param>?, content: String) {
        // content carries no Content-Type of its own, whereas put with content labels it as JSON.
        postRequest(url,callback,params,content)
    }

    /**
     * 主要是 http 请求的 表单 传递过程

     * @param url
     * *
     * @param callback
     * *
     * @param formParams
     */
    fun post(url: String, callback: ResultCallback?, params: List<Param>?, formParams: List<Param>?) {
        // params become headers and formParams the form body.
        postRequest(url,callback,params,formParams)
    }

    fun post(url: String, callback: ResultCallback?, params: List<Param>?) {
        // In this overload params become form fields, not headers.
        postRequest(url,callback,params)
    }

    /**
     * 主要是 http post 请求的表单数据传递过程

     * @param url
     * *
     * @param callback
     */
    fun post(url: String, callback: ResultCallback?) {
        // Sends an empty form body with no headers.
        postRequest(url ,callback,null)
    }

    /**
     * 主要是 http put 请求的数据流上传

     * @param url
     * *
     * @param callback
     * *
     * @param params
     * *
     * @param file
     */
    fun put(url: String, callback: ResultCallback?, params: List<Param>?, file: File) {
        // Sends the file as an application/octet-stream body, with params as headers.
        putRequest(url,callback,params,file)
    }

    /**
     * 主要是 http put 请求的表单数据传递过程

     * @param url
     * *
     * @param callback
     * *
     * @param params
     * *
     */
    fun put(url: String, callback: ResultCallback?, params: List<Param>?, formParams: List<Param>?) {
        putRequest(url,callback,params,formParams)
    }

    /**
     * 主要是 http put 请求的json数据传递过程

     * @param url
     * *
     * @param callback
     * *
     * @param params
     * *
     */
    fun put(url: String, callback: ResultCallback?, params: List<Param>?, content: String) {
        putRequest(url,callback,params,content)
    }

    /**
     * 主要是 http delete 请求，params 作为 http header

     */
    fun delete(params: List<Param>?, url: String, callback: ResultCallback?) {
        // params become headers of a DELETE with an empty body. Note that params comes first here
        // but last in delRequest.
        delRequest(url ,callback,params)
    }

    /**
     * 主要是 http delete 请求

     */
    fun delete(url: String, callback: ResultCallback?) {
        delRequest(url,callback)
    }

    companion object {

        /**
         * 数据 请求头部url normal
         */
        const val COMMAND_URL = "/httpapi.asp?command="
        @JvmField
        val JSON =
            "application/json; charset=utf-8".toMediaType()
        private val MEDIA_OBJECT_STREAM = "application/octet-stream".toMediaType()

        /**
         * Exact, case-sensitive match, so "HTTPS" or null counts as unencrypted.
         */
        private fun isHttpsEncrypted(security: String?): Boolean {
            return "https" == security
        }

        private fun isHttps2Encrypted(security: String?): Boolean {
            return "https/2.0" == security
        }

        private fun isEncryptedFirmware(security: String?): Boolean {
            return isHttpsEncrypted(security) || isHttps2Encrypted(security)
        }

        /**
         * Exactly "https" yields EncryptedOkHttp.getInstance() and exactly "https/2.0" yields
         * EncryptedNewOkHttp.getInstance(). Any other value, null included, yields
         * OkHttpUtils.getInstance(). The outer check passes only for those two strings, so the
         * else branch always means "https/2.0".
         */
        @JvmStatic
        fun getRequestUtils(item: RequestItem): HttpRequestUtils {
            if (isEncryptedFirmware(item.security)) {
                return if (isHttpsEncrypted(item.security)) {
                    EncryptedOkHttp.getInstance()
                } else {
                    EncryptedNewOkHttp.getInstance()
                }
            }
            return OkHttpUtils.getInstance()
        }



        @JvmStatic
        fun getRequestPrefix(item: RequestItem): String {
            return if (isEncryptedFirmware(item.security)) {
                "https://" + item.ip + COMMAND_URL
            } else "http://" + item.ip + COMMAND_URL
        }
    }

}
