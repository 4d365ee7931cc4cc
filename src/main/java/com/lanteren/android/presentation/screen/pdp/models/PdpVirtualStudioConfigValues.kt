/*
 * Groups an asset URL, a reason id and a list of store codes into one immutable value.
 */
package com.lanteren.android.presentation.screen.pdp.models

data class PdpVirtualStudioConfigValues(
    val assetUrl: String,
    val reasonId: String,
    val storeCodeList: List<String>,
)
