/*
 * Answers one Boolean for any number of Feature values passed together.
 */
package com.lanteren.android.domain.provider.feature

import com.lanteren.foundation.model.domain.model.sync.Feature

interface FeatureCheckerProvider {
    fun areFeaturesEnabled(vararg features: Feature): Boolean
}
