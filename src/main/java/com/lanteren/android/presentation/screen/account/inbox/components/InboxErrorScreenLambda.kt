/*
 * Supplies a composable lambda whose body is empty, so calling it draws nothing.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

import androidx.compose.runtime.Composable

internal object InboxErrorScreenLambda {
    val instance: @Composable () -> Unit = {
    }
}
