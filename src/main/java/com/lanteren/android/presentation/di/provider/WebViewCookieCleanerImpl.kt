/*
 * Clears all WebView cookies through the injected CookieManager and turns its callback into a
 * suspending call that returns a Result. The removal is started on the main dispatcher.
 */
package com.lanteren.android.presentation.di.provider

import android.webkit.CookieManager
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.domain.provider.auth.CookieCleaner
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext

@Singleton
class WebViewCookieCleanerImpl @Inject constructor(
    private val dispatchersProvider: CoroutineDispatchers,
    private val cookieManager: CookieManager,
) : CookieCleaner {

    override suspend fun clearAllCookies(): Result<Unit> =
        withContext(dispatchersProvider.main) {
            // suspendCoroutine waits until the callback resumes it once, and it cannot be
            // cancelled while it waits. A false outcome is returned as a failed Result with an
            // IllegalStateException and is never thrown.
            suspendCoroutine { continuation ->
                cookieManager.removeAllCookies { success ->
                    if (success) {
                        continuation.resume(Result.success(Unit))
                    } else {
                        continuation.resume(Result.failure(IllegalStateException("Cookie removal failed")))
                    }
                }
            }
        }

}
