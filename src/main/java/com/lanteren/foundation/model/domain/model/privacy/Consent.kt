/*
 * Represents a consent choice for each of six categories as a sealed set of serializable variants,
 * each passing its ConsentValue up to the shared value property so callers can read it without
 * matching on the subtype.
 */
package com.lanteren.foundation.model.domain.model.privacy

import kotlinx.serialization.Serializable

@Serializable
public sealed class Consent(public val value: ConsentValue) {
    @Serializable
    public data class AnalyticsConsent(val consentValue: ConsentValue) : Consent(consentValue)

    @Serializable
    public data class CustomisationConsent(val consentValue: ConsentValue) : Consent(consentValue)

    @Serializable
    public data class FunctionalConsent(val consentValue: ConsentValue) : Consent(consentValue)

    @Serializable
    public data class SocialConsent(val consentValue: ConsentValue) : Consent(consentValue)

    @Serializable
    public data class ChatConsent(val consentValue: ConsentValue) : Consent(consentValue)

    @Serializable
    public data class TelbeRiaConsent(val consentValue: ConsentValue) : Consent(consentValue)
}
