/*
 * Immutable pair of luggage id and name strings, compared by value.
 */
package com.lanteren.android.domain.model.param

data class PairLuggageParam(
    val luggageId: String,
    val luggageName: String
)
