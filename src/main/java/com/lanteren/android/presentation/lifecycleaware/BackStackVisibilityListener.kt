/*
 * Subscribes to the activity's support fragment manager back stack once the watched fragment is
 * created, and unsubscribes when it is destroyed. On each change it picks the last visible
 * fragment in the manager's list and calls the listener only if that fragment is the watched one.
 */
package com.lanteren.android.presentation.lifecycleaware

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Notifies the listener when, after a back stack change, the target fragment
 * is the topmost visible fragment again.
 */
class BackStackVisibilityListener(
    private val fragment: Fragment,
    private val listener: OnBackStackVisibilityListener,
) : DefaultLifecycleObserver, FragmentManager.OnBackStackChangedListener {
    /**
     * Set in onCreate, and back stack callbacks are registered only after that, so they never read
     * it uninitialised.
     */
    private lateinit var fragmentManager: FragmentManager

    interface OnBackStackVisibilityListener {
        fun onBackStackVisibilityChanged()
    }

    init {
        fragment.lifecycle.addObserver(this@BackStackVisibilityListener)
    }

    override fun onBackStackChanged() {
        // The list is reversed so the most recently added visible fragment wins. If no fragment is
        // visible the result is null and the listener is not called.
        val visibleFragment = fragmentManager.fragments.reversed().firstOrNull { it.isVisible }
        if (visibleFragment == fragment) {
            listener.onBackStackVisibilityChanged()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        fragmentManager = fragment.requireActivity().supportFragmentManager
        fragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        fragmentManager.removeOnBackStackChangedListener(this)
        fragment.lifecycle.removeObserver(this)
    }
}
