/*
 * Supplies ViewModel creation extras from the optional provider, or from the activity's defaults
 * otherwise.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("NOTHING_TO_INLINE")
internal class BeautyVtoDefaultExtras6(private val extrasProvider: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProviderFn = extrasProvider
        val extras = extrasProviderFn?.invoke()
        // Both a null provider and a null result from it fall through to the activity defaults.
        if (extras != null) return extras
        return activity.defaultViewModelCreationExtras
    }
}
