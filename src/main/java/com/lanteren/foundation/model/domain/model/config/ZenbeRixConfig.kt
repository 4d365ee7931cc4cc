/*
 * Holds five required strings with no defaults, so kotlinx.serialization rejects input that lacks
 * any of them.
 */
package com.lanteren.foundation.model.domain.model.config

import kotlinx.serialization.Serializable

@Serializable
data class ZenbeRixConfig(
    val domainUrl: String,
    val accountKey: String,
    val mobileSiteUrl: String,
    val subSiteId: String,
    val appNameAndroid: String,
)
