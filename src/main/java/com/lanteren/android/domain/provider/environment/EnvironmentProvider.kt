/*
 * Exposes settings for each environment as read-only properties: the current Environment, service
 * URLs and their suffixes, keys, schemes and return URLs. The functions work from an input
 * instead. A secure flag picks the URL prefix and the domain suffix. A MulesoftFeature maps to a
 * key string or to a resolved string. A plain Boolean tells whether the sandbox is on.
 */
package com.lanteren.android.domain.provider.environment

import com.lanteren.foundation.model.domain.model.environment.Environment
import com.lanteren.foundation.model.domain.model.environment.MulesoftFeature

interface EnvironmentProvider {
    val environment: Environment
    val sensorsDataUrl: String
    val batchApiKey: String
    val envSubdomainSuffix: String
    val apiUrlSuffix: String
    val previewApiUrlSuffix: String
    val environmentScheme: String
    val boCatalogApiUrl: String
    val boUserApiUrl: String
    val boCatalogApiUrlSuffix: String
    val boUserApiUrlSuffix: String
    val googleSignInClientId: String
    val boPublicationApiUrl: String
    val boPublicationApiUrlSuffix: String
    val mojixPassword: String
    val passAppLinkScheme: String
    val paypalReturnUrl: String

    fun getSecureUrlPrefix(secure: Boolean): String
    fun getDomainSuffix(secure: Boolean): String
    fun getMulesoftFeatureKey(feature: MulesoftFeature): String
    fun resolveMulesoftFeature(feature: MulesoftFeature): String
    fun isSandboxEnabled(): Boolean
}
