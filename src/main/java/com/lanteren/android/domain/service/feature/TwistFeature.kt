/*
 * Extends FeatureState, restating the enabled property without adding any other member.
 */
package com.lanteren.android.domain.service.feature

interface TwistFeature : FeatureState {
    override val enabled: Boolean
}
