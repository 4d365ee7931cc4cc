/*
 * Holds config revision numbers, the connected-objects config URL, and the lowest authorized app
 * and Android versions, with optional texts for those version limits.
 */
package com.lanteren.foundation.model.domain.model.config.version

import kotlinx.serialization.Serializable

/**
 * No field has a default value, so decoding with default settings needs every key present.
 */
@Serializable
data class ConfigsVersion(
    val appConfigRevision: Long,
    val connectedObjectsConfigRevision: Long,
    val connectedObjectsConfigUrl: String,
    val lastAuthorizedVersionCode: Int,
    val lastAuthorizedVersionCodeSubtitle: String?,
    val androidMinOsAuthorizedVersion: Int,
    val androidMinOsAuthorizedVersionTitle: String?,
    val androidMinOsAuthorizedVersionSubTitle: String?,
)
