/*
 * Renders one simple quick-access filter as a horizontally scrollable row of tag chips, each
 * forwarding its value id to the click callback. A single scroll state drives the row. Two effects
 * use it: one returns to the start when a filter with a different id arrives, and one reports drag
 * starts while tracking is on. Each chip fades according to its window position through a per-chip
 * animation launched from layout callbacks. Semantics present the row as a one-row collection
 * heading and each chip as a selectable item.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import com.lanteren.android.daltetia.components.fadeAtEdge
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.compose.components.LVTagFilter
import com.lanteren.android.presentation.compose.components.TagFilterType
import com.lanteren.android.daltetia.ui.common.clearAndSetSemanticsById
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterDataTypeUiModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

@Composable
fun SimpleFilterLine(
    filterId: String,
    filter: ProductFilterDataTypeUiModel.Simple,
    announce: Boolean,
    onQuickAccessFilterValueClick: (String) -> Unit,
    trackSwipes: Boolean,
    trackSimpleFiltersSwipe: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // Layout callbacks are not suspending, so this scope is what lets onGloballyPositioned start
    // animations.
    val coroutineScope = rememberCoroutineScope()

    // Remembers the id of the filter last shown so the effect below can tell a replaced filter
    // from an updated one.
    val selectedFilterId = remember {
        mutableStateOf(filterId)
    }

    // Keyed on the filter model, so it also runs when only the values change; with an unchanged id
    // the ids match and the scroll position is kept. On first composition the ids are equal, so
    // nothing scrolls.
    LaunchedEffect(key1 = filter) {
        if (selectedFilterId.value != filterId) {
            // Reset scroll position when new simple filters replace the old one.
            selectedFilterId.value = filterId
            scrollState.scrollTo(0)
        }
    }

    val context = LocalContext.current

    val fadeWidthDp = LVAppDalteTiaTheme.dimens.dimens2
    val regionWidthDp = LVAppDalteTiaTheme.dimens.dimens16

    // Restarting on trackSwipes cancels the previous collector, so turning tracking off stops
    // reporting. collectLatest reports one call per DragInteraction.Start, which is once per drag
    // gesture rather than per scroll frame.
    LaunchedEffect(trackSwipes) {
        if (trackSwipes) {
            scrollState.interactionSource.interactions.collectLatest { interaction ->
                if (interaction is DragInteraction.Start) {
                    trackSimpleFiltersSwipe()
                }
            }
        }
    }

    val spacingLeft = LVAppDalteTiaTheme.dimens.dimens16
    val spacingRight = LVAppDalteTiaTheme.dimens.dimens2

    Box(modifier = Modifier.fillMaxWidth().fadeAtEdge(mode = fadeWidthDp, leftStart = regionWidthDp, right = spacingLeft, rightEnd = spacingRight)) {
        Row(
            Modifier.withSemanticsId("QAF_FiltersItem_view").horizontalScroll(scrollState).padding(horizontal = LVAppDalteTiaTheme.spacings.spacing12).semantics {
                heading()
                // columnCount matches the columnIndex each chip reports below, so assistive
                // services can announce "item n of size".
                collectionInfo = CollectionInfo(rowCount = 1, columnCount = filter.values.size)
            }, horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            filter.values.forEachIndexed { index, filterValue ->

                val offsetPx = remember {
                    Animatable(initialValue = 1f)
                }

                val opacity25 = LVAppDalteTiaTheme.opacity.opacity25
                val spacing4 = LVAppDalteTiaTheme.spacings.spacing4
                LVTagFilter(
                    modifier = Modifier
                        .padding(horizontal = spacing4)
                        .onGloballyPositioned { coordinates ->
                            val filterOffset = coordinates.boundsInWindow().left
                            // Target is 1 - left / (width * opacity25), clamped to 0..1, and the
                            // chip alpha is 1 minus this value. Example: if width * opacity25 is
                            // 50 px, left 0 gives target 1 (invisible), left 25 gives 0.5 (half
                            // visible), and left 50 or more gives 0 (opaque). A negative left, for
                            // a chip scrolled past the window edge, clamps to 1.
                            val filterWidth = coordinates.size.width.toFloat()
                            // Positioning fires on every scroll frame. Each launch restarts
                            // animateTo on the same Animatable, which cancels the run still in
                            // progress, so the latest target wins.
                            coroutineScope.launch {
                                offsetPx.animateTo(
                                    targetValue = max(0f, min(1f, 1f - (filterOffset / (filterWidth * opacity25))))
                                )
                            }
                        }
                        .alpha(alpha = 1 - offsetPx.value)
                        .clearAndSetSemanticsById("QAF_Filter_button") {
                            contentDescription = filterValue.title
                            selected = filterValue.isSelected
                            // Only when announce is set does the chip become a polite live region,
                            // so its changes are spoken without interrupting.
                            if (announce) {
                                liveRegion = LiveRegionMode.Polite
                            }
                            collectionItemInfo = CollectionItemInfo(
                                rowIndex = 0,
                                rowSpan = 1,
                                columnIndex = index,
                                columnSpan = 1
                            )
                            // Returning true marks the accessibility click as handled; it calls
                            // the same callback as the visual onClick.
                            onClick {
                                onQuickAccessFilterValueClick(filterValue.id)
                                true
                            }
                        },
                    label = filterValue.title,
                    semanticsId = "QAF_FilterName_text",
                    type = when {
                        // Selection is checked first, so a selected value shows as
                        // ACTIVE_DELETABLE even when it is not enabled.
                        filterValue.isSelected == true -> TagFilterType.ACTIVE_DELETABLE
                        filterValue.isEnabled == true -> TagFilterType.ENABLED
                        else -> TagFilterType.DISABLED
                    },
                    showAccessory = filter.multiSelect,
                    imageUrl = filterValue.image?.url.orEmpty(),
                    onClick = { onQuickAccessFilterValueClick(filterValue.id) },
                    scheme = LVColorScheme.INVERT,
                )
            }
        }
    }
}
