/*
 * Private composable object whose invoke emits no UI at all.
 */
package com.lanteren.android.presentation.screen.osa.list.components

import androidx.compose.runtime.Composable

private object EmptyScreenLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
    }
}
