/*
 * Declares a suspend call that clears cookies and reports success or failure as Result<Unit>.
 */
package com.lanteren.android.domain.provider.auth

interface CookieCleaner {
    suspend fun clearAllCookies(): Result<Unit>
}
