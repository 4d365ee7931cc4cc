/*
 * Activity extensions for the system bars: one turns on edge-to-edge drawing with fully
 * transparent bars, one hides or shows the given bars, and one sets the icon appearance of the
 * bars. In each style and icon function, SystemIcons.DARK sets the light appearance, so the bar
 * icons are dark.
 */
package com.lanteren.android.presentation.compose.components

import android.app.Activity
import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import com.lanteren.android.core.type.SystemIcons

fun ComponentActivity.edgeToEdgeFullTransparency(
    isSystemBarsLight: SystemIcons = SystemIcons.LIGHT,
    isNavigationBarLight: SystemIcons = SystemIcons.LIGHT
) {
    // DARK forces the light style; any other value uses auto, which leaves the icon color to the
    // system theme.
    val statusBarStyle = if (isSystemBarsLight == SystemIcons.DARK) {
        SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
    } else {
        SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
    }

    val navigationBarStyle = if (isNavigationBarLight == SystemIcons.DARK) {
        SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
    } else {
        SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
    }

    enableEdgeToEdge(statusBarStyle, navigationBarStyle)
}

fun FragmentActivity.setSystemBarsAppearance(
    hideSystemBars: Boolean,
    behavior: Int
) {
    // With no window there is nothing to change, so the call returns without effect.
    if (window == null) {
        return
    }

    val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)

    when {
        // behavior is passed as the inset types to hide or show, not as a behavior constant.
        hideSystemBars -> windowInsetsController.hide(behavior)

        else -> {
            // When showing bars, the swipe-to-show behavior (0x02) is set before the given bars
            // are shown.
            windowInsetsController.systemBarsBehavior = 0x02
            windowInsetsController.show(behavior)
        }
    }
}

fun Activity.setSystemBarsIcons(
    isSystemBarsLight: SystemIcons,
    isNavigationBarLight: SystemIcons
) {
    val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
    windowInsetsController.isAppearanceLightStatusBars = isSystemBarsLight == SystemIcons.DARK
    windowInsetsController.isAppearanceLightNavigationBars = isNavigationBarLight == SystemIcons.DARK
}
