/*
 * Pairs one day with its opening and closing times, all kept as plain strings.
 */
package com.lanteren.foundation.model.domain.model.storelocator

data class StoreOpeningHours(
       val dayOfWeek : String,
       val opens : String,
       val closes : String
)
