/*
 * Holds a single rmsCode string for the store mode affiliation UI.
 */
package com.lanteren.android.presentation.screen.account.userworldwideid.models

data class StoreModeAffiliationUiModel(
    val rmsCode: String
)
