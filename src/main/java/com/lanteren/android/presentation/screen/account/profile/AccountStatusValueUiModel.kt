/*
 * UI mirror of the domain account status values, matched one to one.
 */
package com.lanteren.android.presentation.screen.account.profile

enum class AccountStatusValueUiModel {
    UNKNOWN,
    UNACTIVATED,
    ACTIVATED,
    OTHER
}
