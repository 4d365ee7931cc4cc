package com.lanteren.android.presentation.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * This [DefaultLifecycleObserver] clears the delegate's binding when the observed lifecycle is destroyed.
 */
class ViewBindingClearObserver(private val delegate: FragmentViewBindingDelegate<*>) : DefaultLifecycleObserver {
    /**
     * Clearing on view destroy keeps the old view hierarchy from being held by the fragment after
     * onDestroyView.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        delegate.binding = null
    }
}
