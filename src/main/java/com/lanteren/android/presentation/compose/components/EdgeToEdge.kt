package com.lanteren.android.presentation.compose.components

import android.app.Activity
import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import com.lanteren.android.core.type.SystemIcons

/**
 * Draws content behind both system bars, choosing a style for each bar independently.
 */
fun ComponentActivity.edgeToEdgeFullTransparency(
    isSystemBarsLight: SystemIcons = SystemIcons.LIGHT,
    isNavigationBarLight: SystemIcons = SystemIcons.LIGHT
) {
    // A DARK request gives fully transparent bars through the b style; every other value falls
    // back to the a style.
    val statusBarStyle = if (isSystemBarsLight == SystemIcons.DARK) {
        SystemBarStyle.b(Color.TRANSPARENT, Color.TRANSPARENT)
    } else {
        SystemBarStyle.a()
    }

    val navigationBarStyle = if (isNavigationBarLight == SystemIcons.DARK) {
        SystemBarStyle.b(Color.TRANSPARENT, Color.TRANSPARENT)
    } else {
        SystemBarStyle.a()
    }

    enableEdgeToEdge(statusBarStyle, navigationBarStyle)
}

fun FragmentActivity.setSystemBarsAppearance(
    hideSystemBars: Boolean,
    behavior: Int
) {
    // Without a window there are no system bars to change, so nothing is done.
    if (window == null) {
        return
    }

    val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)

    when {
        hideSystemBars -> windowInsetsController.g(behavior)

        else -> {
            // When showing bars, both calls use the given behavior value after first applying
            // 0x02.
            windowInsetsController.f(0x02)
            windowInsetsController.a(behavior)
        }
    }
}

fun Activity.setSystemBarsIcons(
    isSystemBarsLight: SystemIcons,
    isNavigationBarLight: SystemIcons
) {
    val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
    // DARK icons map to true for each bar; any other value maps to false.
    windowInsetsController.e(isSystemBarsLight == SystemIcons.DARK)
    windowInsetsController.d(isNavigationBarLight == SystemIcons.DARK)
}
