/*
 * Renders a screen of paged products in a grid, with a top bar, a quick-access filter bar or entry
 * point, a loading overlay, and bottom sheets for filters and for contact options. Data comes in
 * through parameters, and every user action goes back out through callbacks. The function keeps
 * only local UI state: the preselected category key, the canShowSearchButton flag and the sheet
 * states. While it is composed it can watch for screenshots, and on disposal it resets the
 * quick-access button and container. The paging load state drives the loading overlay, the
 * visibility of the quick-access entry point and the error flag given to the snackbar watcher.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.presentation.screen.plp.components.screens

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.view.drawToBitmap
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.lanteren.android.daltetia.components.components.LVFlowerLoader
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVBottomRoundOverlay
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.compose.animation.switchEnterAnimation
import com.lanteren.android.presentation.compose.animation.switchExitAnimation
import com.lanteren.android.presentation.screen.filter.ProductFilterBottomSheetContent
import com.lanteren.android.presentation.screen.filter.quickaccess.components.QuickAccessFiltersEntryPoint
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLPTopBarAction
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheet
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.lifecycle.observer.ScreenshotObserver
import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import com.lanteren.android.presentation.screen.filter.model.FilterType
import com.lanteren.android.presentation.screen.filter.model.ProductFilterViewState
import com.lanteren.android.presentation.screen.filter.quickaccess.components.QuickAccessFiltersContainer
import com.lanteren.android.presentation.screen.filter.quickaccess.models.FiltersButtonState
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLP
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLPSnackBar
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLPWishlistFeedbackWatcher
import com.lanteren.android.presentation.screen.plp.components.subcomponents.SearchBottomBar
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel
import com.lanteren.android.presentation.screen.plp.models.mapper.toProductForWishlist
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Builds the whole screen from the given state and callbacks. All lifecycle, focus and visibility
 * decisions are made here, and the subcomponents only receive derived flags. If the context has no
 * Activity, the function returns before composing anything.
 */
@Composable
@Suppress(
    "CyclomaticComplexMethod",
    "CognitiveComplexMethod",
    "LongMethod",
    "LongParameterList",
    "MaxLineLength",
)
internal fun PLPScreen(
    viewState: PLPViewState,
    state: ProductFilterViewState?,
    contactUsUiModel: ContactUsUiModel,
    filtersState: PLPFiltersViewState?,
    quickAccessState: QuickAccessFiltersViewState?,
    wishlistFeedback: Flow<PLPWishlistFeedbackUiModel>,
    categoryL3List: List<CategoryL3UiModel>,
    onCategoryL3Selected: (CategoryL3UiModel, Boolean) -> Unit,
    onProductClick: (PLPItemUiModel.ProductUiModel) -> Unit,
    onColorClick: (PLPItemUiModel.ProductUiModel, ProductVariationUiModel) -> Unit,
    onUpdateWishlist: (PLPWishlistUpdateUiModel) -> Unit,
    onAuth: () -> Unit,
    pageTitle: String?,
    onOpenSearch: () -> Unit,
    onBitmapShare: ((Bitmap, String) -> Unit)? = null,
    onBackClick: () -> Unit,
    onFilterButtonClick: () -> Unit,
    onFilterUpdate: (filterKey: String, catalogKey: String, valueKey: String, groupKey: String, isQuickAccessFilter: Boolean) -> Unit,
    onApplyFilters: () -> Unit,
    onResetAllFilters: () -> Unit,
    onFilterReset: (String?, Boolean) -> Unit,
    onFilterBottomSheetDismiss: () -> Unit,
    redirectToWishlist: () -> Unit,
    onUpdateQuickAccessFiltersButtonState: (FiltersButtonState) -> Unit,
    onUpdateFiltersContainerVisibility: (Boolean) -> Unit,
    onQuickAccessCategoryClick: (String) -> Unit,
    onQuickAccessFilterUpdate: (filterGroupKey: String, filterKey: FilterType) -> Unit,
    onQuickAccessDismiss: (() -> Unit)? = {},
    onQuickAccessTap: (() -> Unit)? = {},
    onClearAllActiveFilters: (String) -> Unit,
    trackQuickAccessFilterVisibility: () -> Unit,
    trackSimpleFiltersSwipe: (String) -> Unit,
    trackCloseFiltersEvent: () -> Unit,
    trackFilterError: () -> Unit,
    onContactUsSelected: (contactUsMethod: ContactUsMethod) -> Unit,
    trackCategoryL3ScrollPercentageReached: (percentage: Int) -> Unit,
    trackScreenshotTaken: (categoryTitle: String) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
) {
    // Captured once here and passed down to PLPTopBarAction and used for accessibility strings;
    // the screenshot path uses the Activity found below instead.
    val context = LocalContext.current
    // When categories are present, the caller's pageTitle wins over the view state's title;
    // otherwise the view state's title wins. For example, with viewState.pageTitle "A" and
    // pageTitle "B", a non-empty categoryL3List gives "B" and an empty list gives "A". If both are
    // null, the shop string resource is used.
    val title = if (categoryL3List.isNotEmpty())
        pageTitle ?: stringResource(CoreR.string.homepage_menu_shop)
    else
        viewState.pageTitle ?: pageTitle ?: stringResource(CoreR.string.homepage_menu_shop)
    // The collected paging items supply loadState and itemCount, and several branches below read
    // them: the search-button effect, the loading overlay, the entry point's visibility and the
    // snackbar error flag.
    val lazyGridItems = viewState.items.collectAsLazyPagingItems()
    val snackBarHostState = remember { SnackbarHostState() }
    val filterBottomSheetState = rememberLVModalBottomSheetState()
    // Seeded from filtersState and seeded again whenever its hasActiveFilters value changes.
    var hasActiveFilters by remember(filtersState?.hasActiveFilters) {
        mutableStateOf(filtersState?.hasActiveFilters ?: false)
    }
    // Null means no category is preselected. It is set from initialFilterKey and cleared as soon
    // as the user taps a category.
    var selectedMainFilterKey: String? by remember { mutableStateOf(null) }
    val contactUsBottomSheetState = rememberLVModalBottomSheetState()
    val filtersHandleBottomSheetState = rememberLVModalBottomSheetState()

    // True only when quick-access state exists and it handles the navigation bar itself. This
    // gates the delayed cleanup on back and decides whether the snackbar adds navigation-bar
    // padding.
    val isQuickAccessFiltersEnabled = quickAccessState != null && quickAccessState.shouldHandleNavBar
    val scope = rememberCoroutineScope()
    // Starts false and is only recomputed by the effect below. While filtersState stays null, it
    // keeps its previous value.
    var canShowSearchButton by remember {
        mutableStateOf(false)
    }
    // Calls onBackClick first. Then, only when quick access handles the nav bar, it waits 250 ms
    // in the remembered scope before hiding the quick-access button and container. The top bar and
    // the system back handler both use this lambda, so both take the same path.
    val onBackPressed: () -> Unit = {
        onBackClick()
        if (isQuickAccessFiltersEnabled) {
            scope.launch {
                delay(250)
                onUpdateQuickAccessFiltersButtonState(FiltersButtonState.Hidden)
                onUpdateFiltersContainerVisibility(false)
            }
        }
    }

    // Without an Activity there is no window to capture, so the composable exits early here and
    // none of the UI below is emitted.
    val activity = LocalContext.current.findActivity() ?: return
    // Kept as updated state so the DisposableEffect below is keyed on the current lifecycle owner.
    // When the owner changes, the observer is removed from the old lifecycle and added again.
    val currentLifecycleObserver by rememberUpdatedState(LocalLifecycleOwner.current)
    val lifecycle = currentLifecycleObserver.lifecycle
    // The screenshot callback runs outside composition, so it reads the latest title through this
    // holder instead of the value captured at creation.
    val currentTitle by rememberUpdatedState(title)
    // On a screenshot, it draws the window's decor view into a Bitmap and hands it to
    // onBitmapShare with the title, then reports the title to the tracker. The share call is
    // skipped when onBitmapShare is null.
    val screenshotObserver = ScreenshotObserver(activity) {
        onBitmapShare?.invoke(activity.window.decorView.drawToBitmap(), currentTitle)
        trackScreenshotTaken(currentTitle)
    }

    // These three requesters link the top bar, the quick-access entry point and the product grid
    // into an explicit keyboard focus order, set up in the focusProperties blocks below.
    val focusRequester = remember { FocusRequester() }
    val contactUsRequester = remember { FocusRequester() }
    val quickAccessRequester = remember { FocusRequester() }

    // The observer is added only when a share callback exists, but onDispose always removes it. It
    // also resets the quick-access button to Hidden and hides the filters container, so leaving
    // the screen does not leave that state visible.
    DisposableEffect(currentLifecycleObserver) {
        if (onBitmapShare != null) {
            lifecycle.addObserver(screenshotObserver)
        }

        onDispose {
            lifecycle.removeObserver(screenshotObserver)
            onUpdateQuickAccessFiltersButtonState(FiltersButtonState.Hidden)
            onUpdateFiltersContainerVisibility(false)
        }
    }

    // Runs again whenever the initial filter key changes. It preselects that key only when
    // categories are shown; with an empty category list the selection stays untouched.
    LaunchedEffect(filtersState?.initialFilterKey) {
        filtersState?.let { filtersState ->
            if (categoryL3List.isNotEmpty()) {
                selectedMainFilterKey = filtersState.initialFilterKey
            }
        }
    }

    // Runs again on each change of the current filter key or of the paging load state. The search
    // button is allowed when quick-access filters are shown or categories exist.
    LaunchedEffect(
        key1 = filtersState?.currentFilterKey,
        key2 = lazyGridItems.loadState,
    ) {
        filtersState?.let { filtersState: PLPFiltersViewState ->
            canShowSearchButton = filtersState.showQuickAccessFilters || categoryL3List.isNotEmpty()
        }
    }

    // Sends system back through onBackPressed, so it gets the same delayed quick-access cleanup as
    // the top-bar back arrow.
    BackHandler { onBackPressed() }

    // Passed as contentWindowInsets in place of the Scaffold default. The snackbar and the
    // quick-access container add navigationBarsPadding themselves where needed.
    val insets = WindowInsets.zeroInsets()

    Scaffold(
        topBar = {
            LVStandardTopBar(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .focusProperties {
                        // Moving focus forward from the top bar goes to the element holding
                        // contactUsRequester, which is the quick-access entry point further down.
                        next = contactUsRequester
                    },
                title = title,
                onBackClick = onBackPressed,
                actions = {
                    PLPTopBarAction(
                        filtersState,
                        filterBottomSheetState,
                        onFilterButtonClick,
                        contactUsUiModel,
                        contactUsBottomSheetState,
                        onContactUsSelected,
                        context,
                        onOpenSearch,
                    )
                },
            )
        },
        bottomBar = {
            if (quickAccessState?.shouldHandleNavBar != true && quickAccessState != null) {
                // This bottom bar is composed only when quickAccessState is non-null and
                // shouldHandleNavBar is not true. In the other cases the quick-access UI is drawn
                // through the entry point inside the content Box.
                Box(modifier = Modifier.background(LVAppDalteTiaTheme.colors.sem.success)) {
                    val isFiltersContainerVisible = quickAccessState.isFiltersBottomBarVisible
                    if (!quickAccessState.shouldHandleNavBar) {
                        // SearchBottomBar receives the negation of the container's visibility, so
                        // the two are driven in opposition by the same flag.
                        SearchBottomBar(!isFiltersContainerVisible, "", onOpenSearch)
                    }
                    // The container is shown only while isFiltersBottomBarVisible is true. It
                    // enters with the switch animation plus a 400 ms expansion from the top after
                    // a 200 ms delay, and it exits by shrinking toward the top. Sort-by and
                    // more-booleans taps both call onQuickAccessTap.
                    QuickAccessFiltersContainer(
                        quickAccessFiltersViewState = quickAccessState,
                        modifier = Modifier.background(LVAppDalteTiaTheme.colors.sem.accent).animateContentSize().navigationBarsPadding(),
                        visible = !quickAccessState.shouldHandleNavBar && isFiltersContainerVisible,
                        expanded = false,
                        enterTransition = switchEnterAnimation + expandVertically(
                            animationSpec = tween(durationMillis = 400, delayMillis = 200),
                            expandFrom = Alignment.Top,
                        ),
                        exitTransition = switchExitAnimation + shrinkVertically(shrinkTowards = Alignment.Top),
                        onQuickAccessFilterUpdate = onQuickAccessFilterUpdate,
                        onSortByClicked = { onQuickAccessTap?.invoke() },
                        onMoreBooleansClicked = { onQuickAccessTap?.invoke() },
                        trackQuickAccessFilterVisibility = trackQuickAccessFilterVisibility,
                        trackSimpleFiltersSwipe = trackSimpleFiltersSwipe
                    )
                }
            }
        },
        snackbarHost = {
            LVSnackbar(
                modifier = Modifier
                    .conditional(filtersState?.showQuickAccessFilters == true) {
                        // When quick-access filters are shown, the snackbar gets extra bottom
                        // padding. When quick access does not handle the nav bar, it gets
                        // navigation-bar padding instead, so the two modifiers can stack.
                        Modifier.padding(bottom = 102.dp)
                    }
                    .conditional(!isQuickAccessFiltersEnabled) {
                        Modifier.navigationBarsPadding()
                    },
                snackbarHostState = snackBarHostState
            )
        },
        contentWindowInsets = insets,
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .semantics {
                    // The content Box becomes traversal group 0 only when quick access handles the
                    // nav bar and its button is not Hidden. This places it ahead of the grid,
                    // which is group 1, in accessibility order.
                    if (quickAccessState != null && quickAccessState.quickAccessFiltersButtonState != FiltersButtonState.Hidden && quickAccessState.shouldHandleNavBar) {
                        isTraversalGroup = true
                        traversalIndex = 0f
                    }
                },
        ) {
            // Because && binds before || in Kotlin, the load check reads as a refresh in progress,
            // or an append in progress with zero items. That result is then combined with
            // itemCount > 0, the search-button flag being false, and either quick-access filters
            // or categories being present.
            val shouldShowQuickAccessShimmer =
                (filtersState?.showQuickAccessFilters == true || categoryL3List.isNotEmpty()) &&
                        (lazyGridItems.loadState.refresh is LoadState.Loading ||
                                lazyGridItems.loadState.append is LoadState.Loading && lazyGridItems.itemCount == 0) &&
                        lazyGridItems.itemCount > 0 &&
                        !canShowSearchButton
            PLP(
                Modifier
                    .focusRequester(quickAccessRequester)
                    .focusProperties {
                        // Moving focus backward from the grid returns to the quick-access entry
                        // point, matching the forward link from the top bar.
                        previous = contactUsRequester
                    }
                    .semantics {
                        isTraversalGroup = true
                        traversalIndex = 1f
                    },
                items = lazyGridItems,
                showHeader = filtersState?.showQuickAccessFilters == true,
                categories = categoryL3List,
                selectedCategory = selectedMainFilterKey,
                showSpacer = canShowSearchButton,
                onCategoryClick = { categoryL3, isSelected ->
                    selectedMainFilterKey = null
                    onCategoryL3Selected(categoryL3, isSelected)
                },
                onColorClick = onColorClick,
                onWishlistChange = { product, isInWishlist ->
                    onUpdateWishlist(PLPWishlistUpdateUiModel(product.toProductForWishlist(), isInWishlist))
                },
                onProductClick = { product -> onProductClick(product) },
                onScrollUpLimitReached = {},
                trackScrollPercentageReached = trackCategoryL3ScrollPercentageReached,
            )

            if (shouldShowQuickAccessShimmer) {
                // A translucent surface covers the grid with a centered loader. Its semantics
                // description is the loading string, so screen readers announce it.
                Box(
                    modifier = Modifier.fillMaxSize()
                        .background(
                            color = LVAppDalteTiaTheme.colors.sem.surfaceExtraLight.copy(
                                alpha = LVAppDalteTiaTheme.opacity.opacity50
                            )
                        )
                        .clickable(enabled = false) {}
                        .semantics {
                            contentDescription = context.getString(CoreR.string.loading)
                        },
                ) {
                    LVFlowerLoader(modifier = Modifier.align(Alignment.Center))
                }
            }

            // Holds the last non-null quick-access state, so the exit animation can still draw the
            // entry point after quickAccessState turns null.
            var lastQuickAccessState by remember { mutableStateOf(quickAccessState) }
            if (quickAccessState != null) lastQuickAccessState = quickAccessState
            // Shown only when quick-access filters are on and state exists, and additionally
            // either the search button is not allowed or loading has no error. For example,
            // canShowSearchButton true together with a load error hides it.
            AnimatedVisibility(
                visible = (filtersState?.showQuickAccessFilters == true && quickAccessState != null) &&
                        (!canShowSearchButton || !lazyGridItems.loadState.hasError),
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth(),
                enter = slideInVertically(
                    animationSpec = tween(delayMillis = 300),
                    initialOffsetY = { it }
                ),
                exit = slideOutVertically(
                    animationSpec = tween(delayMillis = 300),
                    targetOffsetY = { it }
                ),
            ) {
                // If quick-access state was never non-null, nothing is drawn inside the animation.
                val entryState = lastQuickAccessState ?: return@AnimatedVisibility
                QuickAccessFiltersEntryPoint(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .focusRequester(contactUsRequester)
                        .focusProperties {
                            // Moving focus backward from the entry point goes to the top bar,
                            // which closes the three-element focus loop.
                            previous = focusRequester
                        },
                    quickAccessFiltersViewState = entryState,
                    isOverlayVisible = entryState.isFiltersBottomBarVisible,
                    isFiltersVisible = hasActiveFilters,
                    onQuickAccessCategoryClick = onQuickAccessCategoryClick,
                    onLimitedFiltersClicked = { onQuickAccessTap?.invoke() },
                    onUpdateFiltersContainerVisibility = onUpdateFiltersContainerVisibility,
                    onUpdateQuickAccessFiltersButtonState = onUpdateQuickAccessFiltersButtonState,
                    onQuickAccessFilterUpdate = onQuickAccessFilterUpdate,
                    onClearAllActiveFilters = { onClearAllActiveFilters(entryState.currentFiltersId.orEmpty()) },
                    trackCloseFiltersEvent = trackCloseFiltersEvent,
                )
            }

            // The rounded bottom overlay is drawn unless shouldHandleNavBar is true. This includes
            // the case where quickAccessState is null.
            if (quickAccessState?.shouldHandleNavBar != true) {
                LVBottomRoundOverlay(
                    modifier = Modifier.align(Alignment.BottomCenter),
                )
            }
        }

        // The filter sheet is composed only while its state says to show it and a filter view
        // state exists. Both dismissing and applying hide the sheet before notifying the caller.
        if (filterBottomSheetState.showBottomSheet && state != null) {
            LVModalBottomSheet(
                title = stringResource(CoreR.string.category_filters),
                onDismissRequest = {
                    filterBottomSheetState.hide()
                    onFilterBottomSheetDismiss()
                },
                sheetState = filterBottomSheetState,
            ) {
                ProductFilterBottomSheetContent(
                    viewState = state,
                    onFilterUpdate = { filterKey, catalogKey, valueKey, groupKey, isQuickAccessFilter ->
                        onFilterUpdate(filterKey.orEmpty(), catalogKey, valueKey.orEmpty(), groupKey.orEmpty(), isQuickAccessFilter)
                    },
                    onFilterReset = onFilterReset,
                    onResetAllFilters = onResetAllFilters,
                    onApplyFilters = {
                        filterBottomSheetState.hide()
                        onApplyFilters()
                    },
                )
            }
        }

        // Always composed. Its own sheet states decide visibility, and
        // filtersHandleBottomSheetState is given to it as the terms-and-conditions sheet state.
        ContactUsBottomSheet(
            contactUsUiModel = contactUsUiModel,
            contactUsBottomSheetState = contactUsBottomSheetState,
            termsAndConditionsBottomSheetState = filtersHandleBottomSheetState,
            onContactUsSelected = onContactUsSelected,
            onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
        )
    }

    // Placed outside the Scaffold but shares its snackbar host state. The error flag is true only
    // when the search button is allowed and the paging load state has an error.
    PLPSnackBar(
        snackBarHostState,
        lazyGridItems,
        canShowSearchButton && lazyGridItems.loadState.hasError,
        wishlistFeedback,
        redirectToWishlist,
        trackFilterError,
    )

    // Observes the same feedback flow as the snackbar and can call onUpdateWishlist or onAuth in
    // response.
    PLPWishlistFeedbackWatcher(
        items = lazyGridItems,
        feedback = wishlistFeedback,
        onUpdateWishlist = onUpdateWishlist,
        onAuth = onAuth
    )
}

/**
 * Uses an empty category list and shouldHandleNavBar false, so the preview takes the bottom-bar
 * branch and the view state's title. Because onBitmapShare is left at null, no screenshot observer
 * is added.
 */
@Preview
@Composable
private fun PreviewPLPScreen() {
    PLPScreen(
        viewState = PLPViewState(pageTitle = "Preview"),
        contactUsUiModel = ContactUsUiModel(),
        state = ProductFilterViewState(),
        filtersState = PLPFiltersViewState(),
        quickAccessState = QuickAccessFiltersViewState(shouldHandleNavBar = false),
        wishlistFeedback = MutableSharedFlow(),
        categoryL3List = emptyList(),
        onCategoryL3Selected = { _, _ -> },
        onColorClick = { _, _ -> },
        onProductClick = { },
        onUpdateWishlist = { },
        onAuth = {},
        pageTitle = "Preview",
        onOpenSearch = { },
        onBackClick = { },
        onFilterButtonClick = {},
        onApplyFilters = { },
        onFilterUpdate = { _, _, _, _, _ -> },
        onResetAllFilters = { },
        onFilterReset = { _, _ -> },
        onFilterBottomSheetDismiss = { },
        redirectToWishlist = { },
        onUpdateQuickAccessFiltersButtonState = { },
        onUpdateFiltersContainerVisibility = { },
        onQuickAccessCategoryClick = { },
        onQuickAccessFilterUpdate = { _, _ -> },
        onClearAllActiveFilters = {},
        onContactUsSelected = { },
        trackQuickAccessFilterVisibility = { },
        trackSimpleFiltersSwipe = { },
        trackCloseFiltersEvent = { },
        trackFilterError = { },
        trackCategoryL3ScrollPercentageReached = { },
        trackScreenshotTaken = { },
        onAcceptTermsAndConditionsClicked = { }
    )
}
