/*
 * Float latitude, float longitude and an integer radius, all required.
 */
package com.lanteren.android.presentation.screen.feed.models.uimodels

data class GeolocationUiModel(
    val latitude: Float,
    val longitude: Float,
    val radius: Int
)
