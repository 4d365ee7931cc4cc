/*
 * Holds one shared composable lambda that draws the default seldaRia screen with four remembered
 * callback objects.
 */
package com.lanteren.android.presentation.screen.account.seldaria.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.mylv.UiLambdaDispatcher
import mock.DefaultValueSupplier

internal object ComposableSingletonsSeldaRiaComposableKt {
    val composableLambda: @Composable (() -> Unit) = @Composable {
        // Wrapping each object in remember keeps the same instance across recompositions, so the
        // screen gets stable arguments rather than new objects on every redraw.
        val onClick = remember { DefaultValueSupplier(11) };
        val onDismiss = remember { DefaultValueSupplier(12) };
        val onSelect = remember { UiLambdaDispatcher(28) };
        val onChange = remember { UiLambdaDispatcher(29) };
        seldaRiaScreenDefault(onClick, onDismiss, onSelect, onChange)
    }
}
