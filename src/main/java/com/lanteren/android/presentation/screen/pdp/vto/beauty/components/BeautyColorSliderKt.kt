/*
 * Shows a horizontal row of product swatches beneath a fixed circular ring at its centre, and
 * reports the chosen product through onTryOnProductSelected. A choice comes from a tap, from an
 * accessibility click, or from the row's scroll position. For a scroll, the row index read from
 * lazyListState through LazyListScrollQuery picks the product. The firstScroll flag is shared by
 * both click handlers and both effects. Clicks set it, the first effect ignores positions while it
 * is set and a scroll runs, and the second effect clears it once scrolling stops.
 * BeautyColorSliderItem draws each swatch and enlarges the selected one.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.ListSemanticsFunction
import com.lanteren.android.presentation.extensions.clearAndSetSemanticsWithId
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.lambdas.LazyListScrollQuery
import app.ui.util.invertAccentColor
@Composable
fun BeautyColorSlider(
    tryOnProductList: List<TryOnProductUiModel>,
    selectedIndex: Int,
    lazyListState: LazyListState,
    onTryOnProductSelected: (TryOnProductUiModel) -> Unit
) {
    val configuration = LocalConfiguration.current
    val dimens = LVAppDalteTiaTheme.dimens
    val itemWidth = dimens.dimens40
    // Leading and trailing spacers of this width let the first and last swatches reach the centre.
    // For a 360dp screen and a 48dp itemWidth, each spacer is 156dp.
    val padding = remember { (configuration.screenWidthDp.dp - itemWidth) / 2 }
    // derivedStateOf passes a new value to the effect below only when the row index changes, not
    // on every scrolled pixel.
    val lazyListScrollQuery by remember { derivedStateOf { LazyListScrollQuery(lazyListState, 1).invoke() as Int } }
    // Starts true, so a scroll that runs before any click is filtered as well, until it stops.
    val firstScroll = remember { mutableStateOf(true) }
    // Restarts whenever the index or the scrolling flag changes. When a scroll ends, the product
    // under the ring is therefore reported once more with scrolling false.
    LaunchedEffect(lazyListScrollQuery, lazyListState.isScrollInProgress) {
        // While a scroll started by a selection is running, the items passed on the way are not selected
        if (!(firstScroll.value && lazyListState.isScrollInProgress)) {
            // Index 0 of the row is the leading spacer; before the row is laid out the query
            // yields 0 too, which maps to the first product.
            val activeIndex = (lazyListScrollQuery - 1).coerceAtLeast(0)
            // For example, a query of 3 selects tryOnProductList[2]. An empty list would throw
            // here.
            onTryOnProductSelected(tryOnProductList[activeIndex])
        }
    }
    // Clears the flag when any scroll stops, so later user scrolls report each index they pass.
    // The first effect does not read this flag once scrolling is false, so the order of the two
    // effects does not matter.
    LaunchedEffect(lazyListState.isScrollInProgress) {
        if (!lazyListState.isScrollInProgress && firstScroll.value) {
            firstScroll.value = false
        }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Row and ring are both centred in the Box and both have height itemWidth, so the ring
        // frames the swatch at the centre.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(itemWidth)
                .align(
                    Alignment.Center
                )
                .semantics(
                    properties = {
                        ListSemanticsFunction(
                            tryOnProductList,
                            4
                        ).invoke(this)
                    },
                    mergeDescendants = false
                ),
            state = lazyListState,
            verticalAlignment = Alignment.CenterVertically,
            flingBehavior = rememberSnapFlingBehavior(
                lazyListState = lazyListState
            ),
            content = {
                item {
                    // Row index 0, which is why product indices are one less than row indices.
                    Spacer(Modifier.width(padding))
                }
                itemsIndexed(tryOnProductList) { index, tryOnProduct ->
                    val context = LocalContext.current
                    BeautyColorSliderItem(
                        modifier = Modifier.clearAndSetSemanticsWithId {
                            // A product named Rouge with color Coral is announced as "Rouge,
                            // Coral", and as just "Rouge" when it has no color name.
                            contentDescription = buildString {
                                append(tryOnProduct.name)
                                tryOnProduct.color?.name?.let { colorName ->
                                    append(", ")
                                    append(colorName)
                                }
                            }
                            // Only the selected item gets a state description; every other item is
                            // announced as a button instead.
                            if (selectedIndex == index) {
                                stateDescription = context.getString(CoreR.string.alt_selected)
                            } else {
                                role = Role.Button
                            }
                            // Position and order use the product index rather than the row index,
                            // so the spacers are not counted.
                            traversalIndex = index.toFloat()
                            collectionItemInfo = CollectionItemInfo(0, 0, index, 0)
                            // Accessibility activation follows the same path as a tap: it sets
                            // firstScroll before reporting, and returns true to mark the action as
                            // handled.
                            onClick {
                                firstScroll.value = true
                                onTryOnProductSelected(tryOnProduct)
                                true
                            }
                        },
                        tryOnProduct = tryOnProduct,
                        selected = selectedIndex == index,
                        onClick = {
                            firstScroll.value = true
                            onTryOnProductSelected(tryOnProduct)
                        }
                    )
                }
                item {
                    // Matches the leading spacer so the last swatch can scroll as far as the ring.
                    Spacer(Modifier.width(padding))
                }
            }
        )
        // Placed after the row so it draws on top. The ring has border dimens1 in the theme's
        // inverted accent color.
        Box(
            modifier = Modifier
                .align(
                    Alignment.Center
                )
                .size(itemWidth)
                .clip(CircleShape)
                .border(dimens.dimens1, invertAccentColor(LVAppDalteTiaTheme), CircleShape)
        )
    }
}

/**
 * Draws one swatch at dimens40 when selected, which is the slider's itemWidth and so fills the
 * ring, and at dimens24 otherwise. The horizontal spacing12 padding is applied before the circle
 * clip, so it adds transparent gaps around the circle.
 */
@Composable
fun BeautyColorSliderItem(
    modifier: Modifier = Modifier,
    tryOnProduct: TryOnProductUiModel,
    selected: Boolean,
    onClick: () -> Unit
) {
    val spacings = LVAppDalteTiaTheme.spacings
    val dimens = LVAppDalteTiaTheme.dimens
    // The size change on selection passes through animateContentSize. The aspect ratio, sized from
    // the height first, keeps the image square.
    ImageLoader(
        modifier = modifier
            .padding(
                horizontal = spacings.spacing12
            )
            .clip(CircleShape)
            .size(if (selected) dimens.dimens40 else dimens.dimens24)
            .animateContentSize()
            .clickableOnce(
                onClick = onClick
            )
            .aspectRatio(1f, matchHeightConstraintsFirst = true),
        data = ImageData(tryOnProduct.color?.image?.url ?: tryOnProduct.icon ?: "")
    )
}
