/*
 * Wraps a fragment as a producer that returns that same fragment.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
