/*
 * Bundles a module QR code string with a name as one immutable value.
 */
package com.lanteren.android.domain.model.param

data class PairGeoLocModuleParam(
    val moduleQrCode: String,
    val geoLocModuleName: String
)
