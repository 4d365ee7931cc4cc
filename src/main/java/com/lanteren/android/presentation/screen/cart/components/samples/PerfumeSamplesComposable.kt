/*
 * Shows a samples picker for the cart, driven entirely by the shared NativeCartViewModel. The
 * state from viewState feeds the sample list and the loading overlay, and each edit in the list
 * goes back through updateSampleState. On first composition, checkout is called once and a
 * collector on events is started; each true event invokes onBackPressed. Inside the outer Box,
 * later children draw on top of earlier ones, so the apply button sits over the Scaffold's bottom
 * edge and the progress overlay covers both.
 */
package com.lanteren.android.presentation.screen.cart.components.samples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.cart.NativeCartViewModel
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.surfaceExtraLightColor
import kotlinx.coroutines.flow.collectLatest

@Composable
fun PerfumeSamplesComposable(
    viewModel: NativeCartViewModel,
    isFullScreen: Boolean,
    onBackPressed: () -> Unit,
) {
    // collectAsState recomposes this function on every new viewState emission, so the list and the
    // overlay follow the view model.
    val viewState by viewModel.viewState.collectAsState()
    val theme = LVAppDalteTiaTheme

    // Keyed on Unit, so checkout runs once each time this composable enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.checkout()
    }

    LaunchedEffect(Unit) {
        // This collection lives as long as the composable stays composed and is cancelled when it
        // leaves; false events are ignored.
        viewModel.events.collectLatest {
            if (it) {
                onBackPressed()
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.surfaceExtraLightColor)
            .conditional(!isFullScreen) {
                // The navigation-bar padding is tied to the negated isFullScreen flag through
                // conditional.
                Modifier.navigationBarsPadding()
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The paddingValues the Scaffold passes to its content keep the sample list below the top
        // bar.
        Scaffold(topBar = {
            LVStandardTopBar(
                title = stringResource(CoreR.string.samples_title),
                onBackClick = onBackPressed
            )
        }, contentWindowInsets = WindowInsets.zeroInsets()) { paddingValues ->
            PerfumeSamplesScreen(
                modifier = Modifier.padding(paddingValues),
                perfumeSampleList = viewState.perfumeSampleTemporaryList,
                updateSampleState = viewModel::updateSampleState
            )
        }

        // Declared after the Scaffold, so this bar is drawn above the bottom of the list, and the
        // list gets no padding for it.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(theme.surfaceExtraLightColor),
            contentAlignment = Alignment.TopStart
        ) {
            LVButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = theme.spacings.spacing16,
                        end = theme.spacings.spacing16,
                        top = theme.spacings.spacing8,
                        bottom = theme.spacings.spacing24
                    )
                    .withSemanticsId("cartSamples_apply_button"),
                configuration = theme.buttons.primary,
                text = stringResource(id = CoreR.string.panel_apply),
                onClick = viewModel::chooseSamples
            )
        }

        //-- Loading show if processing data
        if (viewState.isCartLoading) {
            // Drawn last, so while isCartLoading is true it lies over both the list and the apply
            // button.
            ProgressView(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        theme.surfaceExtraLightColor.copy(alpha = theme.opacity.opacity50)
                    ),
            )
        }
    }
}
