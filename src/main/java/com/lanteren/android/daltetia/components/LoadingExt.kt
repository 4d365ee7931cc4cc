/*
 * Builds Lottie dynamic colour overrides for the loader animations, using colours from the app
 * theme's semantic palette. Each function first turns theme colours into ARGB ints, then attaches
 * COLOR_FILTER properties to key paths, so matching layers are tinted with SRC_ATOP, which keeps
 * each layer's alpha shape but replaces its colour. Both must run inside composition because they
 * read the theme and remember the properties.
 */
package com.lanteren.android.daltetia.components

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.lanteren.android.daltetia.components.components.LVFlowerLoaderStyle
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
fun setLoaderBrandDynamicProperties(loaderStyle: LVFlowerLoaderStyle): LottieDynamicProperties {
    val currentTheme = LVAppDalteTiaTheme
    // Picks the background and flower colours for each style; for example, BRAND puts highlight
    // behind a surfaceExtraLight flower.
    val (background, flower) = when (loaderStyle) {
        LVFlowerLoaderStyle.LIGHT_BACKGROUND -> currentTheme.colors.sem.invertSurfaceExtraLight.toArgb() to currentTheme.colors.sem.invertContentIntense.toArgb()
        LVFlowerLoaderStyle.DARK_BACKGROUND -> currentTheme.colors.sem.surfaceExtraLight.toArgb() to currentTheme.colors.sem.contentIntense.toArgb()
        LVFlowerLoaderStyle.BRAND -> currentTheme.colors.sem.highlight.toArgb() to currentTheme.colors.sem.surfaceExtraLight.toArgb()
    }
    return rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            LottieProperty.COLOR_FILTER,
            "background", "**"
        ) {
            PorterDuffColorFilter(background, PorterDuff.Mode.SRC_ATOP)
        },
        rememberLottieDynamicProperty(LottieProperty.COLOR_FILTER, "**", "flower", "**") {
            PorterDuffColorFilter(flower, PorterDuff.Mode.SRC_ATOP)
        }
    )
}

@Composable
fun setLoaderDefaultDynamicProperties(invert: Boolean): LottieDynamicProperties {
    val currentTheme = LVAppDalteTiaTheme
    val tintColor = if (invert) {
        currentTheme.colors.sem.invertContentIntense
    } else {
        currentTheme.colors.sem.contentIntense
    }.toArgb()
    return rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            LottieProperty.COLOR_FILTER,
            "circle", "**"
        ) {
            PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
        }
    )
}
