/*
 * Keeps one preview lambda that renders OsaKisaComposable with true and three empty callbacks.
 * kisaPreview returns that same instance on each read.
 */
package com.lanteren.android.presentation.screen.osa.form.kisa

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    private object KisaPreviewLambda {
        // Shared content showing OsaKisaComposable with no-op callbacks.
        val instance: @Composable () -> Unit = {
            OsaKisaComposable(true, {}, {}, {})
        }
    }
    val kisaPreview: @Composable () -> Unit
        get() = KisaPreviewLambda.instance
}
