/*
 * Wraps a function that yields a view-model store owner and calls it again on each invocation.
 */
package com.lanteren.android.presentation.screen.webview

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val provider: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider()
}
