package com.lanteren.android.presentation.screen.repairs.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs the resumed block each time the fragment's lifecycle reaches RESUMED.
 */
suspend fun RepairDetailBffFragment.resumedLifecycle() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // A new block is built on every resume, and repeatOnLifecycle cancels it when the
        // lifecycle drops below RESUMED.
        ResumedFragmentBlock(this@resumedLifecycle).onResumed()
    }
}
