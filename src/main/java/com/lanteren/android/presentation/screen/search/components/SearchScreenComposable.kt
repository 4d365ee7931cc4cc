/*
 * Shows the search overlay: a search bar on a tinted backdrop, with a body that switches between
 * history, trending, autocomplete results and a no-result view according to the view model's
 * state. Every user action reports a tracking event to the view model, then either updates the
 * view model or hands off to the caller's callbacks for searching, opening a product or going
 * back. Dismissal clears focus first and then, after a short wait, calls back. One nested-scroll
 * handler is shared by the scrollable bodies and hides the keyboard at the scroll-up limit.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.RippleDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.lanteren.android.daltetia.ui.common.clearAndSetSemanticsById
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSearchBar
import com.lanteren.android.presentation.compose.NestedScroll
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.screen.search.SearchViewModel
import com.lanteren.android.presentation.screen.search.models.HistoryItemUiModel
import com.lanteren.android.presentation.screen.search.models.SuggestionItemUiModel
import androidx.fragment.app.FragmentActivity
import com.lanteren.android.presentation.screen.search.models.SearchState
import com.lanteren.android.presentation.screen.search.models.SearchTrackingUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Draws nothing of its own beyond the backdrop and search bar; the caller owns navigation through
 * onSearch, onBackClicked and onProductItemClicked.
 */
@Composable
fun SearchScreenComposable(
    modifier: Modifier = Modifier,
    viewModel: SearchViewModel,
    valmeFenNavigator: ValmeFenNavigator,
    isScrimmed: Boolean,
    onSearch: (query: String) -> Unit,
    onBackClicked: () -> Unit,
    onProductItemClicked: (HistoryItemUiModel.HistoryProductUiModel) -> Unit,
) {
    // Reads the view model's state flow, so every emission recomposes the screen and the lambdas
    // below read the latest query.
    val viewState by viewModel.viewState.collectAsState()
    val focusManager = LocalFocusManager.current
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Remembered so the same requester stays bound to the search bar across recompositions.
    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, so this runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        // Called with null before the screen is tracked.
        viewModel.onSearchSubmitted(null)
        viewModel.trackSearch(SearchTrackingUiModel.Screen)
        // The 300 ms pause lets the screen settle before the search bar takes focus.
        delay(300)
        focusRequester.requestFocus()
    }

    // The system back gesture goes straight to the caller, without the focus clearing or tracking
    // done by the in-screen back paths.
    BackHandler {
        onBackClicked()
    }

    // Created once and shared by the history, trending and no-result bodies; the success body does
    // not receive it. The hide lambda keeps the keyboard controller captured on first composition.
    val nestedScroll = remember {
        mutableStateOf(
            NestedScroll(
                onScrollUpLimitReached = { softwareKeyboardController?.hide() },
            ),
        )
    }

    // Transparent container and zero content insets leave the backdrop box to fill the area;
    // emptyPadding is applied only to keep the Scaffold contract.
    Scaffold(
        containerColor = Color.Transparent,
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) { emptyPadding ->
        Box(
            modifier = modifier
                .padding(paddingValues = emptyPadding)
                .background(
                    LVAppDalteTiaTheme.colors.sem.accent.copy(alpha = if (isScrimmed) 0.75f else 0.9f),
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Full-size tap catcher declared before the Column, so it sits underneath the bar and
            // results and only taps on empty backdrop reach it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickableOnce {
                        // Runs in a coroutine so the delay below can pass between clearing focus
                        // and leaving.
                        coroutineScope.launch {
                            // Clearing focus first drops the keyboard before the screen is closed.
                            focusManager.clearFocus()
                            // A 50 ms gap before calling back, so the focus change is processed
                            // before the caller tears the screen down.
                            delay(50)
                            onBackClicked()
                            // Tracked after the back callback, so the event is sent even though
                            // the screen is being dismissed.
                            viewModel.trackSearch(SearchTrackingUiModel.OnBlankHitSearch)
                        }
                    }
                    .clearAndSetSemanticsById("searchScreen_screen_container"),
            )
            // Laid out below the status bar plus a 16-spacing top margin, on top of the tap
            // catcher.
            Column(
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Read here so the same text serves as both the hint and the empty-query content
                // description.
                val searchPlaceholder = stringResource(CoreR.string.search_placeholder)
                // Submitting sends the current query to the view model, tracks it, then passes it
                // to the caller's onSearch, in that order.
                LVSearchBar(
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                        .semantics {
                            // Screen readers hear the query when it has visible text, otherwise
                            // the placeholder; a query of "  " is blank, so the placeholder is
                            // read.
                            contentDescription = viewState.currentQuery?.takeIf { it.isNotBlank() } ?: searchPlaceholder
                        }
                        .withSemanticsId("search_searchedTitle_text"),
                    value = viewState.currentQuery,
                    onValueChange = { query ->
                        if (query != viewState.currentQuery) {
                            // Only a changed value is forwarded, so a callback carrying the text
                            // already in state does not notify the view model again.
                            viewModel.onKeywordSelected(query)
                        }
                    },
                    onSearch = {
                        viewModel.onSearchQueryChanged(viewState.currentQuery)
                        viewModel.trackSearch(SearchTrackingUiModel.OnHitOnSearch(viewState.currentQuery))
                        onSearch(viewState.currentQuery)
                    },
                    hint = searchPlaceholder,
                    onIconClicked = {
                        coroutineScope.launch {
                            // Same sequence as the backdrop tap, clear focus, wait 50 ms, call
                            // back, but tracked as a back-icon hit.
                            focusManager.clearFocus()
                            delay(50)
                            onBackClicked()
                            viewModel.trackSearch(SearchTrackingUiModel.OnBackHitSearch)
                        }
                    },
                    showClear = viewState.currentQuery.isNotEmpty(),
                )

                // Any other state leaves only the search bar on screen.
                when (viewState.state) {
                    // History is still composed when empty; the isHistoryEmpty flag is passed as
                    // hidden instead of skipping the call.
                    SearchState.HISTORY -> {
                        HistoryComposable(
                            history = viewState.history,
                            hidden = viewState.isHistoryEmpty,
                            nestedScroll = nestedScroll.value,
                            onClearClicked = {
                                viewModel.trackSearch(SearchTrackingUiModel.OnClearHistory)
                                viewModel.clearSearch()
                            },
                            onHistoryProductClicked = { product ->
                                viewModel.trackSearch(SearchTrackingUiModel.OnHitOnProductHistory(product.sku))
                                onProductItemClicked(product)
                            },
                            onHistoryResearchClicked = { text ->
                                viewModel.trackSearch(SearchTrackingUiModel.OnHitOnTextualHistory(text))
                                onSearch(text)
                            },
                        )
                    }

                    // A trending tap is tracked with its text and then searched like a typed
                    // query.
                    SearchState.TRENDING -> {
                        TrendingComposable(
                            trendingList = viewState.trendingList,
                            nestedScroll = nestedScroll.value,
                            onTrendingItemClicked = { text ->
                                viewModel.trackSearch(SearchTrackingUiModel.OnHitOnTrending(text))
                                onSearch(text)
                            },
                        )
                    }

                    // Product taps are converted to history products so the caller opens them the
                    // same way as history items.
                    SearchState.SUCCESS_SEARCH -> {
                        SuccessSearchComposable(
                            autocompleteMatchList = viewState.autocompleteSearchMatchList,
                            autocompleteHintList = viewState.autocompleteSearchHintList,
                            suggestionList = viewState.suggestionList,
                            onSuggestionItemClicked = { product ->
                                viewModel.trackSearch(
                                    SearchTrackingUiModel.OnHitOnResultCarouselProduct(query = viewState.currentQuery, sku = product.skuId),
                                )
                                onProductItemClicked(product.toHistoryProduct())
                            },
                            onAutocompleteSearchMatchItemClicked = { text ->
                                viewModel.trackSearch(SearchTrackingUiModel.OnHitOnAutocomplete(text))
                                onSearch(text)
                            },
                            onAutocompleteSearchHintItemClicked = { link, query ->
                                viewModel.trackSearch(
                                    SearchTrackingUiModel.OnHitOnKeywordCardEvent(bannerTitle = query, keyword = viewState.currentQuery),
                                )
                                (context as? FragmentActivity)?.let { activity ->
                                    valmeFenNavigator.navigate(activity, link)
                                }
                            },
                            onResultCarouselFirstSwipe = {
                                viewModel.trackSearch(SearchTrackingUiModel.OnSwipeResultCarousel)
                            },
                        )
                    }

                    // Trending taps here go straight to onSearch with no tracking event, unlike
                    // the trending state.
                    SearchState.NO_RESULT_SEARCH -> {
                        NoResultSearchComposable(
                            suggestionList = viewState.suggestionList,
                            trendingList = viewState.trendingList,
                            nestedScroll = nestedScroll.value,
                            onSuggestionItemClicked = { product ->
                                viewModel.trackSearch(
                                    SearchTrackingUiModel.OnHitOnSuggestionsCarouselProduct(query = viewState.currentQuery, sku = product.skuId),
                                )
                                onProductItemClicked(product.toHistoryProduct())
                            },
                            onTrendingItemClicked = onSearch,
                            onSuggestionCarouselFirstSwipe = {
                                viewModel.trackSearch(SearchTrackingUiModel.OnSwipeSuggestionCarousel)
                            },
                        )
                    }

                    else -> Unit
                }
            }
        }
    }
}

// A suggested product opens like a product of the history.
private fun SuggestionItemUiModel.toHistoryProduct() =
    HistoryItemUiModel.HistoryProductUiModel(skuId, name, image, background, null)

/**
 * Gives the search screen a ripple in the theme's intense inverse-surface color with default
 * alpha.
 */
@Composable
fun rememberSearchRippleConfiguration(): RippleConfiguration {
    val rippleColor = LVAppDalteTiaTheme.colors.sem.invertSurfaceIntense
    // Keyed on the color, so a new configuration is built only when the theme color changes.
    return remember(rippleColor) {
        RippleConfiguration(color = rippleColor, rippleAlpha = RippleDefaults.RippleAlpha)
    }
}
