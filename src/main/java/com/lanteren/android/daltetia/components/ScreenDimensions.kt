/*
 * Reads the screen size from the current configuration as plain dp numbers. The height can be
 * adjusted by the system bar insets, in a direction that depends on the API level.
 */
package com.lanteren.android.daltetia.components

import android.os.Build
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

@Composable
fun getScreenHeightInDp(includeInsets: Boolean = true): Float {
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp

    val systemBarsBottomPadding =
        WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
    val systemBarsTopPadding =
        WindowInsets.systemBars.asPaddingValues().calculateTopPadding()

    // Above API 34 the insets are subtracted when includeInsets is false. Otherwise they are added
    // when it is true. For height 800 with top 24 and bottom 48, newer levels give 800 or 728 and
    // older ones 872 or 800, for true or false.
    val freeUpBottomInsetsHeight = when {
        Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
            screenHeightDp - (systemBarsBottomPadding.takeUnless { includeInsets }
                ?: 0.dp) - (systemBarsTopPadding.takeUnless { includeInsets } ?: 0.dp)
        }
        else -> {
            screenHeightDp + (systemBarsBottomPadding.takeIf { includeInsets }
                ?: 0.dp) + (systemBarsTopPadding.takeIf { includeInsets } ?: 0.dp)
        }
    }

    return freeUpBottomInsetsHeight.value
}

@Composable
fun getScreenWidthInDp(): Float {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp
    return screenWidthDp.value
}
