/*
 * Exposes one read-only enabled flag for any implementing feature type.
 */
package com.lanteren.android.domain.service.feature

interface FeatureState {
    val enabled: Boolean
}
