/*
 * Shows the end-of-onboarding screen and then leaves onboarding by itself after a fixed pause. The
 * screen stacks three layers: a full-screen background image, a centred column with an icon and a
 * description text, and a loader placed below the centre. A one-time effect posts `quitOnboarding`
 * to the main thread 1500 ms after the screen first appears. The preview wraps the screen in the
 * theme with a no-op callback.
 */
package com.lanteren.android.presentation.screen.onboarding.components

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.components.LVFlowerLoader
import com.lanteren.android.daltetia.components.components.LVFlowerLoaderStyle
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVImage
import com.lanteren.android.daltetia.ui.theme.withBottomScrim
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun OnboardingTransition(quitOnboarding: () -> Unit) {
    // The 96 dp value sets both the width and the height of the icon, so the icon is square.
    val iconSize = remember { 96.dp }
    // Pause in milliseconds before `quitOnboarding` runs.
    val delayBeforeQuittingOnboarding = remember { 1500L }
    // The theme supplies the spacings, typography and dimens used below, and the colour passed to
    // `invertContentIntenseColor`.
    val dimens = LVAppDalteTiaTheme

    // The key `Unit` never changes, so this effect starts once when the screen enters composition
    // and does not run again on recomposition.
    LaunchedEffect(Unit) {
        // `postDelayed` on the main looper runs `quitOnboarding` on the main thread about 1500 ms
        // later.
        Handler(Looper.getMainLooper()).postDelayed({
            quitOnboarding()
        }, delayBeforeQuittingOnboarding)
    }

    // The Box draws its children in order, so the image is at the back and the loader is drawn
    // last, on top.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

        // `ContentScale.Crop` fills the whole screen and keeps the image's aspect ratio. A null
        // content description marks the image as decorative.
        Image(
            painter = painterResource(id = R.drawable.onboarding_icons_clear_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().withBottomScrim(),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LVImage(
                modifier = Modifier
                    .width(iconSize)
                    .height(iconSize)
                    .withSemanticsId("onboardingEndOfJourney_icon_image"),
                painter = painterResource(id = R.drawable.icon_lv),
            )

            Text(
                text = stringResource(id = CoreR.string.onboarding_logged_in_profile_completed_description),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(
                        start = dimens.spacings.spacing32,
                        top = dimens.spacings.spacing48,
                        end = dimens.spacings.spacing32
                    )
                    .withSemanticsId("onboardingEndOfJourney_description_text"),
                color = invertContentIntenseColor(dimens),
                textAlign = TextAlign.Center,
                style = dimens.typography.headingM
            )
        }
        // The offset moves the loader down from the centre by a quarter of the screen height,
        // using integer division. For example, an 800 dp screen gives 800 / 4 = 200 dp.
        LVFlowerLoader(
            modifier = Modifier
                .align(Alignment.Center)
                .offset(y = (LocalConfiguration.current.screenHeightDp / 4).dp)
                .size(dimens.dimens.dimens24)
                .withSemanticsId("onboardingEndOfJourney_loader_view"),
            style = LVFlowerLoaderStyle.DARK_BACKGROUND
        )
    }
}

@Preview
@Composable
private fun OnboardingTransitionPreview() {
    LVAppDalteTiaTheme {
        // The preview passes an empty callback, so nothing happens when the delay ends.
        OnboardingTransition(
            quitOnboarding = {}
        )
    }
}
