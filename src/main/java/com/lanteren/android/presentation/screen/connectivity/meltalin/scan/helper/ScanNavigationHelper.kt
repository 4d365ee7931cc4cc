/*
 * Wraps fragment replacement for the scan bottom sheet in an injectable class, forwarding each
 * call unchanged to the companion-level replaceFragment of ScanBottomSheetRouter.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.helper

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanBottomSheetRouter
import javax.inject.Inject

@StabilityInferred(parameters = 1)
internal class ScanNavigationHelper @Inject constructor(
    private val router: ScanBottomSheetRouter,
) {
    /**
     * A null manager is passed straight through, so ScanBottomSheetRouter decides what happens
     * then; backStack is false unless the caller asks otherwise.
     */
    fun replaceFragment(
        supportFragmentManager: FragmentManager?,
        fragment: Fragment,
        tag: String,
        backStack: Boolean = false,
    ) = ScanBottomSheetRouter.replaceFragment(supportFragmentManager, fragment, tag, backStack)
}
