/*
 * Returns, by kind, an airport adapter bound to the host activity, a letter adapter, or the
 * fragment's country-list flag, which is false when arguments are absent.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.airport

import kotlin.jvm.functions.Function0

class AirportFragmentProvider(
    private val fragment: AirportListFragment,
    private val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        // Kind 0 requires the host activity to implement the airport selection listener, or the
        // cast throws.
        0 -> with(AirportListFragment) { AirportListAdapter(fragment.activity as AirportListAdapter.OnAirportSelectedListener) }
        1 -> with(AirportListFragment) { LetterListAdapter(fragment.requireContext(), fragment) }
        else -> with(AirportListFragment) { fragment.arguments?.getBoolean("IS_COUNTRY_LIST") == true }
    }
}
