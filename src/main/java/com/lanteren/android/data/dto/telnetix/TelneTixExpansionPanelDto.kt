/*
 * Holds one expansion panel; each field defaults to null, so absent keys still decode.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

@Serializable
data class TelneTixExpansionPanelDto(
    val uuid: String? = null,
    val title: String? = null,
    val description: String? = null,
)
