/*
 * Holds the config-version JSON payload that toConfigsVersion turns into the domain model.
 */
package com.lanteren.android.data.dto.config.version

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs the three non-null fields; the others default to null when absent. SerialName
 * maps JSON keys to renamed properties, and the min-OS fields use their own names as keys.
 */
@Serializable
data class ConfigsVersionDto(
	@SerialName("lvAppConfigurationRevision")
	val lvSyncRevision: Long,
	@SerialName("connectedObjectsConfigurationRevision")
	val connectedObjectsRevision: Long,
	@SerialName("connectedObjectsConfigurationUrl")
	val connectedObjectsSyncUrl: String,
	@SerialName("androidLastAuthorizedVersion")
	val lastAuthorizedVersionCode: Int? = null,
	@SerialName("androidLastAuthorizedVersionDedicatedSubtitle")
	val lastAuthorizedVersionCodeSubtitle: String? = null,
	val androidMinOsAuthorizedVersion: String? = null,
	val androidMinOsAuthorizedVersionTitle: String? = null,
	val androidMinOsAuthorizedVersionSubTitle: String? = null,
)
