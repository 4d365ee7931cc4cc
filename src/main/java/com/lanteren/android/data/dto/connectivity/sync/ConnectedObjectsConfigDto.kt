/*
 * Serializable config model whose fields all default to null, so a payload lacking any of these
 * keys still decodes; only sectionHome reads a renamed key, section_home.
 */
package com.lanteren.android.data.dto.connectivity.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConnectedObjectsConfigDto(
    val assets: List<String>? = null,
    @SerialName("section_home")
    val sectionHome: SectionHomeDto? = null,
    val version: String? = null,
    val configRevision: Long? = null
)
