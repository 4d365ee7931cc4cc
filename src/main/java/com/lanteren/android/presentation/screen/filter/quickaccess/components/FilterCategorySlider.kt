/*
 * Draws a clipped, scrolling pill of quick-access filter category chips and marks the chip whose
 * id matches the selected category. During layout each chip stores its start-edge offset in a map
 * keyed by title. A click reports the title, then animates the shared scroll state to that offset
 * minus half the usable width. A second layout callback fades chips that are partly out of view,
 * and semantics expose the row as a one-row collection whose chips are disabled when not enabled.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.components.fadeAtEdge
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.common.clearAndSetSemanticsById
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFiltersCategoryUiModel
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch

@Composable
fun FilterCategorySlider(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    scrollState: ScrollState,
    categoryList: List<ProductFiltersCategoryUiModel>,
    selectedCategory: ProductFiltersCategoryUiModel?,
    onCategoryClick: (String) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val layoutDirection = LocalLayoutDirection.current
    // The map is recreated whenever categoryList changes. Because it is keyed by title, two chips
    // with the same title share one entry. A chip has no entry until it has been laid out, and a
    // click on it before then skips the scroll.
    val selectedItemPositionMap = remember(categoryList) { LinkedHashMap<String, Int>() }
    // This is the screen width minus the outer spacing and the 48 dimension, passed through dpToDp
    // and truncated to an Int. Half of it is subtracted when scrolling to a clicked chip.
    val parentViewWidth = (LocalConfiguration.current.screenWidthDp.dp -
        LVAppDalteTiaTheme.spacings.spacing16 -
        LVAppDalteTiaTheme.dimens.dimens48).let { dpToDp(it.value) }.value.toInt()

    Box(
        modifier
            .height(LVAppDalteTiaTheme.dimens.dimens48)
            .clip(LVAppDalteTiaTheme.shapes.radius40)
            .background(
                LVAppDalteTiaTheme.colors.sem.invertSurfaceLight.copy(alpha = LVAppDalteTiaTheme.opacity.opacity95)
            )
            .fadeAtEdge(0.dp, 8.dp)
    ) {
        val spacing4 = LVAppDalteTiaTheme.spacings.spacing4
        Row(
            Modifier
                .withSemanticsId("QAF_FilterCategoriesItem_view")
                .align(Alignment.CenterStart)
                .horizontalScroll(scrollState)
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing4 + spacing4)
                .padding(end = LVAppDalteTiaTheme.spacings.spacing48)
                .semantics {
                    // The column count equals the list size, so it matches the columnIndex given
                    // to each chip below.
                    collectionInfo = CollectionInfo(rowCount = 1, columnCount = categoryList.size)
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each chip's Animatable starts at 1, which gives alpha 0. A chip therefore stays
            // invisible until its first layout callback animates it.
            categoryList.forEachIndexed { index, category ->
                val animatable = remember { Animatable(1f) }

                // Records the item's offset from the start edge so a click can scroll to it
                val positionModifier = Modifier.onGloballyPositioned { coordinates ->
                    val x = coordinates.positionInParent().x.toInt()
                    // In right-to-left layouts the offset is measured from the parent's right
                    // edge. For example, with a parent width of 1000, x of 700 and a chip width of
                    // 100, the offset is 200. A missing parent width counts as 0.
                    selectedItemPositionMap[category.title] = if (layoutDirection == LayoutDirection.Ltr) {
                        x
                    } else {
                        (coordinates.parentLayoutCoordinates?.size?.width ?: 0) - x - coordinates.size.width
                    }
                }

                // The caller is told about the click before the scroll starts, and the scroll runs
                // only if a position was recorded.
                val onCategorySelected: () -> Unit = {
                    onCategoryClick(category.title)
                    selectedItemPositionMap[category.title]?.let { position ->
                        coroutineScope.launch {
                            // For example, a chip at offset 600 with a parentViewWidth of 300
                            // gives a scroll target of 450.
                            scrollState.animateScrollTo(position - parentViewWidth / 2)
                        }
                    }
                }

                QuickAccessFiltersCategory(
                    label = category.title,
                    selected = category.id == selectedCategory?.id,
                    modifier = positionModifier
                        .padding(horizontal = spacing4)
                        .onGloballyPositioned { coordinates ->
                            // Fades the item out while less than half of it is visible
                            val visibleWidth = coordinates.boundsInRoot().width
                            val itemWidth = coordinates.size.width.toFloat()
                            coroutineScope.launch {
                                // The target is clamped to the range 0..1, and alpha is 1 minus
                                // the target. For example, on a chip 200 wide, 100 or more visible
                                // pixels give alpha 1, 50 visible pixels give alpha 0.5, and none
                                // visible gives alpha 0.
                                animatable.animateTo(max(0f, min(1f, 1f - visibleWidth / (itemWidth * 0.5f))))
                            }
                        }
                        .alpha(1f - animatable.value)
                        .clearAndSetSemanticsById("QAF_FilterCategory_button") {
                            // Selection is compared by id, while the scroll position and click
                            // callback use the title.
                            selected = category.id == selectedCategory?.id
                            collectionItemInfo = CollectionItemInfo(
                                rowIndex = 0,
                                rowSpan = 1,
                                columnIndex = index,
                                columnSpan = 1
                            )
                            // An onClick action is exposed to accessibility services only while
                            // the slider is enabled. Otherwise the chip is marked disabled.
                            if (enabled) {
                                onClick {
                                    onCategorySelected()
                                    true
                                }
                            } else {
                                disabled()
                            }
                        }
                ) {
                    // The tap handler checks the same enabled flag, so taps and accessibility
                    // clicks behave the same way.
                    if (enabled) onCategorySelected()
                }
            }
        }
    }
}
