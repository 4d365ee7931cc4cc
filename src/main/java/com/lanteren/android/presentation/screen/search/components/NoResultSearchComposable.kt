/*
 * Renders the search screen's no-result state: a message, then a scrolling column holding a
 * trending list and a suggestion carousel. Each of the two appears only when its state is Loading
 * or a non-empty Result. The scrolling column is tied to the caller's NestedScroll, and its top
 * edge is faded by drawing a DstOut gradient on an offscreen layer. Trending rows send their
 * display text up when clicked, while suggestion clicks and the carousel's first swipe go straight
 * to the given callbacks.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonBody
import com.lanteren.android.presentation.compose.NestedScroll
import com.lanteren.android.presentation.screen.search.models.SearchListState
import com.lanteren.android.presentation.screen.search.models.SuggestionItemUiModel
import com.lanteren.android.presentation.screen.search.models.TrendingItemUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.invertContentIntenseColor

@Composable
fun NoResultSearchComposable(
    suggestionList: SearchListState<SuggestionItemUiModel>,
    trendingList: SearchListState<TrendingItemUiModel>,
    nestedScroll: NestedScroll,
    onSuggestionItemClicked: (SuggestionItemUiModel) -> Unit,
    onTrendingItemClicked: (String) -> Unit,
    onSuggestionCarouselFirstSwipe: () -> Unit,
) {

    // The brush is rebuilt on each recomposition. With no start or end given, its stops are
    // fractions of the height of whatever rect it is drawn into, and here that is the scrolling
    // column below.
    val veilColorGradient = Brush.verticalGradient(
        0f to Color.Black,
        0.03f to Color.Transparent
    )

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(CoreR.string.search_no_result_phrase),
            modifier = Modifier
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                .padding(top = LVAppDalteTiaTheme.spacings.spacing24, bottom = LVAppDalteTiaTheme.spacings.spacing16),
            style = LVAppDalteTiaTheme.typography.labelSRegular,
            color = LVAppDalteTiaTheme.colors.invertContentIntenseColor,
        )
        // Offscreen compositing keeps the DstOut blend inside this column's own layer. Without it,
        // the erase would also cut into pixels already drawn behind the column, not just the list.
        Column(modifier = Modifier
            .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
            // Fades out the top edge of the scrolling content
            .drawWithContent {
                // Content is drawn first, so the rect that follows is blended over it.
                drawContent()
                // DstOut removes the content wherever the gradient is opaque. The brush runs from
                // black at the top to transparent at 3% of the height, so the top 3% fades out and
                // everything below it stays visible. A 500px-tall list fades over its top 15px
                // only.
                drawRect(veilColorGradient, blendMode = BlendMode.DstOut)
            }
            .nestedScroll(nestedScroll)
            .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            // Both checks run before anything is emitted. If both are false, the column stays
            // empty and only the message above is visible.
            val hasTrendingContent = trendingList.hasSearchContent()
            val hasSuggestionContent = suggestionList.hasSearchContent()
            if(hasTrendingContent) {
                // Trending always comes before the carousel when both have content.
                NoResultTrendingListComposable(
                    state = trendingList,
                    onItemClicked = onTrendingItemClicked
                )
            }
            if(hasSuggestionContent) {
                // The carousel gets the whole state, including Loading, so it handles its own
                // placeholder display.
                SuggestionCarouselComposable(
                    title = stringResource(CoreR.string.search_suggestion_no_result),
                    slides = suggestionList,
                    onSuggestionItemClicked = onSuggestionItemClicked,
                    onFirstSwipe = onSuggestionCarouselFirstSwipe
                )
            }
        }
    }
}


/**
 * Shows a heading, then either skeleton rows or the loaded items, depending on the state.
 */
@Composable
private fun NoResultTrendingListComposable(
    modifier: Modifier = Modifier,
    state: SearchListState<TrendingItemUiModel>,
    onItemClicked: (String) -> Unit
) {
    Column(
        modifier = modifier
            .padding(
                top = LVAppDalteTiaTheme.spacings.spacing16,
                bottom = LVAppDalteTiaTheme.spacings.spacing24
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Text(
            text = stringResource(CoreR.string.search_trending),
            modifier = Modifier
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing16)
                .semantics {
                    // Marks the heading's semantics node as a container so accessibility traversal
                    // treats it as a group.
                    isContainer = true
                },
            style = LVAppDalteTiaTheme.typography.headingM,
            color = LVAppDalteTiaTheme.colors.invertContentIntenseColor
        )
        // Any state other than Loading or Result draws only the heading. From the caller, only
        // Loading or a non-empty Result reaches this point, because of hasSearchContent.
        when(state) {
            is SearchListState.Loading -> {
                // Always exactly six placeholders, however many items later load.
                repeat(6) {
                    NoResultTrendingSkeletonComposable()
                }
            }
            is SearchListState.Result -> {
                Column(
                    modifier = Modifier
                        .semantics {
                            // Declares a one-column list whose row count is the item count, so
                            // five items are announced as a five-row collection. Each row pairs
                            // this with its own collectionItemInfo.
                            collectionInfo = CollectionInfo(
                                rowCount = state.list.size,
                                columnCount = 1
                            )
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    state.list.forEachIndexed { i, item ->
                        NoResultTrendingItemComposable(
                            modifier = Modifier
                                .semantics {
                                    // The row index is the list position, so the third item
                                    // reports rowIndex 2, always in column 0.
                                    collectionItemInfo = CollectionItemInfo(
                                        rowIndex = i,
                                        rowSpan = 1,
                                        columnIndex = 0,
                                        columnSpan = 1
                                    )
                                },
                            item = item,
                            onItemClicked = onItemClicked,
                        )
                    }
                }
            }
            else -> Unit
        }
    }

}
/**
 * A single clickable trending row with a search icon and the item's display text.
 */
@Composable
private fun NoResultTrendingItemComposable(
    modifier: Modifier = Modifier,
    item: TrendingItemUiModel,
    onItemClicked: (String) -> Unit
) {
    // The ripple configuration is provided around the Row so the clickable inside it picks it up.
    CompositionLocalProvider(
        LocalRippleConfiguration provides rememberSearchRippleConfiguration()
    ) {
        // clickable comes before the padding modifiers, so both the touch target and the ripple
        // cover the padded area across the full width.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable {
                    // Only the display string is passed up, not the model.
                    onItemClicked(item.display)
                }
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                .padding(vertical = LVAppDalteTiaTheme.spacings.spacing8),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Null description, because the text beside the icon already carries the meaning.
            Icon(
                painter = painterResource(id = LVAppDalteTiaTheme.icons.search),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = LVAppDalteTiaTheme.colors.invertContentIntenseColor
            )
            Text(
                text = item.display,
                modifier = Modifier.padding(start = LVAppDalteTiaTheme.spacings.spacing16),
                style = LVAppDalteTiaTheme.typography.bodyS,
                color = LVAppDalteTiaTheme.colors.invertContentIntenseColor
            )
        }
    }
}

@Composable
private fun NoResultTrendingSkeletonComposable() {
    // Uses the same padding, alignment and 24dp icon as the loaded row, so the height stays the
    // same when the skeletons are replaced by results.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
            .padding(vertical = LVAppDalteTiaTheme.spacings.spacing8),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = LVAppDalteTiaTheme.icons.search),
            contentDescription = "search icon",
            modifier = Modifier.size(24.dp),
            tint = LVAppDalteTiaTheme.colors.invertContentIntenseColor
        )
        // The fraction applies to the width the Row leaves after the icon. On a 360dp row with
        // 16dp padding on each side, that is 328 − 24 = 304dp, so the bar's box is about 203dp,
        // and that includes its 16dp start gap.
        LVSkeletonBody(
            modifier = Modifier
                .fillMaxWidth(2.0f/3)
                .padding(start = LVAppDalteTiaTheme.spacings.spacing16)
        )
    }
}

/**
 * True for Loading, or for a Result whose list is neither null nor empty. Every other case is
 * false, so an empty Result hides its section entirely.
 */
private fun SearchListState<*>.hasSearchContent() =
    (this is SearchListState.Result<*> && !list.isNullOrEmpty()) || this is SearchListState.Loading
