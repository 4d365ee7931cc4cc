/*
 * Maps one argument by kind: kind 0 expects a Throwable and returns Unit, any other kind returns
 * an airport's label.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.airport

import com.lanteren.foundation.model.domain.model.connectivity.travel.Airport
import kotlin.jvm.functions.Function1

class AirportLabelSelector(
    private val fragment: AirportListFragment,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as Throwable
            Unit
        }
        else -> with(AirportListFragment) {
            with(p1 as Airport) {
                // Example: with grouping on, an airport yields its country, otherwise its city.
                if (fragment.groupByCountry) country else city
            }
        }
    }
}
