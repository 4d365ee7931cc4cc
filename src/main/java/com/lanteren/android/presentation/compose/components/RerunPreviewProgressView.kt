/*
 * Previews the progress view filling the whole canvas over a themed cool grey background, faded by
 * the theme's 50 opacity value.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Preview
@Composable
fun rerunPreviewProgressView() {
    // Because alpha follows background in the chain, the grey is drawn at full opacity and only
    // the view's own drawing is faded.
    ProgressView(
    modifier = Modifier
        .fillMaxSize()
        .background(LVAppDalteTiaTheme.colors.coolGrey20)
        .alpha(LVAppDalteTiaTheme.opacity.opacity50),
    )
}
