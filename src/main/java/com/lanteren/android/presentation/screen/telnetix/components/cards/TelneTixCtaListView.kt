/*
 * Renders an article section's call-to-action entries as a vertical stack of full-width buttons,
 * and three private previews show it with sample sections. The background comes from the section's
 * main theme, and each button's style comes from either the secondary config or a recoloured
 * primary config. Push-notification entries get a label and a bell icon chosen by the registered
 * flag. A click reports only the entry's position in the list back to the caller.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import app.ui.remember.surfaceExtraLightColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.compose.toColor
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.telnetix.models.CtaListArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.SectionThemeUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun TelneTixCtaListView(
    modifier: Modifier,
    section: CtaListArticleSectionUiModel,
    registered: Boolean = false,
    secondaryButton: Boolean = false,
    onCtaClick: (Int) -> Unit
) {
    // An empty list returns before the Column, so nothing is drawn and the caller's modifier,
    // background and padding are never applied.
    if (section.ctas.isEmpty()) return
    // Stays null if the main theme or its background colour is absent, and then the
    // surfaceExtraLightColor fallback below is used.
    val dynamicColor = section.mainTheme?.backgroundColor?.toColor()
    Column(
        modifier = modifier
            .background(color = dynamicColor ?: LVAppDalteTiaTheme.surfaceExtraLightColor)
            .padding(
                horizontal = LVAppDalteTiaTheme.spacings.spacing24,
                vertical = LVAppDalteTiaTheme.spacings.spacing40
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each entry is a Pair whose first value is the label text and whose second value is the
        // action model that decides label and icon handling.
        section.ctas.forEachIndexed { index, cta ->
            val button = if (secondaryButton) {
                LVAppDalteTiaTheme.buttons.secondary
            } else {
                val base = LVAppDalteTiaTheme.buttons.primary
                // Only the two colours are overridden, and each falls back to the primary default
                // on its own, so a ctaTheme with just textColor keeps the default background.
                base.copy(
                    backgroundColor = section.ctaTheme?.backgroundColor?.toColor()
                        ?: LVAppDalteTiaTheme.buttons.primary.backgroundColor,
                    contentColor = section.ctaTheme?.textColor?.toColor()
                        ?: LVAppDalteTiaTheme.buttons.primary.contentColor
                )
            }

            // For push-notification entries the pair's own text is ignored. For example, the
            // "Receive emails" preview with registered = true shows the cta_register_now string
            // instead.
            val label = if (cta.second is ValmeFenUiModel.PushNotification) {
                stringResource(id = if (registered) CoreR.string.cta_register_now else CoreR.string.cta_notyet_register)
            } else {
                cta.first
            }
            // Only push-notification entries carry an icon: the filled bell when registered, the
            // outline bell otherwise. All other entries get no icon.
            val iconId = if (cta.second is ValmeFenUiModel.PushNotification) {
                if (registered) LVAppDalteTiaTheme.icons.bellFilled else LVAppDalteTiaTheme.icons.bell
            } else null

            LVButton(
                text = label,
                icon = iconId,
                configuration = button,
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onCtaClick(index)
                }
            )

            // Spacers go only between buttons. With three entries, indices 0 and 1 add a spacer
            // and index 2 does not, giving two gaps.
            if (index < section.ctas.size - 1) {
                Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing24))
            }
        }
    }
}

/**
 * Mixes the three action types under a dark ctaTheme. The last entry shows the not-yet-registered
 * label with the outline bell.
 */
@Preview(showBackground = true)
@Composable
private fun TelneTixCtaListViewMultipleCtasPreview() {
    LVAppDalteTiaTheme {
        TelneTixCtaListView(
            modifier = Modifier,
            section = CtaListArticleSectionUiModel(
                key = "",
                type = "",
                mainTheme = SectionThemeUiModel(
                    backgroundColor = "#F5F5F5",
                    textColor = null
                ),
                ctas = listOf(
                    Pair("Services", ValmeFenUiModel.WebView("https://shop.example/services")),
                    Pair("Store locator", ValmeFenUiModel.Other("store")),
                    Pair("Emails", ValmeFenUiModel.PushNotification)
                ),
                ctaTheme = SectionThemeUiModel(
                    backgroundColor = "#333333",
                    textColor = "#FFFFFF"
                )
            ),
            onCtaClick = { }
        )
    }
}

/**
 * A single push-notification entry with no mainTheme, so the default surface background and the
 * outline bell are shown.
 */
@Preview(showBackground = true)
@Composable
private fun TelneTixCtaListViewPushNotificationPreview() {
    LVAppDalteTiaTheme {
        TelneTixCtaListView(
            modifier = Modifier,
            section = CtaListArticleSectionUiModel(
                key = "",
                type = "",
                mainTheme = null,
                ctas = listOf(
                    Pair("All articles from Maison Example", ValmeFenUiModel.PushNotification)
                ),
                ctaTheme = SectionThemeUiModel(
                    backgroundColor = "#000000",
                    textColor = "#FFFFFF"
                )
            ),
            registered = false,
            onCtaClick = { }
        )
    }
}

/**
 * Same single-entry setup with registered = true, which selects the filled bell and the
 * register-now label.
 */
@Preview
@Composable
private fun TelneTixCtaListViewPushNotificationAllowedPreview() {
    LVAppDalteTiaTheme {
        TelneTixCtaListView(
            modifier = Modifier,
            section = CtaListArticleSectionUiModel(
                key = "",
                type = "",
                mainTheme = null,
                ctas = listOf(
                    Pair("Receive emails", ValmeFenUiModel.PushNotification)
                ),
                ctaTheme = SectionThemeUiModel(
                    backgroundColor = "#000000",
                    textColor = "#FFFFFF"
                )
            ),
            registered = true,
            onCtaClick = { }
        )
    }
}
