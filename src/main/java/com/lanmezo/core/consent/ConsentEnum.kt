/*
 * Selects which of the consent dialog's two views is shown.
 */
package com.lanmezo.core.consent

enum class ConsentEnum {
    SHOW_CONSENT_VIEW,
    SHOW_DECLINE_VIEW
}
