/*
 * Delegates to the injected CookieCleaner's clearAllCookies() from a suspending run(), returning
 * its result unchanged.
 */
package com.lanteren.android.domain.usecase.authentication.oauth

import com.lanteren.android.domain.provider.auth.CookieCleaner
import javax.inject.Inject

class ClearWebViewCookiesUseCase @Inject constructor(
    private val cookieCleaner: CookieCleaner,
) {
    suspend fun run() = cookieCleaner.clearAllCookies()
}
