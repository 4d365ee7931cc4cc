/*
 * Builds a static store-mode card that lays a bordered wishlist icon, a title and a description
 * over a full-width picture. A Box stacks the image first and a centred column second, so the
 * column is drawn on top. Every colour, size, shape, icon and text style comes from the active
 * theme, and the preview wraps the card in that theme.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.black25
import com.lanteren.android.daltetia.ui.theme.drawBrushOverlay
import app.ui.remember.invertContentIntenseColor
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun CreateWishlistCard() {

    // The theme is read once here and its dimens, shapes, icons and typography are used for every
    // child, so the card follows whichever LVAppDalteTiaTheme values are active at the call site.
    val theme = LVAppDalteTiaTheme
    // One colour derived from the theme is shared by the icon border, the icon tint and both
    // texts, so they always match each other.
    val contentColor = invertContentIntenseColor(theme)

    Box {
        // FillWidth scales the picture to the card width and lets its height follow the drawable's
        // aspect ratio, and the black25 overlay is drawn over it beneath the column.
        Image(
            painter = painterResource(id = R.drawable.store_mode_wishlist),
            contentDescription = "Create your wishlist",
            modifier = Modifier
                .fillMaxWidth()
                .drawBrushOverlay(
                    brush = black25
                ),
            contentScale = ContentScale.FillWidth,
        )
        // align(Alignment.Center) is available here only because the column is a direct child of
        // the Box, and the dimens16 padding keeps the column's content off the card's edges.
        Column(
            modifier = Modifier
                .padding(theme.dimens.dimens16)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(theme.dimens.dimens16),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The border sits before size in the modifier chain, so it outlines the fixed dimens55
            // square that the dimens24 icon is centred in.
            Box(
                modifier = Modifier
                    .border(
                        width = theme.dimens.dimens1,
                        color = contentColor,
                        shape = theme.shapes.radius4
                    )
                    .size(theme.dimens.dimens55),
            ) {
                Icon(
                    painterResource(theme.icons.wishlist),
                    contentDescription = "Bookmark",
                    modifier = Modifier
                        .size(theme.dimens.dimens24)
                        .align(Alignment.Center),
                    tint = contentColor,
                )
            }
            // Both texts come from CoreR string resources, while the picture comes from the app's
            // own R drawables.
            Text(
                stringResource(CoreR.string.store_mode_create_wishlist_title),
                color = contentColor,
                textAlign = TextAlign.Center,
                style = theme.typography.headingM,
            )
            Text(
                stringResource(CoreR.string.store_mode_create_wishlist_description),
                color = contentColor,
                textAlign = TextAlign.Center,
                style = theme.typography.labelMRegular,
            )
        }
    }
}

@Preview
@Composable
private fun CreateWishlistCardPreview() {
    // The wrapper gives the preview the theme values that the card reads.
    LVAppDalteTiaTheme {
        CreateWishlistCard()
    }
}
