/*
 * Draws a full-width, fixed-height card with rounded corners that fills with a cropped drawable
 * and shows a caption in its bottom-start corner. Clicks go to the caller's callback. The preview
 * renders it inside the app theme.
 */
package com.lanteren.android.presentation.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.R

import app.ui.remember.invertContentIntenseColor
@Composable
fun LVClickableImageCard(
    modifier: Modifier = Modifier,
    imageModifier: Modifier = Modifier,
    height: Dp = LVAppDalteTiaTheme.dimens.dimens171,
    @DrawableRes imageRes: Int,
    text: String,
    contentDescription: String? = null,
    onCardClicked: () -> Unit
) {
    // The caller's modifier runs first, then width, height, clip and click. Clipping before
    // clickable keeps the click ripple inside the rounded corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .clip(LVAppDalteTiaTheme.shapes.radius16)
            .clickable { onCardClicked() },
        contentAlignment = Alignment.TopStart
    ) {
        // Crop scales the image until it covers the whole card, trimming edges whose aspect ratio
        // differs from the card's.
        Image(
            painter = painterResource(imageRes),
            contentDescription = contentDescription,
            modifier = imageModifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The text is declared after the image, so it draws on top. Its own align overrides the
        // box's TopStart, pinning it 24 spacing units in from the left and bottom edges.
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(
                    start = LVAppDalteTiaTheme.spacings.spacing24,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = LVAppDalteTiaTheme.spacings.spacing24
                ),
            color = invertContentIntenseColor(LVAppDalteTiaTheme),
            style = LVAppDalteTiaTheme.typography.headingS,
        )
    }
}

@Preview
@Composable
private fun LVClickableImageCardPreview() {
    // The theme wrapper is needed because the card reads dimensions, shapes, spacings and
    // typography from it.
    LVAppDalteTiaTheme {
        LVClickableImageCard(
            imageRes = R.drawable.ic_launcher_background,
            text = "Norvale e ótimo!",
            onCardClicked = { }
        )
    }
}
