/*
 * Returns the activity's default ViewModel factory, read fresh at each call, with no caching in
 * this class.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

@Suppress("NOTHING_TO_INLINE")
internal class BeautyVtoDefaultFactory4(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
