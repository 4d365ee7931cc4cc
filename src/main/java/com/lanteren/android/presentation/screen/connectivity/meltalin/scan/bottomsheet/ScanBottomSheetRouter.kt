/*
 * Replaces whatever is in R.id.fragment_container with the given fragment in one transaction.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanteren.android.R
import javax.inject.Inject

class ScanBottomSheetRouter @Inject constructor() {
    companion object {
        /**
         * This sits in the companion, so callers need no injected instance. A null manager makes
         * the call do nothing. Without backStack, Back cannot restore the replaced fragment.
         */
        fun replaceFragment(
            supportFragmentManager: FragmentManager?,
            fragment: Fragment,
            tag: String,
            backStack: Boolean = false,
        ) {
            supportFragmentManager?.beginTransaction()?.apply {
                replace(R.id.fragment_container, fragment, tag)
                if (backStack) {
                    addToBackStack(tag)
                }
            }?.commit()
        }
    }
}
