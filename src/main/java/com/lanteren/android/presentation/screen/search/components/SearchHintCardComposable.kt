/*
 * Renders a tappable search hint card: a rounded, bordered row holding an optional thumbnail, a
 * title with an optional subtitle, and a trailing chevron. A tap anywhere on the card passes the
 * card's link and title to the caller's callback. Every color, shape, spacing, size and icon comes
 * from the LVAppDalteTiaTheme scope opened with run. The file also holds a preview that renders
 * only the empty theme.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.model.common.AssetImageUiModel

@Composable
fun SearchHintCardComposable(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    image: AssetImageUiModel? = null,
    link: ValmeFenUiModel,
    onCardClicked: (ValmeFenUiModel, String) -> Unit
) {
    // Running inside the theme object lets shapes, dimens, colors, spacings, typography and icons
    // be used unqualified.
    LVAppDalteTiaTheme.run {
        val radius8 = shapes.radius8
        // The border width is derived from dimens1 through dpToDp and is turned into pixels only
        // inside the draw lambda.
        val borderWidth = dpToDp(dimens.dimens1.value)
        val borderColor = colors.sem.invertBorderThin
        // Modifier order matters: background, border and clickable come before padding, so they
        // cover the full card while the padding insets only the content.
        Row(
            modifier = modifier
                .background(color = colors.sem.invertSurfaceLight, shape = radius8)
                // Thin rounded border drawn along the card shape
                .drawBehind(
                    remember<DrawScope.() -> Unit>(radius8, borderColor, borderWidth) {
                        {
                            // The lambda is remembered on shape, color and width, so it is rebuilt
                            // only when one of these changes. The outline is still recreated on
                            // each draw from the current size, so the border follows resizes.
                            drawOutline(
                                outline = radius8.createOutline(size, layoutDirection, this),
                                color = borderColor,
                                style = Stroke(width = borderWidth.toPx())
                            )
                        }
                    }
                )
                .clickable { onCardClicked(link, title) }
                .padding(spacings.spacing16),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(spacings.spacing16)
        ) {
            // A null image leaves no gap, since spacedBy spaces only the children that are
            // present.
            if (image != null) {
                ImageLoader(
                    modifier = Modifier.size(dimens.dimens64),
                    data = ImageData(image.url),
                    contentDescription = null
                )
            }
            // Weight 1 gives the text the width left over after the image and chevron, so long
            // text ellipsizes instead of pushing the chevron off the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(spacings.spacing4),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = colors.sem.invertContentIntense,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = typography.headingS
                )
                // The subtitle's top padding adds to the column's spacing4, so the gap below the
                // title is twice spacing4.
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        modifier = Modifier.padding(top = spacings.spacing4),
                        color = colors.sem.invertContentSubtle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = typography.labelSRegular
                    )
                }
            }
            // The chevron is decorative and has no content description.
            Icon(
                painter = painterResource(icons.chevronRight),
                modifier = Modifier.size(dimens.dimens16),
                tint = colors.sem.invertContentSubtle,
                contentDescription = null
            )
        }
    }
}

@Preview
@Composable
private fun AutocompleteHintComposablePreview() {
    LVAppDalteTiaTheme {
    }
}
