/*
 * Four fixed constants with no fields; their declaration order sets their ordinals.
 */
package com.lanteren.foundation.model.domain.model.environment

enum class MulesoftFeature {
    CARESERVICES,
    WARDROBING,
    INTERACTIONS,
    CERTIFICATES
}
