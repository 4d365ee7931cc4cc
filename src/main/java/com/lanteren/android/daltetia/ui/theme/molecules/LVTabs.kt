/*
 * Draws a horizontally scrolling row of pill-shaped tab labels and, when a tab is tapped, plays a
 * haptic tick, moves an optional PagerState to that page, reports the index and scrolls the row
 * toward the tab. LVTabs only forwards its arguments to LVTabsInternal. During layout,
 * LVTabsInternal records each label's center in a shared map. The click handler reads that map to
 * choose a scroll offset. TabsItem draws one pill, and LVTabsView is a sample screen that keeps
 * the selected index in local state.
 */
package com.lanteren.android.daltetia.ui.theme.molecules

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.common.AutomationTags
import com.lanteren.android.daltetia.ui.common.clearAndSetSemanticsById
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import kotlin.math.max
import kotlinx.coroutines.launch

@Composable
fun LVTabs(
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
    items: List<String>,
    state: PagerState? = null,
    onItemSelected: (Int) -> Unit = {},
) {
    LVTabsInternal(
        modifier = modifier,
        selectedIndex = selectedIndex,
        items = items,
        state = state,
        onItemSelected = onItemSelected,
    )
}

@Composable
fun LVTabsInternal(
    modifier: Modifier,
    selectedIndex: Int,
    items: List<String>,
    state: PagerState?,
    onItemSelected: (Int) -> Unit,
) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current
    // Keyed by label text and recreated whenever items changes. It stays empty until the first
    // layout pass fills it, so a click before then finds no entry and scrolls toward offset 0.
    val labelToCenterInPxMap = remember(items) { mutableMapOf<String, Int>() }
    // scrollable width in px: screen width minus the horizontal paddings of the row
    val halfScreenPx =
        (LocalConfiguration.current.screenWidthDp.dp - LVAppDalteTiaTheme.spacings.spacing32).value.times(
            Resources.getSystem().displayMetrics.density
        )
            .toInt()
    // Read here during composition because the positioning callback below runs outside composition
    // and cannot read composition locals.
    val layoutDirection = LocalLayoutDirection.current
    val automationContext = LocalContext.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState)
            .padding(LVAppDalteTiaTheme.spacings.spacing16)
            .semantics {
                // The whole row is announced as the labels joined by single spaces. Each tab also
                // exposes its own merged semantics below.
                contentDescription =
                    items.joinToString(separator = " ") { it }
            },
        horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing4),
        verticalAlignment = Alignment.Top,
    ) {
        for ((index, item) in items.withIndex()) {
            // The lambda is rebuilt whenever any key changes, so the captured index, item and
            // scroll values stay current. The same instance serves both the accessibility onClick
            // and the touch click, so both take one path.
            val onItemClicked: () -> Unit = remember(
                haptic,
                state,
                onItemSelected,
                items,
                item,
                labelToCenterInPxMap,
                halfScreenPx,
                scrollState,
                coroutineScope,
                index,
            ) {
                {
                    haptic.performHapticFeedback(HapticFeedbackType.ContextClick)
                    // Paging happens only when a PagerState is supplied. It runs in a launched
                    // coroutine because scrollToPage suspends and the click callback cannot.
                    state?.let {
                        coroutineScope.launch {
                            it.scrollToPage(index)
                        }
                    }
                    // Reports the position of the tapped tab, even when labels repeat.
                    onItemSelected(index)
                    // calculate desired x coordinate of middle scroll position
                    // to calculate: total scroll distance * (distance of tab center to start separated by the scrollable size)
                    val startScrollPosition = max(scrollState.maxValue, 1) *
                        (labelToCenterInPxMap[item]
                            ?: 0) / halfScreenPx
                    // Int arithmetic multiplies before dividing, so small fractions are not lost.
                    // For example, with maxValue 600, a stored center of 492 and halfScreenPx 984,
                    // the target is 600*492/984 = 300. The max with 0 keeps the target from going
                    // negative.
                    val scrollToValue = max(
                        0,
                        startScrollPosition,
                    )
                    // Launched in the composition's scope, so the animation is cancelled if the
                    // row leaves composition.
                    coroutineScope.launch {
                        scrollState.animateScrollTo(scrollToValue)
                    }
                }
            }
            TabsItem(
                modifier = Modifier
                    .onGloballyPositioned {
                        // positionInParent gives the offset from the row's left edge in pixels.
                        val standardPositionX = it.positionInParent().x.toInt()
                        // Example in RTL: with a parent width of 1000, x of 700 and a tab width of
                        // 200, the result is 1000-700-200 = 100. That is the distance from the
                        // right edge, so the stored value grows from the reading start in both
                        // directions.
                        val finalPositionX = if (layoutDirection == LayoutDirection.Rtl) {
                            // in RTL the position is measured from the end of the row
                            (it.parentLayoutCoordinates?.size?.width ?: 0) - standardPositionX - it.size.width
                        } else {
                            // in LTR the position is measured from the start of the row
                            standardPositionX
                        }
                        // The center is stored rather than the edge, so the scroll target aims at
                        // the middle of the tab.
                        labelToCenterInPxMap[item] =
                            finalPositionX + it.size.width / 2
                    }
                    .semantics(mergeDescendants = true) {
                        role = Role.Tab
                        // The same test as the visual selected flag, so screen readers and styling
                        // agree.
                        selected = index == selectedIndex
                        // Produces text such as "3/6" for the third of six tabs, formatted with
                        // the context's first locale so the digits follow that locale.
                        stateDescription = String.format(
                            automationContext.resources.configuration.locales[0],
                            "%d/%d",
                            index + 1,
                            items.size,
                        )
                        // Returning true tells the accessibility service that the action was
                        // handled.
                        onClick {
                            onItemClicked()
                            true
                        }
                    }
                    .withSemanticsId(
                        id = AutomationTags.ScrollableTabBar(index).automationTag,
                    ),
                label = item,
                selected = index == selectedIndex,
                onClick = onItemClicked,
            )
        }
    }
}

@Composable
@Preview(
    showBackground = true,
)
/**
 * Renders the sample screen in the IDE preview.
 */
private fun LVTabsViewPreview() {
    LVTabsView()
}

@Composable
fun LVTabsView() {
    // example usage
    val items = listOf(
        "Bord de mer",
        "Chambres",
        "Piscines",
        "Lacs",
        "Surf",
        "Campagne",
    )
    // The sample keeps the selection itself, because LVTabs holds no selected state of its own and
    // only reports taps.
    val selectedIndex = remember { mutableIntStateOf(0) }

    LVAppDalteTiaTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LVTabs(
                selectedIndex = selectedIndex.intValue,
                items = items,
                onItemSelected = { newIndex ->
                    selectedIndex.intValue = newIndex
                },
            )
        }
    }
}

/**
 * Draws one pill. Touch clicks are disabled while the pill is selected, so tapping the active tab
 * does nothing. The selected pill gets a filled background and a one-unit circular border, while
 * the others stay transparent.
 */
@Composable
private fun TabsItem(
    modifier: Modifier = Modifier,
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .clearAndSetSemanticsById()
            .clip(CircleShape)
            .clickableOnce(enabled = !selected) { onClick() }
            .then(
                if (selected) {
                    Modifier
                        .background(LVAppDalteTiaTheme.colors.sem.surfaceLight)
                        .border(
                            width = LVAppDalteTiaTheme.dimens.dimens1,
                            color = LVAppDalteTiaTheme.colors.sem.borderSubtle,
                            shape = CircleShape,
                        )
                } else {
                    Modifier
                },
            )
            .widthIn(max = 200.dp)
            .padding(
                horizontal = LVAppDalteTiaTheme.spacings.spacing16,
                vertical = LVAppDalteTiaTheme.spacings.spacing12,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = label,
            color =
                if (selected) {
                    // The selected label uses the intense content colour, while the others use the
                    // subtle one.
                    LVAppDalteTiaTheme.colors.sem.contentIntense
                } else {
                    LVAppDalteTiaTheme.colors.sem.contentSubtle
                },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LVAppDalteTiaTheme.typography.labelSRegular,
        )
    }
}
