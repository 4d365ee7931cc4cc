/*
 * Gives the current app version as a non-null Int.
 */
package com.lanteren.android.domain.repository

interface AppVersionProvider {
    fun getCurrentAppVersion(): Int
}
