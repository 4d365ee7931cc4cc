/*
 * Groups three per-locale boolean flags, all false by default.
 */
package com.lanteren.android.presentation.screen.account.myinformation.models

data class MyInfoLocaleFlags(
    val isJP: Boolean = false,
    val isCN: Boolean = false,
    val isTH: Boolean = false,
)
