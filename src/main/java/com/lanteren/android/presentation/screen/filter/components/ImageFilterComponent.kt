/*
 * Lays out image-based filter values as a grid of equal-width square tiles and reports taps back
 * to the caller. ImageFilterComponent works out how many tiles fit in a row from the screen width,
 * splits the values into rows and passes each value to ImageFilterItem. It pads the final row with
 * blank cells. ImageFilterItem animates its inset, border and corner rounding from the value's
 * selected flag. It dims values that are not enabled, and it accepts clicks only when neither the
 * whole filter nor the value is disabled.
 */
package com.lanteren.android.presentation.screen.filter.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterDataTypeUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterValueUiModel

/**
 * Divisor used to get the column count from the whole screen width, not from the padded width the
 * grid actually receives.
 */
private val minItemWidth = 108.dp

/**
 * Displays a filter composed of images.
 */
@Composable
fun ImageFilterComponent(
    disabled: Boolean,
    filter: ProductFilterDataTypeUiModel.Simple,
    onFilterClick: (String, String?) -> Unit
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Dividing Dp by Dp gives a Float and toInt truncates it, so a 360dp screen gives 360 / 108 =
    // 3.33, which is 3 items per row.
    val itemPerRow = (screenWidth / minItemWidth).toInt()
    // chunked needs a positive size, so this relies on the screen being at least 108dp wide. With
    // 7 values and 3 per row it produces rows of 3, 3 and 1.
    val values = filter.values.chunked(itemPerRow)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing16),
        verticalArrangement = Arrangement.spacedBy(space = LVAppDalteTiaTheme.spacings.spacing16)
    ) {
        values.forEach {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(space = LVAppDalteTiaTheme.spacings.spacing16),
                verticalAlignment = Alignment.Top
            ) {
                it.forEach {
                    // Equal weights split the row width evenly between cells. A click passes the
                    // value's toggle id, or an empty string when it has none, together with its
                    // title.
                    ImageFilterItem(
                        disabled = disabled,
                        model = it,
                        onClick = { onFilterClick(it.toggleFiltersId.orEmpty(), it.title) },
                        modifier = Modifier.weight(1f)
                    )
                }

                // Fill the last row with empty cells so every item keeps the same width
                val remaining = itemPerRow - it.size
                // Only the last chunk can be short. In the 7-value example it gets remaining = 3 -
                // 1 = 2 blank weighted boxes.
                if (remaining > 0) {
                    repeat(remaining) {
                        Box(
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun ImageFilterItem(
    disabled: Boolean,
    model: ProductFilterValueUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val radius4 = LVAppDalteTiaTheme.shapes.radius4
    val radius8 = LVAppDalteTiaTheme.shapes.radius8
    // The three animated values change together whenever isSelected flips. A selected tile gains
    // an inset, a subtle border and wider outer rounding, and an unselected tile animates all
    // three back to zero or transparent.
    val padding by
    animateDpAsState(
        targetValue = when (model.isSelected) {
            true -> LVAppDalteTiaTheme.spacings.spacing8
            false -> LVAppDalteTiaTheme.dimens.dimens0
        },
        label = "padding"
    )
    val borderColor by
    animateColorAsState(
        targetValue = when (model.isSelected) {
            true -> LVAppDalteTiaTheme.colors.sem.borderSubtle
            false -> Color.Transparent
        },
        label = "borderColor"
    )
    val borderWidth by
    animateDpAsState(
        targetValue = when (model.isSelected) {
            true -> LVAppDalteTiaTheme.dimens.dimens1
            false -> LVAppDalteTiaTheme.dimens.dimens0
        },
        label = "borderWidth"
    )

    // The outer clip also follows selection. Clicks are enabled only when the whole filter is not
    // disabled and this value is enabled.
    Column(
        modifier = modifier
            .clip(
                shape = when (model.isSelected) {
                    true -> radius8
                    false -> radius4
                }
            )
            .clickable(
                enabled = !disabled && model.isEnabled,
                onClick = onClick
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Modifier order matters here. The border is drawn on the square's outer edge, then
        // padding shrinks the content inside it. The clip and the stretched background apply only
        // to that inset area, so a selected tile shows a gap between its border and the image.
        Box(
            modifier = Modifier
                .aspectRatio(ratio = 1f)
                .border(
                    border = BorderStroke(
                        width = borderWidth,
                        color = borderColor
                    ),
                    shape = radius8
                )
                .padding(padding)
                .clip(shape = radius4)
                .paint(
                    painter = painterResource(R.drawable.background_product_default),
                    contentScale = ContentScale.FillBounds
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // A missing image becomes an empty url, and both loading and error fall back to the
            // same placeholder drawable. The loader stays square by matching the height constraint
            // first.
            ImageLoader(
                modifier = Modifier
                    .align(alignment = Alignment.Center)
                    .aspectRatio(ratio = 1f, matchHeightConstraintsFirst = true),
                data = ImageData(model.image?.url.orEmpty()),
                placeholder = R.drawable.placeholder_transparent,
                errorRes = R.drawable.placeholder_transparent
            )

            // Values that are not enabled get a surface-coloured layer at the theme's opacity50
            // drawn over the image, matching the disabled click above.
            if (!model.isEnabled) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = LVAppDalteTiaTheme.colors.sem.surfaceExtraLight
                                .copy(
                                    alpha = LVAppDalteTiaTheme.opacity.opacity50
                                )
                        )
                )
            }
        }

        Column(
            modifier = Modifier
                .padding(all = LVAppDalteTiaTheme.dimens.dimens8),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Titles wrap to at most two lines and end in an ellipsis. The inverted content colour
            // marks values that are not enabled.
            Text(
                text = model.title,
                color =
                if (model.isEnabled) {
                    LVAppDalteTiaTheme.colors.sem.contentIntense
                } else {
                    LVAppDalteTiaTheme.colors.sem.invertContentIntense
                },
                style = LVAppDalteTiaTheme.typography.labelXSRegular,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}
