/*
 * Wraps a fragment as a function that always returns that instance.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import androidx.fragment.app.Fragment

internal class FragmentProducer<F: Fragment>(private val fragment: F) : () -> F {
    override fun invoke() = fragment
}
