/*
 * Declares one callback that answers a back press with a Boolean result.
 */
package com.lanteren.android.presentation.screen.main

interface OnBackPressedListener {
    fun onBackPressed(): Boolean
}
