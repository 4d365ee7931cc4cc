/*
 * Shows a push-card thumbnail fixed at 80dp with radius-8 clipped corners, loading imageUrl
 * through ImageLoader with crop scaling. When imageRes is given, that drawable is painted on the
 * same modifier chain, scaled to fill the width. Modifier.paint draws its painter before the
 * node's content, so the image load draws over it.
 */
package com.lanteren.android.presentation.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.ui.remember.clipRadius8
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader

@Composable
fun PushCardImageLoader(
    modifier: Modifier = Modifier,
    imageUrl: String,
    @DrawableRes imageRes: Int? = null,
) {
    // Order matters: size comes before clipping so the clip applies to the 80dp box.
    ImageLoader(
        modifier = modifier
            .size(80.dp)
            .clipRadius8()
            .conditional(imageRes != null) {
                // The non-null assertion relies on conditional applying this block only when
                // imageRes is non-null.
                Modifier.paint(painterResource(imageRes!!), contentScale = ContentScale.FillWidth)
            },
        data = ImageData(raw = imageUrl),
        scale = ContentScale.Crop,
    )
}
