/*
 * Shows a placeholder layout while content loads. A Scaffold hosts an LVSnackbar that is lifted
 * above the navigation bar by a further 70dp, so callers can still post messages through the
 * passed-in SnackbarHostState. The body is a column of twenty skeleton blocks spread evenly down
 * the screen, each fainter than the one before.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonImage
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.presentation.extensions.zeroInsets

@Composable
internal fun SydaViaLoadingScreen(snackbarHostState: SnackbarHostState) {
    // The content insets are set from WindowInsets.zeroInsets(), so the padding handed to the
    // content lambda comes from the Scaffold's own slots. The snackbar adds its own navigation bar
    // padding instead.
    Scaffold(
        snackbarHost = {
            LVSnackbar(
                Modifier
                    .navigationBarsPadding()
                    .padding(bottom = 70.dp),
                snackbarHostState
            )
        },
        contentWindowInsets = WindowInsets.zeroInsets(),
        content = {
            Column(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    repeat(20) {
                        // Alpha drops by 0.005 per index and never reaches zero. Block 0 is drawn
                        // at 0.1, block 10 at 0.05 and block 19 at 0.005. The height is six times
                        // the theme's spacing16, and the 8dp/4dp padding is applied inside that
                        // faded area.
                        LVSkeletonImage(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(LVAppDalteTiaTheme.spacings.spacing16 * 6)
                                .alpha(0.1f - (it * 0.005f))
                                .padding(horizontal = 8.dp, vertical = 4.dp)
                                .defaultMinSize(minHeight = 200.dp)
                        )
                    }
                }
            )
        }
    )
}

/**
 * The preview wraps an empty body in the theme, so it shows no skeleton blocks.
 */
@Composable
@Preview
private fun SydaViaErrorScreenPreview() {
    LVAppDalteTiaTheme {
    }
}
