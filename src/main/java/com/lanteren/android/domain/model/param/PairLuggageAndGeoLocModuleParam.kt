/*
 * Immutable value holding a luggage id, a module QR code and a name.
 */
package com.lanteren.android.domain.model.param

data class PairLuggageAndGeoLocModuleParam(
    val luggageId: String,
    val moduleQrCode: String,
    val name: String
)
