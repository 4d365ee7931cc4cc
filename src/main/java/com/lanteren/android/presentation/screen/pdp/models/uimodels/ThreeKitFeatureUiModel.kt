/*
 * Parcelable enum naming the two feature kinds a customization carries.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ThreeKitFeatureUiModel : Parcelable {
    MONOGRAM,
    BEAUTY
}
