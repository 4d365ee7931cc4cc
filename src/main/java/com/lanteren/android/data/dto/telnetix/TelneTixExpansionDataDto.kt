/*
 * Holds the decoded expansion panel list, which is null when the field is absent.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

@Serializable
data class TelneTixExpansionDataDto(
    val expansionPanelList: List<TelneTixExpansionPanelDto>? = null,
)
