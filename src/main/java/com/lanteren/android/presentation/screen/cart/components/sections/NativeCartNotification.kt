/*
 * Draws a cart notification banner. It is a row that fills the available space, with a square
 * accent-coloured icon followed by up to three lines of text. All colours, spacings and sizes come
 * from LVAppDalteTiaTheme tokens. Callers supply the icon resource and text through
 * LVNotificationData, and can put their own modifiers in front of the built chain.
 */
package com.lanteren.android.presentation.screen.cart.components.sections

import app.ui.remember.accentColor
import app.ui.remember.clipRadius4Modifier
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.surfaceExtraLightColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.LVNotificationData

@Composable
fun NativeCartNotification(
    modifier: Modifier = Modifier,
    data: LVNotificationData,
) {
    val theme = LVAppDalteTiaTheme
    // Modifier order matters here. Clipping before background gives the fill rounded corners, and
    // padding after background keeps the content inside the coloured area.
    Row(
        modifier = modifier
            .fillMaxSize()
            .clipRadius4Modifier()
            .background(theme.surfaceExtraLightColor)
            .padding(theme.spacings.spacing16)
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            modifier = Modifier
                .padding(end = theme.spacings.spacing16)
                .size(theme.dimens.dimens40)
                .clipRadius4Modifier()
                .background(theme.accentColor)
                .padding(theme.spacings.spacing8),
            painter = painterResource(data.icon),
            contentDescription = null,
            tint = theme.invertContentIntenseColor,
        )
        Text(
            text = data.text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = theme.typography.labelSRegular,
        )
    }
}

@Preview
@Composable
private fun NativeCartNotificationPreview() {
    LVAppDalteTiaTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing32),
        ) {
        }
    }
}
