/*
 * Shows a loading placeholder for the repair list: a scaffold holding the caller's top bar above a
 * column of skeleton title rows separated by theme spacing. The extra-light surface colour is set
 * both on the modifier and as the container colour. Zero content insets mean only the top bar's
 * padding offsets the column.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonTitle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.foundation.resources.phrase.CoreR
import java.util.Locale

@Composable
internal fun RepairListLoadingScreen(topBar: @Composable () -> Unit) {
    Scaffold(
        modifier = Modifier.background(LVAppDalteTiaTheme.surfaceExtraLightColor()),
        topBar = topBar,
        containerColor = LVAppDalteTiaTheme.surfaceExtraLightColor(),
        contentWindowInsets = WindowInsets.zeroInsets()
    ) { contentPadding ->
        Column(modifier = Modifier.padding(contentPadding)) {
            // Seven placeholder rows, each followed by a spacing20 gap; the count is fixed and
            // does not depend on how many repairs will load.
            repeat(times = 7) {
                // Each pass adds a row and then its gap, so a spacer also follows the last row.
                LVSkeletonTitle()
                Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing20))
            }
        }
    }
}

/**
 * The top bar here has a back action that does nothing.
 */
@Preview
@Composable
private fun RepairListLoadingScreenPreview() = LVAppDalteTiaTheme {
    RepairListLoadingScreen(
        topBar = { RepairListTopBar(onBackPressed = {}) }
    )
}
