/*
 * Draws a rounded row with the banner title on the left and an optional call-to-action button on
 * the right. Colors come from the banner's theme and fall back to design-system values when a
 * theme color is missing. onBannerClick is wired only to the button, so taps on the rest of the
 * row do nothing.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.compose.toColor
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixBannerUiModel

import app.ui.remember.invertContentIntenseColor
import app.ui.remember.spacedBy16
import app.ui.remember.surfaceExtraLightColor
@Composable
fun TelneTixBanner(
    modifier: Modifier = Modifier,
    banner: TelneTixBannerUiModel,
    onBannerClick: () -> Unit,
) {
    // A theme background color takes priority. Without one, the extra-light surface color is used
    // at the opacity75 alpha, drawn with 16-dimension rounded corners.
    Row(
        modifier =
            modifier
                .background(
                    color = banner.theme.backgroundColor?.toColor() ?: surfaceExtraLightColor(LVAppDalteTiaTheme).copy(alpha = LVAppDalteTiaTheme.opacity.opacity75),
                    shape = RoundedCornerShape(LVAppDalteTiaTheme.dimens.dimens16),
                ).padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16, vertical = LVAppDalteTiaTheme.spacings.spacing12),
        horizontalArrangement = LVAppDalteTiaTheme.spacedBy16(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An empty title still fills the weighted slot through the Spacer below, so the button
        // stays pushed to the right edge either way.
        if (banner.title.isNotEmpty()) {
            // Weight 1f makes the title take all the space the button leaves over. Limiting it to
            // one line with an ellipsis stops long titles from making the row taller.
            Text(
                text = banner.title,
                modifier = Modifier.weight(1f),
                color = banner.theme.textColor?.toColor() ?: invertContentIntenseColor(LVAppDalteTiaTheme),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = LVAppDalteTiaTheme.typography.labelSMedium,
            )
        } else {
            Spacer(Modifier.weight(1f))
        }

        // When there is no cta, no button is drawn. A cta with a null title still shows a button,
        // with empty text. Missing cta colors fall back to the primary button's colors, which
        // override the secondarySmall configuration.
        banner.cta?.let { cta ->
            LVButton(
                configuration =
                    LVAppDalteTiaTheme.buttons.secondarySmall.copy(
                        backgroundColor =
                            cta.theme
                                ?.backgroundColor
                                ?.toColor() ?: LVAppDalteTiaTheme.buttons.primary.backgroundColor,
                        contentColor = cta.theme?.textColor?.toColor() ?: LVAppDalteTiaTheme.buttons.primary.contentColor,
                    ),
                text = cta.title ?: "",
                onClick = onBannerClick,
            )
        }
    }
}

@Preview
@Composable
private fun TelneTixBannerPreview() {
    LVAppDalteTiaTheme {
    }
}
