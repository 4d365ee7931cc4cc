/*
 * Renders a full-screen consent layout: a weighted upper area with an icon, a title and an HTML
 * subtitle, above a bottom area with two full-width buttons. The composable keeps no state of its
 * own. It only forwards events: the agree button calls onNextClicked, the quit button calls
 * onQuitClicked, and link taps in the subtitle are passed through CustomMovementMethod to
 * onDeeplinkClicked. A private preview renders it inside the app theme with no-op callbacks.
 */
package com.lanteren.android.presentation.screen.privacy.components

import android.view.Gravity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.contentIntenseColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.compose.HtmlText
import com.lanteren.android.presentation.utils.CustomMovementMethod
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Privacy policy consent screen with agree and quit buttons.
 */
@Composable
fun PiplCbdtComposable(
    onNextClicked: () -> Unit,
    onQuitClicked: () -> Unit,
    onDeeplinkClicked: (url: String) -> Unit,
) {
        // The background is applied before the padding and the system-bar insets, so the surface
        // colour covers the full width and the areas behind the bars. Only the content is pushed
        // inward, by 16 horizontally and clear of the status and navigation bars.
        Column(
            modifier = Modifier.run {
                fillMaxWidth()
                    .background(LVAppDalteTiaTheme.surfaceExtraLightColor())
                    .padding(
                        horizontal = LVAppDalteTiaTheme.spacings.spacing16,
                    )
                    .statusBarsPadding()
                    .navigationBarsPadding()
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives this Box all the height left after the unweighted button column has
            // been measured. This keeps the buttons pinned to the bottom and lets the text area
            // grow or shrink with the screen.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // align(Center) on this child overrides the Box's TopStart contentAlignment, so
                // the icon, title and subtitle group is centred in the weighted area.
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_privacy_policy),
                        contentDescription = "",
                        modifier = Modifier.padding(
                            top = LVAppDalteTiaTheme.spacings.spacing40
                        )
                    )
                    Text(
                        text = stringResource(CoreR.string.cn_privacy_policy_app_opening_title),
                        modifier = Modifier.padding(
                            top = LVAppDalteTiaTheme.spacings.spacing24
                        ),
                        color = LVAppDalteTiaTheme.contentIntenseColor(),
                        style = LVAppDalteTiaTheme.typography.headingM
                    )
                    // The subtitle string resource is rendered as HTML and centred with the View
                    // Gravity constant. The movement method is built with the list holding
                    // "lvpass" and a lambda that forwards its String argument to
                    // onDeeplinkClicked, which is how link taps reach the caller.
                    HtmlText(
                        modifier = Modifier.padding(
                            top = LVAppDalteTiaTheme.spacings.spacing40
                        ),
                        html = stringResource(CoreR.string.cn_privacy_app_opening_subtitle),
                        style = LVAppDalteTiaTheme.typography.bodyS,
                        movementMethod = CustomMovementMethod(
                            listOf("lvpass"),
                            { onDeeplinkClicked(it) }
                        ),
                        gravity = Gravity.CENTER
                    )
                }
            }
            // This column has no weight, so it is measured at its wrapped height first. The
            // weighted Box above then receives whatever height remains.
            Column(
                modifier = Modifier.run {
                    fillMaxWidth()
                        .wrapContentHeight()
                        .background(LVAppDalteTiaTheme.surfaceExtraLightColor())
                        .padding(
                            horizontal = LVAppDalteTiaTheme.spacings.spacing12,
                            vertical = LVAppDalteTiaTheme.spacings.spacing8
                        )
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The primary-styled agree button invokes onNextClicked directly. Its 12 bottom
                // padding separates it from the quit button.
                LVButton(
                    configuration = LVAppDalteTiaTheme.buttons.primary,
                    text = stringResource(CoreR.string.cta_agree),
                    onClick = onNextClicked,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(bottom = LVAppDalteTiaTheme.spacings.spacing12)
                )
                // The secondary-styled quit button invokes onQuitClicked. Its 24 bottom padding
                // sets the final gap above the navigation-bar inset.
                LVButton(
                    configuration = LVAppDalteTiaTheme.buttons.secondary,
                    text = stringResource(CoreR.string.quit_app),
                    onClick = onQuitClicked,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(bottom = LVAppDalteTiaTheme.spacings.spacing24)
                )
            }
    }
}

/**
 * Wraps the screen in LVAppDalteTiaTheme because the composable reads theme spacings, colours,
 * typography and button configurations, which need the theme's context to resolve.
 */
@Preview
@Composable
private fun PiplCbdtPreview() {
    LVAppDalteTiaTheme {
        PiplCbdtComposable(
            onNextClicked = {},
            onQuitClicked = {},
            onDeeplinkClicked = {},
        )
    }
}
