package com.lanteren.android.presentation.screen.connectivity.meltalin.scan

import android.view.View

// fragmentType 0 starts pairing (permission check), any other value closes the screen
class ScanClickListener(private val fragment: ScanFragment, private val fragmentType: Int): (View) -> Unit {
    override fun invoke(view: View) {
        when (fragmentType) {
            // The cast yields null outside ScanActivity, so the click is then ignored.
            0 -> (fragment.activity as? ScanActivity)?.checkForPermissions()
            else -> fragment.activity?.finish()
        }
    }}
