/*
 * Draws a rounded, tinted panel with an optional icon beside a text and an optional link line
 * under the text. When a handler is given, the whole panel becomes one click target. The Row's
 * modifier chain clips, paints and pads the panel and merges its children into a single
 * accessibility node. The icon and the Column of text and link sit side by side, vertically
 * centred.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview

import app.ui.remember.clipRadius4Modifier
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

import app.ui.remember.contentIntenseColor
import app.ui.remember.paddingSpacing16
/**
 * A clickable disclaimer component.
 *
 * @param modifier Modifier applied to the component.
 * @param text The description text.
 * @param icon Optional icon on the left.
 * @param color The color of the [icon]
 * @param linkText Optional text of the LVLinkSmall. If provided, a LVLink will be added under the [text] displaying the [linkText].
 * @param onLinkClick Lambda to be called when the user clicks on the disclaimer.
 */
@Composable
fun LVDisclaimer(
    modifier: Modifier = Modifier,
    text: String,
    icon: Painter? = painterResource(id = LVAppDalteTiaTheme.icons.info),
    color: Color = Color.Unspecified,
    linkText: String? = null,
    onLinkClick: (() -> Unit)? = null
) {
    // Order matters here. Clipping before the background keeps the fill inside the rounded
    // corners, and the click modifier comes before the padding so the touch area also covers the
    // padded space.
    Row(
        modifier = modifier
            .clipRadius4Modifier()
            .background(LVAppDalteTiaTheme.surfaceLightColor())
            .semantics(mergeDescendants = true) { }
            .then(
                if (onLinkClick != null) {
                    // The handler is attached to the whole Row, not to the link, so a tap anywhere
                    // in the panel calls it, even when linkText is null.
                    Modifier.clickableOnce { onLinkClick.invoke() }
                } else {
                    Modifier
                }
            )
            .paddingSpacing16(),
        horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing12),
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon?.let {
            // The icon has no content description, so the merged node is announced from the text
            // and link. With the default Unspecified color, Material's Icon draws the painter
            // without a tint.
            Icon(
                painter = it,
                contentDescription = null,
                modifier = Modifier
                    .size(LVAppDalteTiaTheme.dimens.dimens24)
                    .withSemanticsId("disclaimer_image"),
                tint = color
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing8),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = text,
                style = LVAppDalteTiaTheme.typography.bodyS,
                modifier = Modifier.withSemanticsId("disclaimer_text"),
                color = contentIntenseColor(LVAppDalteTiaTheme)
            )
            // The link line is added only when linkText is non-null, and the Column's spacing8 gap
            // appears only between items that are present.
            linkText?.let {
                LVLinkSmall(
                    modifier = Modifier
                        .withSemanticsId("disclaimer_link_button"),
                    text = it
                )
            }
        }
    }
}

@Composable
@Preview
private fun LVDisclaimerPreview() {
    LVAppDalteTiaTheme {

        LVDisclaimer(text = "Lorem ipsum dolor sit amet, deserunt incidunt molestiae at ad molestiae quis debitis est.")
    }
}
