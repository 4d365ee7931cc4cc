/*
 * Returns the activity's ViewModelStore each time it is invoked, so the store is looked up then.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

@Suppress("NOTHING_TO_INLINE")
internal class BeautyVtoDefaultStore2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
