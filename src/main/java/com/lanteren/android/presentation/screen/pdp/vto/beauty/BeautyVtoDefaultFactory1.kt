/*
 * Hands out the activity's default ViewModel factory, reading the property again on every call
 * with nothing cached here.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

@Suppress("NOTHING_TO_INLINE")
internal class BeautyVtoDefaultFactory1(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
