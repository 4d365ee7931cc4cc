/*
 * Serves `ReferenceDataSource` through the Retrofit `ReferenceApiV3`. `getReference` turns an
 * enqueued asynchronous call into a suspend result with `suspendCoroutine`, and it keeps the
 * `Call` so that `interruptGetReference` can cancel it. The two role switches send the target
 * `UserRole` with the token and call `execute()` synchronously on the caller's thread. Both
 * response handlers follow one rule: a non-2xx status, a missing body or a failed mapping is
 * logged and turned into `Result.Error(Unit)`, so callers get no detail about the cause.
 */
package com.lanmezo.session.datasource.reference.v3

import android.content.Context
import android.net.Uri
import com.lanmezo.httpclient.AuthorizationToken
import com.lanmezo.httpclient.LanmeZoHeaders
import com.lanmezo.pratik.Result
import com.lanmezo.pratik.logs.Logger
import com.lanmezo.session.Reference
import com.lanmezo.session.ReferenceUpdate
import com.lanmezo.session.datasource.reference.ReferenceDataSource
import com.lanmezo.session.datasource.reference.v3.startup.ReferenceStartupResponseEntity
import com.lanmezo.session.datasource.reference.v3.startup.toReference
import com.lanmezo.session.datasource.reference.v3.switchRole.ReferenceSwitchRequestEntity
import com.lanmezo.session.datasource.reference.v3.switchRole.ReferenceSwitchResponseEntity
import com.lanmezo.session.datasource.reference.v3.switchRole.toReferenceUpdate
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ReferenceDataSourceV3Impl @Inject constructor(
    private val referenceApi: ReferenceApiV3,
    private val context: Context
) : ReferenceDataSource {

    /**
     * Holds only the most recent startup call. Each `getReference` overwrites it, and it stays
     * null until the first request.
     */
    private var ongoingGetReferenceCall: Call<ReferenceStartupResponseEntity>? = null

    /**
     * Checks success through the raw OkHttp response (status 200–299). For example, a 404 logs its
     * code and error body and returns an error without reading the body.
     */
    private fun onGetReferenceResponse(
        response: Response<ReferenceStartupResponseEntity>
    ): Result<Reference, Unit> {
        val rawResponse = response.raw()
        val body: ReferenceStartupResponseEntity? = response.body()
        return if (!rawResponse.isSuccessful) {
            Logger.e(
                tag = Logger.tag,
                message = "getReferenceResponse",
                data = arrayOf(
                    "code" to rawResponse.code,
                    "error" to response.errorBody().toString()
                )
            )
            Result.Error(Unit)
        } else {
            try {
                // A 2xx reply with no body makes `checkNotNull` throw `IllegalStateException`,
                // which the catch below turns into an error result.
                checkNotNull(body)
                val reference = body.toReference()
                Result.Success(reference)
            } catch (exception: Exception) {
                Logger.e(
                    tag = Logger.tag,
                    message = "getReferenceResponse",
                    data = arrayOf(
                        "exception" to exception,
                        "body" to body.toString()
                    )
                )
                Result.Error(Unit)
            }
        }
    }

    /**
     * Applies the same status, body and mapping checks as `onGetReferenceResponse`, but converts
     * the body with `toReferenceUpdate`.
     */
    private fun onSwitchResponse(
        response: Response<ReferenceSwitchResponseEntity>
    ): Result<ReferenceUpdate, Unit> {
        val rawResponse = response.raw()
        val body: ReferenceSwitchResponseEntity? = response.body()
        return if (!rawResponse.isSuccessful) {
            Logger.e(
                tag = Logger.tag,
                message = "onSwitchResponse",
                data = arrayOf(
                    "code" to rawResponse.code,
                    "error" to response.errorBody().toString()
                )
            )
            Result.Error(Unit)
        } else {
            try {
                checkNotNull(body)
                val referenceUpdate = body.toReferenceUpdate()
                Result.Success(referenceUpdate)
            } catch (exception: Exception) {
                Logger.e(
                    tag = Logger.tag,
                    message = "onSwitchResponse",
                    data = arrayOf(
                        "exception" to exception,
                        "body" to body.toString()
                    )
                )
                Result.Error(Unit)
            }
        }
    }

    override suspend fun getReference(uri: Uri): Result<Reference, Unit> {
        // The coroutine suspends until Retrofit calls exactly one of the two callbacks, and that
        // callback resumes it once.
        return suspendCoroutine { continuation ->
            val call = referenceApi.getReference(
                create(context, uri)
            )
            call.enqueue(
                object : Callback<ReferenceStartupResponseEntity> {
                    override fun onFailure(
                        call: Call<ReferenceStartupResponseEntity>,
                        t: Throwable
                    ) {
                        Logger.e(
                            tag = Logger.tag,
                            message = "getReference::onFailure",
                            data = arrayOf(
                                "t" to t
                            )
                        )
                        // Network failures end here. A call cancelled through
                        // `interruptGetReference` is also reported by Retrofit through
                        // `onFailure`, so the suspended caller gets an error instead of waiting
                        // forever.
                        continuation.resume(Result.Error(Unit))
                    }

                    override fun onResponse(
                        call: Call<ReferenceStartupResponseEntity>,
                        response: Response<ReferenceStartupResponseEntity>
                    ) {
                        continuation.resume(onGetReferenceResponse(response))
                    }
                }
            )
            // Kept so that interruptGetReference can cancel the pending request
            ongoingGetReferenceCall = call
        }
    }

    /**
     * Does nothing while no request has been made, because the field is still null.
     */
    override fun interruptGetReference() {
        ongoingGetReferenceCall?.cancel()
    }

    /**
     * Sends `UserRole.Attendee` with the token as an external authorization header. `execute()`
     * blocks the current thread, and an `IOException` it throws is not caught here, so it reaches
     * the caller rather than becoming `Result.Error`.
     */
    override suspend fun switchToAttendee(token: AuthorizationToken): Result<ReferenceUpdate, Unit> {
        val requestEntity =
            ReferenceSwitchRequestEntity.create(UserRole.Attendee)
        val response = referenceApi
            .switchRole(
                authorization = LanmeZoHeaders.Authorization.External(token),
                body = requestEntity
            )
            .execute()
        return onSwitchResponse(response = response)
    }

    /**
     * Matches `switchToAttendee` but requests `UserRole.Guest`. Network exceptions from
     * `execute()` again propagate to the caller.
     */
    override suspend fun switchToGuest(token: AuthorizationToken): Result<ReferenceUpdate, Unit> {
        val requestEntity =
            ReferenceSwitchRequestEntity.create(UserRole.Guest)
        val response = referenceApi
            .switchRole(
                authorization = LanmeZoHeaders.Authorization.External(token),
                body = requestEntity
            )
            .execute()
        return onSwitchResponse(response = response)
    }
}
