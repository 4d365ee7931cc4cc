/*
 * Sends proposition actions through the Retrofit interface for the session's environment. Accept
 * and cancel PATCH the proposition with a fixed JSON body that sets its state. Sign uploads a
 * bitmap as a PNG multipart part. Each request carries an authorization header built from the
 * session config's hash, is enqueued at once, and its Call is returned. Results reach the caller
 * through one of three callback methods: success for a 2xx response, error for any other HTTP
 * response, and failure when no response arrives.
 */
package com.lanmezo.universal.internal.proposition

import android.graphics.Bitmap
import android.os.SystemClock
import com.lanmezo.universal.api.Apis
import com.lanmezo.universal.api.Environment
import com.lanmezo.universal.api.Headers
import com.lanmezo.universal.model.Session
import java.io.ByteArrayOutputStream
import net.midanex.sdk.util.OldLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class PropositionClient {
  companion object {
    private val log: OldLogger
	
	/**
	 * Created once, when the companion object is first used.
	 */
	init { log = OldLogger.get(PropositionClient::class.java.simpleName) }

    @JvmStatic
    fun accept(session: Session, propositionID: String, callback: AcceptCallback): Call<*> {
      log.d("accept()")
      val call: Call<Void> =
        api(session.environment())
			.patch(
				Headers.Authorization.TokenReference.with(session.config.hash()),
				propositionID,
				patchAccept()
			)
      call.enqueue(object : Callback<Void> {
        override fun onResponse(call: Call<Void>, response: Response<Void>) {
          // A non-2xx reply still counts as an answer, so it goes to the error callback rather
          // than the failure callback. The early return keeps the success callback from also
          // running.
          if (!response.isSuccessful) {
            log.e("accept.onResponse() " + response.code() + " " + response.message())
            callback.onAcceptError()
            return
          }
          log.d("accept.onResponse()")
          callback.onAcceptSuccess()
        }

        // Reached on I/O errors or when the returned Call is cancelled, with no HTTP status to
        // report.
        override fun onFailure(call: Call<Void>, throwable: Throwable) {
          log.e("accept.onFailure()", throwable)
          callback.onAcceptFailure()
        }
      })
      // The Call is already enqueued, so callers may only cancel it; enqueuing or executing it
      // again throws.
      return call
    }

    @JvmStatic
    fun api(environment: Environment): PropositionApi {
      // The API instance is looked up on every request for the given environment.
      return Apis.get(PropositionApi::class.java, environment)
    }

    @JvmStatic
    fun cancel(session: Session, propositionID: String, callback: CancelCallback): Call<*> {
      log.d("cancel()")
      val call: Call<Void> =
        api(session.environment())
			.patch(
				Headers.Authorization.TokenReference.with(session.config.hash()),
				propositionID,
				patchCancel()
			)
      call.enqueue(object : Callback<Void> {
        override fun onResponse(call: Call<Void>, response: Response<Void>) {
          // Same outcome rules as accept: a non-2xx reply goes to onCancelError, and
          // onCancelSuccess is skipped.
          if (!response.isSuccessful) { log.e("cancel.onResponse() " + response.code() + " " + response.message())
		  callback.onCancelError()
            return
          }
          log.d("cancel.onResponse()")
          callback.onCancelSuccess()
        }
		
        override fun onFailure(call: Call<Void>, throwable: Throwable) {
          log.e("cancel.onFailure()", throwable)
          callback.onCancelFailure()
        }
      })
      return call
    }

    /**
     * The state "accepted" is the only difference from the cancel body.
     */
    private fun patchAccept(): RequestBody {
      return RequestBody.create(
        "application/json".toMediaType(),
        "{\"proposition\":{\"state\":\"accepted\"}}"
      )
    }

    private fun patchCancel(): RequestBody {
      return RequestBody.create(
        "application/json".toMediaType(),
        "{\"proposition\":{\"state\":\"canceled\"}}"
      )
    }

    @JvmStatic
    fun sign(
      session: Session,
      propositionID: String,
      image: Bitmap,
      callback: SignCallback
    ): Call<*> {
      log.d("sign()")
      // The start time is used only to log how long the encoding took.
      val startMillis = SystemClock.elapsedRealtime()
      val out = ByteArrayOutputStream()
      // Encoding runs synchronously on the calling thread before the request is queued. PNG is
      // lossless, so Android ignores the quality value of 100.
      image.compress(Bitmap.CompressFormat.PNG, 100, out)
      val requestBody =
        RequestBody.create("image/png".toMediaType(), out.toByteArray())
      log.d("toByteArray in " + (SystemClock.elapsedRealtime() - startMillis) + "ms")
      // The image is sent as a form part named "file", with the filename "file".
      val call: Call<Void> =
        api(session.environment())
			.sign(
          Headers.Authorization.TokenReference.with(session.config.hash()),
          propositionID,
          MultipartBody.Part.createFormData("file", "file", requestBody)
        )
      call.enqueue(object : Callback<Void> {
        override fun onResponse(call: Call<Void>, response: Response<Void>) {
          if (!response.isSuccessful) {
            log.e("sign.onResponse() " + response.code() + " " + response.message())
            callback.onSignError()
            return
          }
          log.d("sign.onResponse()")
          callback.onSignSuccess()
        }

        override fun onFailure(call: Call<Void>, throwable: Throwable) {
          log.e("sign.onFailure()", throwable)
          callback.onSignFailure()
        }
      })
      return call
    }
  }

	/**
	 * Each interface separates HTTP errors from transport failures, and each request invokes
	 * exactly one of its three methods.
	 */
	interface AcceptCallback {
      fun onAcceptError()
      fun onAcceptFailure()
      fun onAcceptSuccess()
    }

	interface CancelCallback {
      fun onCancelError()
      fun onCancelFailure()
      fun onCancelSuccess()
    } interface SignCallback { fun onSignError(); fun onSignFailure(); fun onSignSuccess()
    }
}
