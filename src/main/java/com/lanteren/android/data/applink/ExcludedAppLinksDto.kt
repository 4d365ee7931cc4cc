/*
 * Serializable holder for excluded link strings plus a nullable last-upload value.
 */
package com.lanteren.android.data.applink

import kotlinx.serialization.Serializable

@Serializable
data class ExcludedAppLinksDto(
    val excludedLinks: List<String>,
    val lastUpload: String?,
)
