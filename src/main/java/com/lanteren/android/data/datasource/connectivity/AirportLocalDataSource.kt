/*
 * Keeps an airport list in memory in one app-wide instance; airportList reads as empty while
 * nothing is set.
 */
package com.lanteren.android.data.datasource.connectivity

import com.lanteren.foundation.model.domain.model.connectivity.travel.Airport
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AirportLocalDataSource @Inject constructor() {
    var airports: ArrayList<Airport>? = null
    val airportList: List<Airport> get() = airports ?: listOf()
}
