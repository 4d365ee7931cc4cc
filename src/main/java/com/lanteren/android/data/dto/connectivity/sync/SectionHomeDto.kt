/*
 * Decodes the home section of a sync payload, where connected-object and light-up data are each
 * optional and default to null.
 */
package com.lanteren.android.data.dto.connectivity.sync

import com.lanteren.android.data.dto.connectivity.lightup.LightUpSectionDto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SectionHomeDto(
    @SerialName("section_connected_object")
    val sectionConnectedObject: SectionConnectedObjectDto? = null,
    @SerialName("section_light_up")
    val lightUpSection: LightUpSectionDto? = null
)
