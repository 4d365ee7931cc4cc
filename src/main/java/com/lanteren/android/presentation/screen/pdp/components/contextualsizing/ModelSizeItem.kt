/*
 * Draws one square thumbnail of a model size over a default background drawable, centered in its
 * parent `Box`. Selection changes its size through an animation and makes its corner radius
 * larger. A tap reports the item through `onItemChange` only when it is not already selected.
 */
package com.lanteren.android.presentation.screen.pdp.components.contextualsizing

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ModelSizeVariationUiModel

/**
 * Declared on `BoxScope` so the image can call `align(Alignment.Center)` within the parent `Box`.
 */
@Composable
fun BoxScope.ModelSizeItem(
    modifier: Modifier = Modifier,
    modelSize: ModelSizeVariationUiModel,
    selected: Boolean,
    onItemChange: (ModelSizeVariationUiModel) -> Unit,
) {
    // Animates toward the target on each change of `selected`. It grows from 56.dp to 64.dp on
    // selection and shrinks back on deselection.
    val selectedAsSize = animateDpAsState(
        targetValue = if (selected) SELECTED_ITEM_SIZE else UNSELECTED_ITEM_SIZE,
    )
    val backgroundPainter = painterResource(id = R.drawable.background_product_default)
    // The selected radius is larger than the unselected one by half of `BORDER_WIDTH`.
    val shape = if (selected) {
        RoundedCornerShape((BORDER_WIDTH + CORNER_RADIUS) / 2)
    } else {
        RoundedCornerShape((CORNER_RADIUS) / 2)
    }
    // The modifiers run in this order: size, forced 1:1 aspect, clip, painted background, then
    // click. The background is clipped to the same shape, and the image loads from `mediaUrl`,
    // with a null URL passed as an empty string.
    ImageLoader(
        modifier = modifier
            .align(Alignment.Center)
            .size(selectedAsSize.value)
            .aspectRatio(1f, false)
            .clip(shape = shape)
            .paint(
                painter = backgroundPainter,
                contentScale = ContentScale.FillBounds,
            )
            .clickableOnce { if (!selected) onItemChange(modelSize) },
        data = ImageData(modelSize.mediaUrl.orEmpty()),
        contentDescription = null,
    )
}

@Preview
@Composable
private fun ModelSizeItemPreview() {
    LVAppDalteTiaTheme {
        Text(text = "Preview text")
    }
}

/**
 * The selected size exceeds the unselected one by 8.dp, the distance the size animation covers.
 */
val SELECTED_ITEM_SIZE = 64.dp
val UNSELECTED_ITEM_SIZE = 56.dp
