/*
 * Shows the intro screen that explains how to use the camera-based shade finder before it starts.
 * The screen is wrapped in LVSelraTiaLocalProvider so it can read a tracker, and it sends one
 * tracking hit when it is shown and one for each tap on close or start. The tracking hit is always
 * sent before the caller's callback runs. The body is a scrollable column with a top icon, a
 * centered description and three instruction rows built by InstructionRow, followed by the start
 * button.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ui.remember.accentColor
import app.ui.remember.invertContentIntenseColor
import com.renvivel.perfectlib.photo.template.b0
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.FloatingTopBarStyle
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVFloatingTopBar
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVSelraTiaLocalProvider
import com.lanteren.android.presentation.extensions.extendedModifier
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.localSelraTiaTracker
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.SelraTiaTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.toHit
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Draws one instruction step as an icon followed by its text, both tinted with the inverted
 * intense content color so they read on the accent background the screen uses.
 */
@Composable
private fun InstructionRow(@StringRes stringRes: Int, @DrawableRes drawableRes: Int) {
    val spacings = LVAppDalteTiaTheme.spacings
    val dimens = LVAppDalteTiaTheme.dimens
    Row(
        Modifier
            .padding(vertical = spacings.spacing12)
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has an end padding of 12 and the text a start padding of 0, so the gap between
        // them is exactly 12 rather than 12 plus another inset.
        Icon(
            painter = painterResource(drawableRes),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    start = spacings.spacing16,
                    top = spacings.spacing16,
                    end = spacings.spacing12,
                    bottom = spacings.spacing16,
                )
                .size(dimens.dimens24),
            tint = LVAppDalteTiaTheme.invertContentIntenseColor(),
        )

        Text(
            text = stringResource(stringRes),
            modifier = Modifier.padding(
                start = 0.dp,
                top = spacings.spacing16,
                end = spacings.spacing16,
                bottom = spacings.spacing16,
            ),
            color = LVAppDalteTiaTheme.invertContentIntenseColor(),
            style = LVAppDalteTiaTheme.typography.labelSRegular,
        )
    }
}

/**
 * Takes two navigation callbacks and does no navigation itself. It adds only tracking hits before
 * each callback, so the caller decides what close and start actually do.
 */
@Composable
fun SelraTiaIntroComposable(
    onBackPressed: () -> Unit,
    onStartClicked: () -> Unit,
) {
    // The provider supplies LocalSelraTiaTracker, so the tracker has to be read inside this
    // block and not before it.
    LVSelraTiaLocalProvider {
        val tracker = localSelraTiaTracker.current
        // Keying the effect on Unit runs it once each time the screen enters composition, so
        // recomposition does not resend the screen hit. Leaving and re-entering the screen sends
        // it again.
        LaunchedEffect(Unit) {
            tracker.tracker.sendHit(SelraTiaTrackingUiModel.SelraTiaIntroScreen.toHit())
        }
        Scaffold(
            topBar = {
                LVFloatingTopBar(
                    style = FloatingTopBarStyle.Close,
                    navigationIconContentDescription = b0.j(CoreR.string, currentComposer, 0, -1633490746),
                    onNavigationClick = remember(tracker, onBackPressed) {
                        {
                            // The hit is sent first, then control passes to onBackPressed. The
                            // remember keys mean the lambda is rebuilt only when the tracker or
                            // the callback changes.
                            tracker.tracker.sendHit(SelraTiaTrackingUiModel.OnCloseIntroClickedEvent.toHit())
                            onBackPressed()
                        }
                    },
                )
            },
            containerColor = LVAppDalteTiaTheme.accentColor(),
            contentWindowInsets = WindowInsets.zeroInsets(),
        ) { screenPadding ->
            val spacings = LVAppDalteTiaTheme.spacings
            // Scaffold padding is applied before filling and scrolling, so the scroll area starts
            // below the floating top bar. The content scrolls instead of being clipped on short
            // screens or with large fonts.
            Column(
                modifier = Modifier
                    .padding(screenPadding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
            ) {
                // The 56 horizontal inset narrows only the icon, description and steps. The start
                // button below uses its own 24 inset and stays wider.
                Column(modifier = Modifier.padding(horizontal = spacings.spacing56)) {
                    // The smartphone icon is decorative, so its null description keeps it out of
                    // accessibility. It is centered in the narrowed column.
                    Icon(
                        painter = painterResource(R.drawable.ic_lv_smartphone),
                        contentDescription = null,
                        modifier = Modifier
                            .extendedModifier()
                            .padding(vertical = spacings.spacing32)
                            .size(100.dp)
                            .aspectRatio(1f, matchHeightConstraintsFirst = true)
                            .align(Alignment.CenterHorizontally),
                        tint = LVAppDalteTiaTheme.invertContentIntenseColor(),
                    )

                    // align centers the text box inside the column, while TextAlign.Center centers
                    // each wrapped line within that box. Both are needed for multi-line text to
                    // look centered.
                    Text(
                        text = stringResource(CoreR.string.global_shade_finder_instructions_description),
                        modifier = Modifier
                            .padding(bottom = spacings.spacing16)
                            .align(Alignment.CenterHorizontally),
                        color = LVAppDalteTiaTheme.invertContentIntenseColor(),
                        style = LVAppDalteTiaTheme.typography.bodyS,
                        textAlign = TextAlign.Center,
                    )

                    // The three steps are always shown in this fixed order, each pairing a step
                    // string with its own icon.
                    InstructionRow(
                        stringRes = CoreR.string.global_shade_finder_instructions_step_1_description,
                        drawableRes = R.drawable.ic_lv_sun,
                    )
                    InstructionRow(
                        stringRes = CoreR.string.global_shade_finder_instructions_step_2_description,
                        drawableRes = R.drawable.ic_lv_scan,
                    )
                    InstructionRow(
                        stringRes = CoreR.string.global_shade_finder_instructions_step_3_description,
                        drawableRes = R.drawable.ic_lv_user,
                    )
                }

                Spacer(Modifier.weight(1f))

                // The button fills the width minus 24 on each side and keeps 80 of bottom padding,
                // so it sits clear of the screen edge at the end of the scroll content.
                LVButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = spacings.spacing24,
                            end = spacings.spacing24,
                            bottom = spacings.spacing80,
                        ),
                    configuration = LVAppDalteTiaTheme.buttons.secondaryInvert,
                    text = stringResource(CoreR.string.home_start),
                    onClick = remember(tracker, onStartClicked) {
                        {
                            // As with close, the start hit is sent before onStartClicked runs, so
                            // the tap is tracked whatever the callback does next.
                            tracker.tracker.sendHit(SelraTiaTrackingUiModel.OnStartClickedEvent.toHit())
                            onStartClicked()
                        }
                    },
                )
            }
        }
    }
}

/**
 * The preview wraps the screen in the theme because every color, spacing and typography value here
 * is read from LVAppDalteTiaTheme.
 */
@Preview
@Composable
private fun SelraTiaIntroComposablePreview() {
    // Uses no-op callbacks, so taps in an interactive preview do nothing beyond what the screen
    // does internally.
    LVAppDalteTiaTheme {
        SelraTiaIntroComposable(onBackPressed = {}, onStartClicked = {})
    }
}
