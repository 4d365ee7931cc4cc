/*
 * Holds four separate on/off consent flags, one per tracker category.
 */
package com.lanteren.android.domain.model

data class Consent(
    val functionalTrackersConsent: Boolean,
    val analyticsTrackersConsent: Boolean,
    val customisationTrackersConsent: Boolean,
    val socialTrackersConsent: Boolean
)
