/*
 * Lists three accessibility preferences, which kotlinx.serialization writes and reads by their
 * constant names.
 */
package com.lanteren.foundation.model.domain.model.account.accessibility

import kotlinx.serialization.Serializable

@Serializable
enum class AccessibilityPreferenceType {
    SIMPLIFY_NAVIGATION,
    DISABLE_AUTOPLAY,
    ENHANCED_CONTRAST
}
