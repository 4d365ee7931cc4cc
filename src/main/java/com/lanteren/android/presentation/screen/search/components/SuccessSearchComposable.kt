/*
 * Renders the success state of a search screen as one vertically scrolling column: autocomplete
 * matches with highlighted fragments, then optional hint cards, then a live suggestion carousel.
 * SuccessSearchComposable takes every list and click callback from its caller and hands each one
 * down to the section composables, so the only state kept here is the scroll position. The match
 * and hint sections expose collection semantics, so accessibility services can announce an item's
 * position and the item count. Clicks flow back up unchanged, either as a query string or through
 * the hint callback that takes a ValmeFenUiModel and a query.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.search.models.SearchHintUiModel
import com.lanteren.android.presentation.screen.search.models.SearchListState
import com.lanteren.android.presentation.screen.search.models.SearchMatchUiModel
import com.lanteren.android.presentation.screen.search.models.SuggestionItemUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.contentSubtleColor
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.spacedBy8
/**
 * Sections always appear in this fixed order. The match section is composed even for an empty
 * list, but hints and suggestions are added only when there is something to show.
 */
@Composable
fun SuccessSearchComposable(
    autocompleteMatchList: List<SearchMatchUiModel>,
    autocompleteHintList: List<SearchHintUiModel>,
    suggestionList: SearchListState<SuggestionItemUiModel>,
    onSuggestionItemClicked: (SuggestionItemUiModel) -> Unit,
    onAutocompleteSearchMatchItemClicked: (query: String) -> Unit,
    onAutocompleteSearchHintItemClicked: (
        valmeFenUiModel: ValmeFenUiModel,
        query: String,
    ) -> Unit,
    onResultCarouselFirstSwipe: () -> Unit,
) {
    // The scroll modifier wraps the whole column, so all three sections scroll together as one
    // unit. rememberScrollState keeps the offset across recompositions.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Autocomplete list with highlighted text depending on user's input
        AutocompleteMatchComposable(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LVAppDalteTiaTheme.spacings.spacing8),
            matches = autocompleteMatchList,
            onMatchClicked = onAutocompleteSearchMatchItemClicked,
        )
        // Contains the point of interests, which are contribution links corresponding to the user's input
        if (autocompleteHintList.isNotEmpty()) {
            // Skipping this for an empty list keeps its spacing40 top padding from leaving a blank
            // gap under the matches.
            AutocompleteHintComposable(
                modifier = Modifier.fillMaxWidth(),
                hints = autocompleteHintList,
                onHintClicked = onAutocompleteSearchHintItemClicked,
            )
        }
        // A Result with a non-empty list shows the carousel and Loading shows it too, while any
        // other SearchListState variant hides it. For example, a Result wrapping an empty list
        // gives true, so nothing is drawn.
        val shouldSkipSuggestions = when (suggestionList) {
            is SearchListState.Result -> suggestionList.list.isEmpty()
            is SearchListState.Loading -> false
            else -> true
        }
        // The whole state is passed, not just the list, so the carousel can render the Loading
        // case itself.
        if (!shouldSkipSuggestions) {
            // Live suggestion list
            SuggestionCarouselComposable(
                title = stringResource(CoreR.string.search_live_suggestion),
                slides = suggestionList,
                onSuggestionItemClicked = onSuggestionItemClicked,
                onFirstSwipe = onResultCarouselFirstSwipe,
            )
        }
    }
}

/**
 * Each match becomes a full-width clickable row, and a tap reports match.query rather than the
 * text shown on screen.
 */
@Composable
private fun AutocompleteMatchComposable(
    modifier: Modifier = Modifier,
    matches: List<SearchMatchUiModel>,
    onMatchClicked: (query: String) -> Unit,
) {
    // The ripple from rememberSearchRippleConfiguration applies only inside this match column.
    // Hint cards and the carousel keep the ripple configuration inherited from above.
    CompositionLocalProvider(LocalRippleConfiguration provides rememberSearchRippleConfiguration()) {
        Column(
            modifier = modifier.semantics {
                // rowCount follows matches.size, so with five matches a screen reader can say
                // "item 2 of 5".
                collectionInfo = CollectionInfo(rowCount = matches.size, columnCount = 1)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The zero-based index from forEachIndexed becomes each row's rowIndex, which lines up
            // with the rowCount declared on the column.
            matches.forEachIndexed { index, match ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onMatchClicked(match.query) }
                        .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                        .semantics {
                            collectionItemInfo = CollectionItemInfo(
                                rowIndex = index,
                                rowSpan = 1,
                                columnIndex = 0,
                                columnSpan = 1,
                            )
                        },
                ) {
                    // Highlighted parts of the match are drawn in medium weight
                    val text = buildAnnotatedString {
                        // Segments are appended in list order, so their texts join back into the
                        // full suggestion. For example, a highlighted "piz" followed by a plain
                        // "za" yields "pizza", with only "piz" drawn in W500 and the inverse
                        // intense color.
                        for (display in match.display) {
                            if (!display.isHighlighted) {
                                append(display.text)
                            } else {
                                withStyle(
                                    SpanStyle(
                                        color = LVAppDalteTiaTheme.invertContentIntenseColor(),
                                        fontWeight = FontWeight.W500,
                                    ),
                                ) {
                                    append(display.text)
                                }
                            }
                        }
                    }
                    // contentSubtleColor is the base color, so it applies only to the plain
                    // segments. Highlighted spans override it with their own SpanStyle color.
                    Text(
                        text = text,
                        modifier = Modifier.padding(vertical = LVAppDalteTiaTheme.spacings.spacing8),
                        color = LVAppDalteTiaTheme.contentSubtleColor(),
                        style = LVAppDalteTiaTheme.typography.labelSRegular,
                    )
                }
            }
        }
    }
}

/**
 * Lays out hint cards spaced by spacing8, with a spacing16 inset at the sides and a spacing40 gap
 * above to separate them from the matches.
 */
@Composable
private fun AutocompleteHintComposable(
    modifier: Modifier = Modifier,
    hints: List<SearchHintUiModel>,
    onHintClicked: (
        valmeFenUiModel: ValmeFenUiModel,
        query: String,
    ) -> Unit,
) {
    Column(
        modifier = modifier
            .padding(
                start = LVAppDalteTiaTheme.spacings.spacing16,
                top = LVAppDalteTiaTheme.spacings.spacing40,
                end = LVAppDalteTiaTheme.spacings.spacing16,
            )
            .semantics {
                collectionInfo = CollectionInfo(rowCount = hints.size, columnCount = 1)
            },
        verticalArrangement = LVAppDalteTiaTheme.spacedBy8(Arrangement),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each card gets its own collection item semantics matching the column's rowCount. The
        // same onHintClicked is passed to every card, so the arguments it receives depend on
        // SearchHintCardComposable.
        hints.forEachIndexed { index, hint ->
            SearchHintCardComposable(
                Modifier.semantics {
                    collectionItemInfo = CollectionItemInfo(
                        rowIndex = index,
                        rowSpan = 1,
                        columnIndex = 0,
                        columnSpan = 1,
                    )
                },
                hint.title,
                hint.description,
                hint.image,
                hint.link,
                onHintClicked,
            )
        }
    }
}

/**
 * With an empty hint list, this preview shows only the padded, empty column.
 */
@Preview
@Composable
private fun AutocompleteHintComposablePreview() {
    LVAppDalteTiaTheme {
        AutocompleteHintComposable(
            modifier = Modifier,
            hints = emptyList(),
            onHintClicked = { _, _ -> },
        )
    }
}
