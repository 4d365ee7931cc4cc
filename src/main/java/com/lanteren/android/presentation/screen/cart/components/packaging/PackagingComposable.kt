/*
 * Shows the packaging information screen from the reinsurance view model's packaging state. The
 * composable collects packagingState as Compose state, draws a full-size box with a light surface
 * background, and places a Scaffold inside it with a titled top bar whose back click calls
 * onBackPressed. The body renders PackagingScreen only while the state is non-null, so until data
 * arrives only the top bar shows.
 */
package com.lanteren.android.presentation.screen.cart.components.packaging

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun PackagingComposable(fullScreen: Boolean, onBackPressed: () -> Unit, reinsuranceViewModel: ReinsuranceViewModel) {
    // Each new emission of packagingState causes recomposition, and a null value leaves the
    // Scaffold body empty.
    val packagingState by reinsuranceViewModel.packagingState.collectAsState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LVAppDalteTiaTheme.surfaceExtraLightColor())
            .conditional(!fullScreen, {
                // This navigation-bar padding is passed to conditional with !fullScreen as its
                // condition, so the full-screen flag decides whether it is used.
                Modifier.navigationBarsPadding()
            }),
        contentAlignment = Alignment.TopStart,
    ) {
        // Zero content window insets keep Scaffold from adding system-bar padding on top of the
        // box's own handling.
        Scaffold(
            topBar = {
                LVStandardTopBar(
                    title = stringResource(CoreR.string.cart_packaging_card_title),
                    onBackClick = onBackPressed,
                )
            },
            contentWindowInsets = WindowInsets.zeroInsets(),
        ) { padding ->
            packagingState?.let {
                // The Scaffold's inner padding keeps the packaging content below the top bar.
                PackagingScreen(Modifier.padding(padding), it)
            }
        }
    }
}
