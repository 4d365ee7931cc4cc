/*
 * Holds a successful store mode affiliation result carrying its RMS code.
 */
package com.lanteren.android.presentation.screen.account.userworldwideid

sealed class StoreModeAffiliation {
    data class Success(val rmsCode: String) : StoreModeAffiliation()
}
