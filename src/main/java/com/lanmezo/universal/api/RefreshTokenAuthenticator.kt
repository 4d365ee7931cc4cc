/*
 * Recovers from authentication challenges on OkHttp calls by refreshing the access token and
 * retrying the request. authenticate blocks its calling thread under a lock while the agent's
 * callback-based refresh runs. It then returns either the original request with a new bearer
 * X-Authorization-Token header, or null after unregistering the agent.
 */
package com.lanmezo.universal.api

import com.lanmezo.httpclient.LanmeZoHeaders
import com.lanmezo.universal.Universal
import com.lanmezo.universal.agent.RefreshTokenCallback
import com.lanmezo.universal.agent.registration.createAccessTokensRequest
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RefreshTokenAuthenticator : Authenticator {
	override fun authenticate(route: Route?, response: Response): Request? {
		// Locking on the instance makes concurrent challenges on the same authenticator refresh
		// one at a time rather than in parallel.
		synchronized(this) {
			return runBlocking {
				// When no refresh token comes back, an empty string is used, so a refresh request
				// is still built and sent.
				val refreshToken = Universal.agent().get()?.refreshToken() ?: ""
				val request = createAccessTokensRequest(refreshToken)
				// suspendCoroutine bridges the callback API, and runBlocking holds OkHttp's thread
				// until one of the callbacks resumes the continuation.
				suspendCoroutine { continuation ->
					Universal.agent().refreshToken(
						request,
						object : RefreshTokenCallback {
							override fun onRefreshTokenError(error: RefreshTokenCallback.Error) {
								Universal.agent().unregister(UnregisterCallback())
								// Returning null tells OkHttp not to retry, so the caller receives
								// the failed response.
								continuation.resume(null)
							}

							override fun onRefreshTokenSuccess(success: RefreshTokenCallback.Success) {
								// The old header is removed before the new one is added, so the
								// retry carries only the fresh token.
								val newRequest = response.request.newBuilder()
									.removeHeader("X-Authorization-Token")
									.addHeader(
										name = "X-Authorization-Token",
										value = LanmeZoHeaders.Authorization.Bearer(
											success.registration.accessToken()
										).toString()
									)
									.build()

								continuation.resume(newRequest)
							}
						}
					)
				}
			}
		}
	}

	/**
	 * Both outcomes of the unregister call are ignored.
	 */
	class UnregisterCallback : com.lanmezo.universal.agent.UnregisterCallback {
		override fun onUnregisterError(error: com.lanmezo.universal.agent.UnregisterCallback.Error) {
		}

		override fun onUnregisterSuccess(success: com.lanmezo.universal.agent.UnregisterCallback.Success) {
		}
	}
}
