/*
 * Converts the serialized config-version payload into the domain ConfigsVersion, copying
 * revisions, URL and texts field by field.
 */
package com.lanteren.android.data.dto.config.mapper

import com.lanteren.android.data.dto.config.version.ConfigsVersionDto
import com.lanteren.foundation.model.domain.model.config.version.ConfigsVersion

/**
 * Missing or non-numeric numbers become 0: a null androidLastAuthorizedVersion gives 0, and
 * androidMinOsAuthorizedVersion "26" gives 26, while "8.0" or null gives 0.
 */
fun ConfigsVersionDto.toConfigsVersion() =
	ConfigsVersion(
		appConfigRevision = lvSyncRevision,
		connectedObjectsConfigRevision = connectedObjectsRevision,
		connectedObjectsConfigUrl = connectedObjectsSyncUrl,
		lastAuthorizedVersionCode = lastAuthorizedVersionCode ?: 0,
		lastAuthorizedVersionCodeSubtitle = lastAuthorizedVersionCodeSubtitle,
		androidMinOsAuthorizedVersion = androidMinOsAuthorizedVersion?.toIntOrNull() ?: 0,
		androidMinOsAuthorizedVersionTitle = androidMinOsAuthorizedVersionTitle,
		androidMinOsAuthorizedVersionSubTitle = androidMinOsAuthorizedVersionSubTitle,

		)
