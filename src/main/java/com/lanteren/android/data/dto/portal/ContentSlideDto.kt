/*
 * Serializable slide subtype pairing an id and overridden type with portal data.
 */
package com.lanteren.android.data.dto.portal

import kotlinx.serialization.Serializable

@Serializable
internal data class ContentSlideDto(
    val id: String,
    override val type: String,
    val data: PortalDataDto,
) : SlideDto()
