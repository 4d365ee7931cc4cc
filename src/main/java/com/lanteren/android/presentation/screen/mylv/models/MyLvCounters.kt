/*
 * Holds per-section counts that start at zero; the fields are var, so an instance can be updated
 * in place.
 */
package com.lanteren.android.presentation.screen.mylv.models

data class MyLvCounters(
    var repairsCounter: Int = 0,
    var ordersCounter: Int = 0,
    var certificatesCounter: Int = 0,
    var exclusiveOfferCounter: Int = 0,
    var appointmentsCounter: Int = 0
)
