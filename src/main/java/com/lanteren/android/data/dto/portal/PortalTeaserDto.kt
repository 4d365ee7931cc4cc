/*
 * Serializable form of a portal teaser: the JSON "deadline" string and an asset are required,
 * while title, surtitle, description and call to action default to null.
 */
package com.lanteren.android.data.dto.portal

import com.lanteren.android.data.dto.common.AssetDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PortalTeaserDto(
    @SerialName("deadline") val eventStartStringDateInUTC: String,
    val asset: AssetDto,
    val title: String? = null,
    val surtitle: String? = null,
    val description: String? = null,
    val cta: PortalCtaDto? = null,
)
