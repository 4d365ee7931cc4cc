/*
 * Ties a global layout listener on the view's root view to the given lifecycle. It is added when
 * the lifecycle is created and removed when it is destroyed, and then this observer unregisters
 * itself.
 */
package com.lanteren.android.presentation.lifecycleaware

import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import app.keyboard.KeyboardVisibilityGlobalLayoutListener

/**
 * Watches the root view's global layout while the lifecycle is created
 * to report keyboard visibility changes to the listener.
 */
class KeyboardVisibilityListener(
    view: View,
    private val lifecycle: Lifecycle,
    @JvmField internal val listener: OnKeyboardVisibilityListener,
) : DefaultLifecycleObserver {
    /**
     * Resolved once from the given view at construction, so adding and removing both go through
     * the same root view.
     */
    @JvmField internal val rootView: View = view.rootView
    /**
     * A single instance is kept so the listener added in onCreate is exactly the one removed in
     * onDestroy.
     */
    private val globalLayoutListener = KeyboardVisibilityGlobalLayoutListener(this@KeyboardVisibilityListener)

    interface OnKeyboardVisibilityListener {
        fun onKeyboardVisible()
        fun onKeyboardHidden()
    }

    init {
        lifecycle.addObserver(this@KeyboardVisibilityListener)
    }

    override fun onCreate(owner: LifecycleOwner) {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        lifecycle.removeObserver(this@KeyboardVisibilityListener)
    }
}
