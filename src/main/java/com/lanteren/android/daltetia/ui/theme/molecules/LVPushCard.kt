/*
 * Builds the push card. LVPushCard draws the themed, rounded, full-width row and owns the click
 * handling. LVPushCardContent fills that row with an image, then a weighted text column, so it
 * only works inside the card's RowScope. The card spaces the image and the text column by
 * spacing16. The preview renders seven cards, one per content lambda it lists.
 */
package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationPushCardContent

/**
 * A card laid out as a row, clickable while [isEnabled]; [content] fills it, usually with
 * [LVPushCardContent].
 */
@Composable
fun LVPushCard(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    onClick: () -> Unit = {},
    content: @Composable RowScope.() -> Unit,
) {
    val theme = LVAppDalteTiaTheme
    // Modifier order matters here. Clip comes before background, so the fill is rounded. Clickable
    // comes after clip, so the ripple stays inside the corners. Padding comes after clickable, so
    // the padded edge is still touchable.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(theme.shapes.radius4)
            .background(theme.colors.sem.surfaceLight)
            .clickable(enabled = isEnabled, onClick = onClick)
            .padding(theme.spacings.spacing16),
        horizontalArrangement = Arrangement.spacedBy(theme.spacings.spacing16),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/**
 * The image (a painter or a composable slot), then the title, description and label in the
 * styles of [content]; the title keeps to the configuration's line count.
 */
@Composable
fun RowScope.LVPushCardContent(
    content: ConfigurationPushCardContent = LVAppDalteTiaTheme.pushCardsContent.content,
    image: Painter? = null,
    imageDrawable: (@Composable () -> Unit)? = null,
    title: String,
    description: String? = null,
    label: String? = null,
) {
    val imageSize = LVAppDalteTiaTheme.dimens.dimens64
    // The painter wins when both image sources are given. When neither is given, no image is drawn
    // and the text column takes the full row width.
    if (image != null) {
        Image(
            painter = image,
            contentDescription = null,
            modifier = Modifier.size(imageSize).clip(LVAppDalteTiaTheme.shapes.radius4),
            contentScale = ContentScale.Crop,
        )
    } else if (imageDrawable != null) {
        // The slot is boxed at the same size and clip as the painter image, so both image kinds
        // line up.
        Box(modifier = Modifier.size(imageSize).clip(LVAppDalteTiaTheme.shapes.radius4)) { imageDrawable() }
    }
    // weight(1f) gives the column whatever width the image leaves. It needs the RowScope receiver,
    // which is why this function is a RowScope extension.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing4),
    ) {
        // Only the title is capped, at the configuration's titleMaxLines, with an ellipsis on
        // overflow. The colour is merged into the configured style through copy.
        BasicText(
            text = title,
            modifier = Modifier.withSemanticsId("pushcard_title_text"),
            style = content.titleStyle.copy(color = content.titleColor),
            maxLines = content.titleMaxLines,
            overflow = TextOverflow.Ellipsis,
        )
        // The description has no line limit, so it wraps to any height. Each text line is skipped
        // entirely when its value is null.
        description?.let {
            BasicText(
                text = it,
                modifier = Modifier.withSemanticsId("pushcard_description_text"),
                style = content.descriptionStyle.copy(color = content.descriptionColor),
            )
        }
        // The label reuses the description style and colour. It differs only by its position below
        // the description and its semantics id.
        label?.let {
            BasicText(
                text = it,
                modifier = Modifier.withSemanticsId("pushcard_label_text"),
                style = content.descriptionStyle.copy(color = content.descriptionColor),
            )
        }
    }
}

@Preview
@Composable
fun LVPushCardView() {
    LVAppDalteTiaTheme {
        Column(
            modifier = Modifier.fillMaxWidth().padding(LVAppDalteTiaTheme.spacings.spacing16),
            verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16),
        ) {
            // Each lambda listed here becomes the content of one LVPushCard in the preview column.
            with(ComposableSingletonsLVPushCardKt) {
                listOf(`lambda-1`, `lambda-2`, `lambda-3`, `lambda-4`, `lambda-5`, `lambda-6`, `lambda-7`)
            }.forEach { LVPushCard(content = it) }
        }
    }
}
