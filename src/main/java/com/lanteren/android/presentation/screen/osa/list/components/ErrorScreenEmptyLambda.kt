/*
 * Private composable object with an empty invoke, drawing no content.
 */
package com.lanteren.android.presentation.screen.osa.list.components

import androidx.compose.runtime.Composable

private object ErrorScreenEmptyLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
    }
}
