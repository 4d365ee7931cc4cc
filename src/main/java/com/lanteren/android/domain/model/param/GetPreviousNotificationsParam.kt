/*
 * Pairs a geoLocId with an Int page number; neither is nullable.
 */
package com.lanteren.android.domain.model.param

data class GetPreviousNotificationsParam(
    val geoLocId: String,
    val page: Int
)
