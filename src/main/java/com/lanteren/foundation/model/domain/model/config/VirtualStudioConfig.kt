/*
 * Bundles an asset URL, a reason id and store codes for kotlinx.serialization.
 */
package com.lanteren.foundation.model.domain.model.config

import kotlinx.serialization.Serializable

@Serializable
data class VirtualStudioConfig(
    val assetUrl: String,
    val reasonId: String,
    val storeCodeList: List<String>,
)
