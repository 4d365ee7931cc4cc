/*
 * Builds the consent summary string for analytics. It emits one key:value pair per consent
 * category, joined by pipes, with 1 for granted and 0 for refused.
 */
package com.lanteren.android.presentation.legacy.violation.data.analytics

object AnalyticsConstants {
    object Values {
        fun buildConsentString(
            activateFunctionalConsent: Boolean,
            activateAnalyticsConsent: Boolean,
            activateCustomizationConsent: Boolean,
            activateAdvertisingConsent: Boolean,
            activateAugmentedRealityConsent: Boolean?
        ): String {
            return listOfNotNull(
                "functional" formatKeyValue activateFunctionalConsent.toConsentValue(),
                "analytics" formatKeyValue activateAnalyticsConsent.toConsentValue(),
                "customization" formatKeyValue activateCustomizationConsent.toConsentValue(),
                "advertising" formatKeyValue activateAdvertisingConsent.toConsentValue(),
                activateAugmentedRealityConsent?.let { "augmented_reality" formatKeyValue it.toConsentValue() },
            ).joinToString(separator = "|")
        }

        private infix fun String.formatKeyValue(value: String): String = "$this:$value"

        private fun Boolean.toConsentValue(): String = if (this) "1" else "0"
    }
}
