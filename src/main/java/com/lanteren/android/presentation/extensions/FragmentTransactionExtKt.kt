/*
 * Adds a removal of every fragment currently visible in the activity to this transaction, using
 * no_animation for all four transitions when there is something to remove.
 */
package com.lanteren.android.presentation.extensions

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

/**
 * Remove all visible fragment from the given activity
 */
fun FragmentTransaction.removeVisibleFragments(activity: FragmentActivity) {
    val fragments = activity.supportFragmentManager.fragments
    val visibleFragments = fragments.filter {
        it.isVisible
    }
    // Custom animations apply only to operations added after this call, so it has to come before
    // the remove calls.
    if (visibleFragments.isNotEmpty()) setCustomAnimations(
        com.lanteren.android.R.anim.no_animation,
        com.lanteren.android.R.anim.no_animation,
        com.lanteren.android.R.anim.no_animation,
        com.lanteren.android.R.anim.no_animation,
    )
    visibleFragments.forEach { fragment ->
        remove(fragment)
    }
}
