package com.lanteren.android.data.dto.portal

import com.lanteren.android.data.dto.linktype.ValmeFenDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "link" is read into valmeFen; renaming the property keeps the wire name.
 */
@Serializable
data class PortalCtaDto(
    val title: String,
    @SerialName("link") val valmeFen: ValmeFenDto,
)
