/*
 * Private composable object whose invoke is empty and draws no UI.
 */
package com.lanteren.android.presentation.screen.osa.list.components

import androidx.compose.runtime.Composable

private object LoadingScreenEmptyLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
    }
}
