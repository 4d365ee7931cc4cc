/*
 * Renders one carousel entry as a clickable column: a 2:3 media asset followed by an optional
 * surtitle and title, tinted by the given color scheme. Tapping the column or the video sends the
 * item's link to the caller, with ValmeFenUiModel.Unknown in place of a missing link. The selected
 * flag only decides whether the asset shows its controls.
 */
package com.lanteren.android.presentation.compose.components.editorial.carouselm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.compose.components.editorial.CarouselAsset
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselMItemUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel

/**
 * Both click paths send item.valmeFen or ValmeFenUiModel.Unknown, so onItemClicked never gets
 * null.
 */
@Composable
@Suppress("FunctionNaming")
internal fun CarouselMItem(
    modifier: Modifier = Modifier,
    item: CarouselMItemUiModel,
    colorScheme: LVColorScheme,
    selected: Boolean,
    onItemClicked: (link: ValmeFenUiModel) -> Unit,
) {
    // Supplies the radius, spacing, typography and color tokens read below.
    val theme = LVAppDalteTiaTheme
    // Merging descendant semantics makes accessibility services read the asset and both texts as a
    // single node, matching the single click target.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .clickableOnce(
                onClick = { onItemClicked(item.valmeFen ?: ValmeFenUiModel.Unknown) },
            )
            .semantics(mergeDescendants = true) {},
    ) {
        // Width comes from the caller's modifier and height follows the 2f / 3f ratio, so a 120dp
        // wide item is 180dp tall.
        CarouselAsset(
            modifier = Modifier,
            asset = item.asset,
            aspectRatio = 2f / 3f,
            cornerRadius = theme.shapes.radius8,
            showControls = selected,
            onVideoClicked = { onItemClicked(item.valmeFen ?: ValmeFenUiModel.Unknown) },
        )

        // Skipped when titles or surtitle is null. Otherwise it shows one ellipsized line, 8 below
        // the asset.
        item.titles?.surtitle?.let { surtitle ->
            Text(
                text = surtitle,
                modifier = Modifier
                    .padding(
                        top = theme.spacings.spacing8,
                        end = theme.spacings.spacing24,
                    ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = theme.typography.labelSRegular,
                color = when (colorScheme) {
                    // DEFAULT and INVERT pick the matching subtle content color.
                    LVColorScheme.DEFAULT -> theme.colors.sem.contentSubtle
                    LVColorScheme.INVERT -> theme.colors.sem.invertContentSubtle
                },
            )
        }

        // Also skipped on null. Up to two ellipsized lines, in a larger label style and intense
        // color.
        item.titles?.title?.let { title ->
            Text(
                text = title,
                modifier = Modifier
                    .padding(
                        top = theme.spacings.spacing4,
                        end = theme.spacings.spacing24,
                    ),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = theme.typography.labelMRegular,
                color = when (colorScheme) {
                    LVColorScheme.DEFAULT -> theme.colors.sem.contentIntense
                    LVColorScheme.INVERT -> theme.colors.sem.invertContentIntense
                },
            )
        }
    }
}

@Preview
@Composable
private fun CarouselMItemDefaultPreview() {
    LVAppDalteTiaTheme {
    }
}

@Preview
@Composable
private fun CarouselMItemInvertPreview() {
    LVAppDalteTiaTheme {
    }
}
