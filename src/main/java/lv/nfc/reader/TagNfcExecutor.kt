/*
 * Runs a two-round challenge exchange between an NfcV tag and a remote host and reports the host's
 * result through a callback. scanTag stores the request headers and an HTTP client, then hands the
 * work to a background thread. There, scanTagTask connects to the tag, sends it a generated
 * challenge, forwards the tag's reply to the host's check endpoint, writes the returned apdu back
 * to the tag, reads the tag's UID and posts everything to the information endpoint. The tag id,
 * headers and client live in instance fields shared by these steps. Tag failures surface as
 * LVTagException and HTTP failures as LVNetworkException, and every exception reaches
 * callback.error.
 */
package lv.nfc.reader

import android.nfc.tech.NfcV
import android.os.Handler
import android.os.Looper

import com.dynatrace.android.callback.OkCallback
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

import java.io.IOException
import java.util.concurrent.Executors

import lv.nfc.reader.data.exceptions.LVNetworkException
import lv.nfc.reader.data.exceptions.LVReadTagError
import lv.nfc.reader.data.exceptions.LVTagException
import lv.nfc.reader.data.models.LVTagInput
import lv.nfc.reader.data.models.LVTagResult
import lv.nfc.reader.data.models.TagCheckResponse
import lv.nfc.reader.utils.LVByteManipulation
import lv.nfc.reader.utils.LVChallengeGenerator
import lv.nfc.reader.utils.LVConstants

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor

class TagNfcExecutor {

    /**
     * Shared by the GET and POST paths to parse TagCheckResponse and LVTagResult and to turn the
     * allow list into a JSON array.
     */
    private val gson: Gson = GsonBuilder().create()
    /**
     * Assigned from the tag at the start of each scan task; nfcStep1, nfcStep2 and readUID copy
     * its bytes into their frames, so it must be set before any of them runs.
     */
    private lateinit var tagId: ByteArray
    /**
     * Assigned by scanTag before the worker starts and read by tagCheck and tagInformation on the
     * worker thread; a later scanTag call on the same instance overwrites it, as it does headers.
     */
    private lateinit var client: OkHttpClient

    private lateinit var headers: Map<String, String?>

    companion object {
        const val TAG = "SdkNfcReader"

        // Delivers the result on the main thread.
        private fun sendSuccessResult(callback: TagNfcExecutorCallback, result: LVTagResult?) {
            // A Handler on the main looper is created per call, so callback.success runs on the
            // main thread while the scan itself stays on the worker thread.
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post { callback.success(result) }
        }
    }

    /**
     * Closes only a connected tag and swallows any failure from close, so the error path in
     * scanTagTask still reports the original exception.
     */
    private fun closeNfcSafely(mNfc: NfcV?) {
        try {
            if (mNfc != null && mNfc.isConnected) {
                mNfc.close()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Each scanTag call gets a newly built client with OkHttp's default settings.
     */
    private fun getClient(): OkHttpClient {
        val log = HttpLoggingInterceptor()
        log.setLevel(HttpLoggingInterceptor.Level.BASIC)
        return OkHttpClient().newBuilder().build()
    }

    /**
     * The order is fixed: tagCheck needs the step-one reply, nfcStep2 needs the apdu that tagCheck
     * returns, and tagInformation needs the step-two reply plus the connectionId from that same
     * check.
     */
    private fun scanTagTask(input: LVTagInput, callback: TagNfcExecutorCallback) {
        try {
            val mNfc = input.nfc
            tagId = mNfc.tag.id
            mNfc.connect()
            val validationChallenge = LVChallengeGenerator().generateChallenge()
            val host = input.host
            val nfcStep1 = tagCheck(host, validationChallenge, nfcStep1(mNfc, validationChallenge))
            val apduResponse = nfcStep2(mNfc, nfcStep1.data.apdu)
            val uid = readUID(mNfc)
            val connectionId = nfcStep1.data.connectionId
            val tagInfo =
                tagInformation(host, apduResponse, connectionId, uid, input.cxidAllowList)
            // The result is posted before the tag is closed, and a null from tagInformation still
            // arrives through success.
            sendSuccessResult(callback, tagInfo)
            mNfc.close()
        } catch (e: Exception) {
            closeNfcSafely(input.nfc)
            // Unlike success, the error callback is invoked directly on the worker thread, for any
            // exception from NFC, network or JSON parsing.
            callback.error(e)
        }
    }

    /**
     * Builds a 20-byte frame in which offsets 3 to 10 hold 8 tag-id bytes and offsets 14 to 19
     * hold the first 6 challenge bytes. From the reply it keeps bytes 2 to 7 as hex, so a reply of
     * at least 8 bytes yields 12 hex characters. Any failure, including a reply that is too short,
     * becomes LVTagException lostTag carrying the class name and message; the caught exception's
     * cause is passed on, not the exception itself.
     */
    @Throws(LVTagException::class)
    private fun nfcStep1(nfc: NfcV, challenge: String): String {
        return try {
            val challengeBytes = LVByteManipulation.hexToBytes(challenge)
            val data = ByteArray(20)
            System.arraycopy(byteArrayOf(), 0, data, 0, 3)
            System.arraycopy(tagId, 0, data, 3, 8)
            System.arraycopy(byteArrayOf(), 0, data, 11, 3)
            System.arraycopy(challengeBytes, 0, data, 14, 6)
            var response = nfc.transceive(data)
            val shortResponse = ByteArray(6)
            System.arraycopy(response, 2, shortResponse, 0, 6)
            response = shortResponse
            LVByteManipulation.bytesToHex(response)
        } catch (e: Exception) {
            throw LVTagException(LVReadTagError.lostTag, "${e.javaClass.name}:${e.message}", e.cause)
        }
    }

    /**
     * Uses the same frame shape at 22 bytes, with three fixed bytes at offsets 11 to 13 and 8
     * decoded apdu bytes at offsets 14 to 21. The whole reply is Base64-encoded and trimmed of
     * leading and trailing characters at or below a space, such as line breaks.
     */
    @Throws(LVTagException::class)
    private fun nfcStep2(nfc: NfcV, apdu: String): String {
        return try {
            val challengeBytes = LVByteManipulation.hexToBytes(apdu)
            val data = ByteArray(22)
            System.arraycopy(byteArrayOf(), 0, data, 0, 3)
            System.arraycopy(tagId, 0, data, 3, 8)
            System.arraycopy(byteArrayOf(0x03, 0x90.toByte(), 0x00), 0, data, 11, 3)
            System.arraycopy(challengeBytes, 0, data, 14, 8)
            val response = nfc.transceive(data)
            LVByteManipulation.bytesToBase64(response).trim { it <= ' ' }
        } catch (e: Exception) {
            throw LVTagException(LVReadTagError.lostTag, "${e.javaClass.name}:${e.message}", e.cause)
        }
    }

    /**
     * Takes reply bytes 2 to 9, reverses them and returns hex; for example, bytes 01 through 08 at
     * those offsets give "0807060504030201". Failures map to technicalError rather than lostTag.
     */
    @Throws(LVTagException::class)
    private fun readUID(nfc: NfcV): String {
        return try {
            val uidBytes = byteArrayOf()
            System.arraycopy(tagId, 0, uidBytes, 2, 8)
            val uidResponse = nfc.transceive(uidBytes)
            val uidReversedBytes = ByteArray(8)
            System.arraycopy(uidResponse, 2, uidReversedBytes, 0, 8)
            val uidReversed = LVByteManipulation.reverseArray(uidReversedBytes)
            LVByteManipulation.bytesToHex(uidReversed)
        } catch (exception: Exception) {
            throw LVTagException(LVReadTagError.technicalError, exception.message, exception.cause)
        }
    }

    /**
     * Sends a GET to the host with the challenge and the step-one hex as query parameters, using
     * the shared headers. A 2xx reply is parsed into TagCheckResponse. A non-2xx reply throws
     * LVNetworkException with the HTTP status and message, and an IOException maps to status 0.
     * Gson parse errors are not IOExceptions, so they leave this method unwrapped.
     */
    @Throws(LVNetworkException::class)
    private fun tagCheck(host: String, challenge: String, apduRequest: String): TagCheckResponse {
        return try {
            val url = host.toHttpUrl().newBuilder().apply {
                addPathSegment("tag/check")
                addQueryParameter("challenge", challenge)
                addQueryParameter("apduRequest", apduRequest)
            }.build()

            val request = LVConstants.createRequest(url, headers)
            val response = OkCallback.b(client.newCall(request))
            val statusCode = response.code
            if (response.isSuccessful) {
                response.body?.let {
                    it.string()?.let { data ->
                        return gson.fromJson(data, TagCheckResponse::class.java)
                    } ?: throw LVNetworkException(LVReadTagError.technicalError.toString(), statusCode, "Empty Body")
                } ?: throw LVNetworkException(LVReadTagError.technicalError.toString(), statusCode, "No Body")
            } else {
                throw LVNetworkException(LVReadTagError.technicalError.toString(), statusCode, response.message)
            }

        } catch (exception: IOException) {
            throw LVNetworkException(LVReadTagError.technicalError.toString(), 0, exception.message)
        }
    }

    /**
     * POSTs a JSON object holding the step-two Base64, the connectionId, the reversed uid and the
     * allow list as an array. A 2xx body is parsed into LVTagResult, while any other status
     * returns null instead of throwing. IOException becomes LVTagException technicalError.
     */
    @Throws(LVTagException::class)
    private fun tagInformation(
        host: String,
        apdu: String,
        connectionId: String,
        uid: String,
        cxidAllowList: List<String>,
    ): LVTagResult? {
        return try {
            val url = host.toHttpUrl().newBuilder().apply {
                addPathSegment("tag/information")
            }.build()

            val mainObject = JsonObject().apply {
                addProperty("", apdu)
                addProperty("connectionId", connectionId)
                addProperty("uid", uid)
                add("cxidAllowList", gson.toJsonTree(cxidAllowList).asJsonArray)
            }

            val requestBody: RequestBody = mainObject.toString().toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )
            val request = LVConstants.createPostRequest(url, headers, requestBody)
            val response = OkCallback.b(client.newCall(request))
            if (response.isSuccessful) {
                return gson.fromJson(response.body!!.string(), LVTagResult::class.java)
            }
            null
        } catch (exception: IOException) {
            throw LVTagException(LVReadTagError.technicalError, "${exception.javaClass.name}:${exception.message}", exception.cause)
        }
    }

    /**
     * Stores the headers and a fresh client, then runs the scan on a new single-thread executor
     * and returns at once, so results arrive only through the callback.
     */
    fun scanTag(input: LVTagInput, callback: TagNfcExecutorCallback) {
        System.currentTimeMillis()
        this.headers = input.headers
        this.client = getClient()

        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            scanTagTask(input, callback)
        }
    }

}
