/*
 * Exposes the consent screen's four colors as composable getters. Each getter resolves a color
 * resource on every read, so it can only be called from composition.
 */
package com.lanmezo.graphik

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

class Colors {

    val consentButtonBackground: Color
        @Composable
        @JvmName("getConsentButtonBackground")
        get() = colorResource(R.color.universal_consentBackgroundButton)

    val consentButtonTextColor: Color
        @Composable
        @JvmName("getConsentButtonTextColor")
        get() = colorResource(R.color.universal_consentFullButtonTextColor)

    val consentTitleTextColor: Color
        @Composable
        @JvmName("getConsentTitleTextColor")
        get() = colorResource(R.color.universal_consentTitleTextColor)

    val consentBodyTextColor: Color
        @Composable
        @JvmName("getConsentBodyTextColor")
        get() = colorResource(R.color.universal_consentMainTextColor)
}
