/*
 * Pairs an account status for the UI with an optional cid string.
 */
package com.lanteren.android.presentation.screen.account.profile

data class AccountStatusUiModel(
    val status: AccountStatusValueUiModel,
    val cid: String?
)
