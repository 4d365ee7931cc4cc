/*
 * Logout step paired with cookie token exchange; calling it has no effect.
 */
package com.lanteren.android.presentation.legacy.dependonviolation.data.repository

internal suspend fun TwistAuthRepositoryImpl.cookieExchangeNewTokensLogout(
) {
}
