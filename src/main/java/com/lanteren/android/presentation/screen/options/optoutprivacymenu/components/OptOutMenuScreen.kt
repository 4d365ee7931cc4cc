/*
 * Draws a privacy opt-out menu: a Scaffold whose top bar closes the hosting Activity, and whose
 * body holds a card with two tappable rows. OptOutMenuScreen keeps no state. Each row only calls
 * the callback the caller passed in, so navigation is up to the caller. MenuItem lays out one row
 * as a label with a trailing chevron.
 */
package com.lanteren.android.presentation.screen.options.optoutprivacymenu.components

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import app.ui.remember.chevronRightPainter
import app.ui.remember.contentIntenseColor
import app.ui.remember.paddingSpacing16
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
private fun MenuItem(
    label: String,
    itemOnClick: () -> Unit
) = Row(
    modifier = Modifier
        .clickable(
            onClick = itemOnClick
        ),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
    val lvAppDalteTiaTheme = LVAppDalteTiaTheme

    // weight(1f) gives the text all the width the 24-size icon leaves, so the chevron stays at the
    // row's end. Long labels wrap to two lines and are then clipped, not ellipsized. The end
    // padding keeps the text away from the icon.
    Text(
        text = label,
        modifier = Modifier
            .weight(1f)
            .padding(end = lvAppDalteTiaTheme.spacings.spacing32),
        color = lvAppDalteTiaTheme.contentIntenseColor,
        overflow = TextOverflow.Clip,
        maxLines = 2,
        style = lvAppDalteTiaTheme.typography.labelMMedium
    )

    Icon(
        painter = chevronRightPainter(lvAppDalteTiaTheme),
        contentDescription = "Navigation icon",
        modifier = Modifier
            .size(lvAppDalteTiaTheme.dimens.dimens24)
    )
}

@Composable
fun OptOutMenuScreen(
    onCcpaClick: () -> Unit,
    onOthersClick: () -> Unit
) {
    val context = LocalContext.current

    // The back action uses a safe cast. If the context is not an Activity, for example a
    // ContextWrapper, tapping back does nothing instead of throwing.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(CoreR.string.mylv_settings_gcm_lva_optout_title),
                onBackClick = { (context as? Activity)?.finish() }
            )
        },
        content = { padding ->
            val lvAppDalteTiaTheme = LVAppDalteTiaTheme

            Column(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .background(lvAppDalteTiaTheme.surfaceLightColor),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Modifiers apply in order. The top and horizontal padding sit outside the
                // extra-light background, so the card is inset on the light surface, and
                // paddingSpacing16 comes after the background.
                Column(
                    modifier = Modifier
                        .padding(top = lvAppDalteTiaTheme.spacings.spacing24)
                        .padding(horizontal = lvAppDalteTiaTheme.spacings.spacing16)
                        .background(lvAppDalteTiaTheme.surfaceExtraLightColor)
                        .paddingSpacing16(lvAppDalteTiaTheme),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    MenuItem(
                        label = stringResource(CoreR.string.mylv_settings_gcm_lva_optout_cookieschoice),
                        itemOnClick = onCcpaClick,
                    )

                    // The inner Column uses Arrangement.Top, which adds no spacing, so this Spacer
                    // alone separates the two rows.
                    Spacer(modifier = Modifier.size(lvAppDalteTiaTheme.spacings.spacing24))

                    MenuItem(
                        label = stringResource(CoreR.string.mylv_settings_gcm_lva_optout_othertypes_choice),
                        itemOnClick = onOthersClick,
                    )
                }
            }
        }
    )
}

@Preview
@Composable
private fun OptOutMenuScreenPreview() {
    LVAppDalteTiaTheme {
        // Empty lambdas let the preview render with no navigation wired up.
        OptOutMenuScreen(
            onCcpaClick = {},
            onOthersClick = {}
        )
    }
}
