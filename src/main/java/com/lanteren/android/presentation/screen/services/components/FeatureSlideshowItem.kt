/*
 * Draws a card with a 2:3 shape: the image at half opacity over the theme accent color, an
 * optional tag at the top left, a label and heading centered in the card, a chevron button when
 * selected, and a count badge at the top right when the count is positive. Every part is a child
 * of one Box, so each later child draws on top of the ones before it. The image and the chevron
 * button both call the same onClick. Images and strings are passed as resource ids and loaded
 * during composition.
 */
package com.lanteren.android.presentation.screen.services.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ui.remember.accentColor
import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVTag

@Composable
fun FeatureSlideshowItem(
    @DrawableRes imageRes: Int,
    @StringRes labelRes: Int,
    @StringRes headingRes: Int,
    @StringRes tagRes: Int? = null,
    badgeCount: Int = 0,
    selected: Boolean = true,
    onClick: () -> Unit = {},
) {
    val theme = LVAppDalteTiaTheme

    // aspectRatio(2 / 3f) sets the width-to-height ratio, so a card 200dp wide is 300dp tall. The
    // accent background shows through the image's 0.5 alpha and tints it.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .aspectRatio(2 / 3f)
            .background(theme.accentColor)
    ) {
        // FillBounds stretches the image to fill the card without keeping its own proportions. The
        // whole image area passes taps through clickableOnce to onClick.
        Image(
            modifier = Modifier
                .fillMaxSize()
                .clickableOnce { onClick() },
            painter = painterResource(imageRes),
            contentDescription = "feature image",
            contentScale = ContentScale.FillBounds,
            alpha = 0.5f
        )

        // The tag appears only when tagRes is non-null. The Box's TopStart alignment and the start
        // and top padding place it in the top-left corner.
        tagRes?.let {
            LVTag(
                modifier = Modifier
                    .padding(
                        start = theme.spacings.spacing16,
                        top = theme.spacings.spacing16,
                        end = 0.dp,
                        bottom = 0.dp
                    ),
                tag = theme.tags.primary.copy(
                    backgroundColor = theme.accentColor.copy(alpha = theme.opacity.opacity75)
                ),
                text = stringResource(it)
            )
        }

        // Modifier.align(Alignment.Center) overrides the Box's TopStart alignment, so the text
        // block stays centered on the card.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(labelRes),
                color = theme.invertContentIntenseColor,
                style = theme.typography.labelSRegular
            )

            Text(
                modifier = Modifier.padding(top = theme.spacings.spacing8),
                text = stringResource(headingRes),
                color = theme.invertContentIntenseColor,
                style = theme.typography.headingM
            )

            // The chevron appears only when selected, which defaults to true. Unselected cards
            // show only the label and heading.
            if (selected) {
                LVIconButton(
                    modifier = Modifier.padding(top = theme.spacings.spacing24),
                    configuration = theme.iconButtons.secondaryInvert,
                    iconRes = theme.icons.chevronRight,
                    contentDescription = "Chevron Icon",
                    onClick = onClick
                )
            }
        }

        // The badge appears only for counts above zero, so the default of 0 and any negative value
        // hide it.
        if (badgeCount > 0) {
            // Padding comes before size, so the 32 circle is inset from the corner. Clip comes
            // before background, so the fill is round. align(TopEnd) moves the badge to the
            // top-right corner.
            Box(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = theme.spacings.spacing16,
                        end = theme.spacings.spacing16,
                        bottom = 0.dp
                    )
                    .size(theme.dimens.dimens32)
                    .clip(CircleShape)
                    .align(Alignment.TopEnd)
                    .background(theme.accentColor.copy(alpha = 0.75f)),
                contentAlignment = Alignment.TopStart
            ) {
                // The count is shown in full with no upper limit, centered in the circle.
                Text(
                    text = badgeCount.toString(),
                    modifier = Modifier.align(Alignment.Center),
                    color = theme.invertContentIntenseColor,
                    style = theme.typography.labelXXSRegular
                )
            }
        }
    }
}
