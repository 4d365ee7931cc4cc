/*
 * Logout after token refresh clears cookies first, then calls onLogout.
 */
package com.lanteren.android.presentation.legacy.dependonviolation.data.repository

internal suspend fun TwistAuthRepositoryImpl.refreshTokenNewTokensLogout(
) {
    cookieManagerProxy.clearCookies()
    // Cookies are already gone when getOrThrow turns a failed logout into an exception.
    onLogout().getOrThrow()
}
