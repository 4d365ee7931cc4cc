/*
 * Shows a placeholder cart screen while the cart loads. A Scaffold holds the caller's top bar and
 * a snackbar host, with zero content window insets, around a column of two identical skeleton
 * cards. Each card stacks a square image skeleton above two full-width body skeletons. A preview
 * renders the screen inside the app theme with an empty top bar.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonBody
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonImage
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.presentation.extensions.zeroInsets

/**
 * Side length of the square image skeleton in each card. Modifier.size applies it to both width
 * and height.
 */
private val skeletonImageSize: Dp = 112.dp

@Composable
fun NativeCartLoadingScreen(
    snackbarHostState: SnackbarHostState,
    topBar: @Composable () -> Unit,
) {
    // Because the content window insets are zero, innerPadding accounts for the top bar but not
    // for system bars.
    Scaffold(
        topBar = topBar,
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
        ) {
            Spacer(Modifier.height(LVAppDalteTiaTheme.spacings.spacing12))

            // Two cards, each followed by a spacing16 spacer, so the column also ends with a
            // spacer after the second card.
            repeat(2) {
                NativeCartSkeletonCard()
                Spacer(Modifier.height(LVAppDalteTiaTheme.spacings.spacing16))
            }
        }
    }
}

@Composable
private fun NativeCartSkeletonCard() {
    // clip comes before background so that the fill is drawn inside the rounded radius4 shape.
    // Padding comes last, so it insets the skeletons by spacing16 inside the filled card.
    Column(
        modifier = Modifier
            .clip(LVAppDalteTiaTheme.shapes.radius4)
            .fillMaxWidth()
            .background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
            .padding(LVAppDalteTiaTheme.spacings.spacing16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LVSkeletonImage(modifier = Modifier.size(skeletonImageSize))
        Spacer(Modifier.height(LVAppDalteTiaTheme.spacings.spacing32))
        // Two body skeletons with a spacer after each, so the card's content ends with spacing16
        // plus the card's own padding.
        repeat(2) {
            LVSkeletonBody(modifier = Modifier.fillMaxWidth())
            Spacer(Modifier.height(LVAppDalteTiaTheme.spacings.spacing16))
        }
    }
}

/**
 * Used only as a preview. remember keeps one SnackbarHostState across recompositions of the
 * preview.
 */
@Preview
@Composable
private fun NativeCartLoadingScreenPreview() {
    LVAppDalteTiaTheme {
        NativeCartLoadingScreen(
            snackbarHostState = remember { SnackbarHostState() },
            topBar = {},
        )
    }
}
