package com.lanteren.android.data.net.interceptor

import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * In order to be able to use a suspending function in the server response authenticator.
 *
 * @see SuspendInterceptor
 */
abstract class SuspendAuthenticator : Authenticator {
    abstract suspend fun authenticateSuspendable(response: Response): Request?

    override fun authenticate(
        route: Route?,
        response: Response,
    ): Request? {
        // Blocks the OkHttp thread for the whole suspend call; the route argument is dropped and
        // never reaches authenticateSuspendable.
        return runBlocking {
            authenticateSuspendable(response)
        }
    }
}
