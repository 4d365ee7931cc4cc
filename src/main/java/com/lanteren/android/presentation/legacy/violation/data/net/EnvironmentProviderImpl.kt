/*
 * Builds the app's endpoints from SharedPreferences. Properties with a getter read the preference
 * again on every access, so a changed setting takes effect on the next read. The fixed suffix
 * fields are set once. Service URLs are assembled from the slash-terminated base URL plus those
 * suffixes, and the domain defaults to the host part of that same base URL.
 */
package com.lanteren.android.presentation.legacy.violation.data.net

import android.content.SharedPreferences
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.foundation.model.domain.model.environment.Environment
import com.lanteren.foundation.model.domain.model.environment.MulesoftFeature

/**
 * Environment values read from the app settings, so a setting (for example [KEY_API_BASE_URL])
 * points the app at another server, such as one on this machine. An unset host falls back to this
 * machine; an unset key is empty.
 */
class EnvironmentProviderImpl(private val preferences: SharedPreferences) : EnvironmentProvider {

    /**
     * A stored value always wins over the default, even an empty one. Only a missing key falls
     * back to the default.
     */
    private fun setting(key: String, default: String = ""): String =
        preferences.getString(key, null) ?: default

    /**
     * Environment.valueOf throws for an unset key and for any name that matches no constant
     * exactly, case included. runCatching turns each of those into PROD.
     */
    override val environment: Environment
        get() = runCatching { Environment.valueOf(setting(KEY_ENVIRONMENT)) }.getOrDefault(Environment.PROD)

    private val apiBaseUrl: String
        get() = setting(KEY_API_BASE_URL, DEFAULT_API_BASE_URL).let { if (it.endsWith("/")) it else "$it/" }

    override val sensorsDataUrl: String get() = setting("sensors_data_url", apiBaseUrl + "sa")
    override val batchApiKey: String get() = setting("batch_api_key")
    override val envSubdomainSuffix: String get() = setting("env_subdomain_suffix")
    override val apiUrlSuffix: String = "api"
    override val previewApiUrlSuffix: String = "preview"
    override val environmentScheme: String get() = setting("environment_scheme", "lvapp://")
    override val boCatalogApiUrlSuffix: String = "catalog"
    override val boUserApiUrlSuffix: String = "user"
    override val boPublicationApiUrlSuffix: String = "publication"
    override val boCatalogApiUrl: String get() = "$apiBaseUrl$apiUrlSuffix/$boCatalogApiUrlSuffix/"
    override val boUserApiUrl: String get() = "$apiBaseUrl$apiUrlSuffix/$boUserApiUrlSuffix/"
    override val boPublicationApiUrl: String get() = "$apiBaseUrl$apiUrlSuffix/$boPublicationApiUrlSuffix/"
    override val googleSignInClientId: String get() = setting("google_sign_in_client_id")
    override val mojixPassword: String get() = setting("mojix_password")
    override val passAppLinkScheme: String get() = setting("pass_app_link_scheme", "lvpass://")
    override val paypalReturnUrl: String get() = setting("paypal_return_url", apiBaseUrl + "paypal/return")

    override fun getSecureUrlPrefix(secure: Boolean): String = if (secure) "secure." else ""

    /**
     * The fallback keeps the text between "://" and the next "/", which is host and port, so the
     * default base gives "localhost:8080". Secure and plain reads share this fallback. A base
     * without "://" keeps its whole text up to the first "/".
     */
    override fun getDomainSuffix(secure: Boolean): String =
        setting(if (secure) "secure_domain_suffix" else "domain_suffix", apiBaseUrl.substringAfter("://").substringBefore("/"))

    /**
     * The feature name is lowercased after the prefix, so a feature named FOO reads
     * "mulesoft_key_foo". An unset key gives an empty string.
     */
    override fun getMulesoftFeatureKey(feature: MulesoftFeature): String =
        setting("mulesoft_key_" + feature.name.lowercase())

    override fun resolveMulesoftFeature(feature: MulesoftFeature): String =
        setting("mulesoft_client_" + feature.name.lowercase())

    /**
     * A key stored with a type other than boolean makes SharedPreferences throw ClassCastException
     * here.
     */
    override fun isSandboxEnabled(): Boolean = preferences.getBoolean(KEY_SANDBOX, false)

    companion object {
        const val KEY_ENVIRONMENT = "environment"
        const val KEY_API_BASE_URL = "api_base_url"
        const val KEY_SANDBOX = "sandbox_enabled"
        const val DEFAULT_API_BASE_URL = "http://localhost:8080/"
    }
}
