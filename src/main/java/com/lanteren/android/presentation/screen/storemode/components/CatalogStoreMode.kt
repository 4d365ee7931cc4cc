/*
 * Builds the in-store catalog screen. A Scaffold with a search bottom bar holds an outer NavHost.
 * Its start route places a draggable bottom sheet over a store slideshow and top bar, and its PLP
 * and PSP routes replace that whole view with product lists. The sheet runs its own NavHost
 * through an optional explore home and then category levels 1 to 3. Picking a level-3 category
 * moves the outer controller to the PLP route with that category's plpId and title. Each level
 * screen reads the catalog from the view model's getWishlistState() flow and shows a spinner, its
 * content, or an error state.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.lanteren.android.daltetia.components.getScreenHeightInDp
import com.lanteren.android.daltetia.components.getScreenWidthInDp
import com.lanteren.android.daltetia.ui.theme.IconSize
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVBottomRoundOverlay
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.plp.components.subcomponents.SEARCH_BOTTOM_BAR_HEIGHT
import com.lanteren.android.presentation.screen.plp.components.subcomponents.SearchBottomBar
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPStoreModeViewModel
import com.lanteren.android.presentation.screen.storemode.CatalogShared
import com.lanteren.android.presentation.screen.storemode.StoreModeCatalogState
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeCatalogUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeDataUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeCategoryL1UiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeCategoryL2UiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeCategoryL3UiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeTrackingUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState
import com.lanteren.android.presentation.screen.wishlist.model.WishlistSummaryUiModel
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.roundToInt

/**
 * Gap left above the fully expanded sheet. It feeds sheetMaxHeight and the bottom padding of the
 * level-1 error message.
 */
internal val ExpandedSheetOffset = 200.dp
internal val CollapsedSheetHeight = 144.dp
/**
 * Route name used both as the outer NavHost's start destination and as the sheet's level-1 route.
 * The two graphs have separate controllers, so the shared name does not link them.
 */
private const val LEVEL_1 = "Level1"
private val PeekHeight = 68.dp

/**
 * Entry point for store mode. onOpenSearch receives the view state's current query,
 * navigateToValmeFen is passed down to the explore section cards, and onWishlistCardClick is run
 * by every wishlist cell in the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("CyclomaticComplexMethod", "UnusedParameter")
@Composable
fun CatalogStoreMode(
    storeModeViewModel: StoreModeViewModel,
    pspStoreModeViewModel: PSPStoreModeViewModel,
    storeModeViewState: StoreModeViewState,
    onOpenSearch: (searchQuery: String) -> Unit,
    onWishlistCardClick: () -> Unit,
    navigateToValmeFen: (ValmeFenUiModel) -> Unit
) {
    val navController = rememberNavController()
    // Held here, outside the LEVEL_1 route, so it lives longer than that route's composition.
    // InBottomSheetNavigation uses it as the sheet's initial value and writes back every settled
    // value. Returning from PLP therefore reopens the sheet at its last position.
    val sheetValue = remember { mutableStateOf(SheetValue.PartiallyExpanded) }
    val systemUiController = rememberSystemUiController()
    // Remembered per system UI controller, so every recomposition registers the same instance. On
    // each destination change it sets both system bars to transparent with light icons.
    val destinationListener = remember(systemUiController) {
        NavController.OnDestinationChangedListener { _, _, _ ->
            systemUiController.setSystemBarsColor(color = Color.Transparent, darkIcons = false)
        }
    }
    // Runs in the composable body, so it is called on every recomposition. NavController also
    // calls the listener right away when a current destination already exists.
    navController.addOnDestinationChangedListener(destinationListener)

    // collectLatest cancels the handling of an earlier event when a new one arrives. Each event
    // is a submitted search query and opens the search results.
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so collection starts once and lasts as long as this
        // composable stays composed.
        storeModeViewModel.observeEvents().collectLatest(NavigateToPspCallback(navController))
    }

    // Handles system back at the outer level. Because the handler is enabled, back is consumed
    // even when store mode is closed and the action does nothing. Handlers registered later by the
    // sheet's level screens take priority over this one while they are shown.
    BackHandler {
        onBackPressed(storeModeViewModel) {}
    }
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        bottomBar = {
            SearchBottomBar(
                query = storeModeViewState.searchQuery
            ) {
                // Uses the query held in the view state, not text typed in the bar itself.
                onOpenSearch(storeModeViewState.searchQuery)
            }
        },
        snackbarHost = {
            LVSnackbar(
                snackbarHostState = snackbarHostState,
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(bottom = 70.dp)
            )
        },
        contentWindowInsets = WindowInsets.zeroInsets()
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // Outer graph. LEVEL_1 shows the sheet over the slideshow, while the PLP and PSP
            // routes take over the whole content area inside the Scaffold padding.
            NavHost(
                navController = navController,
                startDestination = LEVEL_1
            ) {
                composable(LEVEL_1) {
                    // Sheet back in the non-V2 flow leads to the empty onBack here. A level-3
                    // choice builds the outer route "PLP/<plpId>/<l3Title>" from the raw values.
                    InBottomSheetNavigation(
                        model = storeModeViewModel,
                        state = storeModeViewState,
                        value = sheetValue.value,
                        onDismiss = { sheetValue.value = it },
                        onBack = {},
                        onEvent = { plpId, l3Title ->
                            navController.navigate("PLP/$plpId/$l3Title")
                        },
                        onClick = navigateToValmeFen,
                        onNavigate = {
                            onWishlistCardClick()
                        }
                    )
                }
                // Content builders are created while the graph is built. Each destination lambda
                // passes its AnimatedContentScope (this) and back stack entry to them.
                val plpContent = PlpRouteContent(storeModeViewModel, navController)
                // This route pattern must accept the plpId and title segments that the level-3
                // click appends.
                composable(StoreModeRoutes.PLP) { backStackEntry -> plpContent(this, backStackEntry) }
                val pspContent = PspRouteContent(pspStoreModeViewModel, storeModeViewModel, navController)
                composable("PSP") { backStackEntry -> pspContent(this, backStackEntry) }
            }
            // Composed after the NavHost inside the Box, so it draws on top of every route, pinned
            // to the bottom edge.
            LVBottomRoundOverlay(modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter))
        }

    }
}

/**
 * Runs backAction only while the view model reports store mode as open. Otherwise it does nothing.
 */
fun onBackPressed(storeModeViewModel: StoreModeViewModel, backAction: () -> Unit) {
    if (storeModeViewModel.isStoreModeOpen())
        backAction.invoke()
}

/**
 * Hosts the category sheet over the slideshow and top bar. It derives the sheet's size limits from
 * the screen size and mirrors the sheet's drag position into a 0 to 1 fraction that drives the
 * slideshow scrim.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongParameterList")
@Composable
private fun InBottomSheetNavigation(
    model: StoreModeViewModel,
    state: StoreModeViewState,
    value: SheetValue,
    onDismiss: (SheetValue) -> Unit,
    onBack: () -> Unit,
    onEvent: (String, String) -> Unit,
    onClick: (ValmeFenUiModel) -> Unit,
    onNavigate: () -> Unit
) {
    // Screen sizes are rounded to whole dp before use.
    val totalHeight = getScreenHeightInDp().roundToInt().dp
    // Leaves a square of screen-width height above the collapsed sheet for the slideshow. On an
    // 800 by 360 dp screen this gives 440 dp.
    val sheetMinHeight = totalHeight - getScreenWidthInDp().roundToInt().dp
    // Continuing the example, if topBarPaddingTop plus the search bar height were 100 dp, the
    // sheet would reach 800 − 200 − 100 = 500 dp.
    val sheetMaxHeight = totalHeight - ExpandedSheetOffset - topBarPaddingTop - SEARCH_BOTTOM_BAR_HEIGHT
    // 0 means collapsed and 1 means fully expanded. It starts at 0.2 until the offset block first
    // writes a value.
    val sizing = remember { mutableFloatStateOf(0.2f) }
    // A drag must travel 56 dp, or a fling must exceed 125 dp/s, to change state. With the hidden
    // state skipped, the sheet rests only partially or fully expanded.
    val scaffoldState = rememberBottomSheetScaffoldState(
        with(LocalDensity.current) {
        SheetState(
            skipPartiallyExpanded = false,
            positionalThreshold = { 56.dp.toPx() },
            velocityThreshold = { 125.dp.toPx() },
            initialValue = value,
            skipHiddenState = true
        )
        }
    )
    // snapshotFlow emits each new currentValue, and that value is passed up so the caller's
    // sheetValue follows settled positions. The effect restarts if a different scaffold state
    // object appears.
    LaunchedEffect(scaffoldState) {
        snapshotFlow { scaffoldState.bottomSheetState.currentValue }
            .collect { onDismiss(it) }
    }
    // Separate controller for the category levels, so popping it never touches the outer PLP/PSP
    // back stack.
    val sheetNavController = rememberNavController()
    // Keeps the slideshow progress in line with how far the sheet is dragged
    val modifier = Modifier.offset {
        // The block runs during placement and reads the live sheet offset on every drag frame.
        // requireOffset needs the sheet to have been laid out first.
        val sheetOffset = scaffoldState.bottomSheetState.requireOffset()
        val collapsedOffset = (totalHeight - sheetMinHeight).toPx()
        val expandedOffset = (totalHeight - sheetMaxHeight).toPx()
        // Continuing the example, the collapsed offset is 360 dp and the expanded offset is 300
        // dp. A sheet top at 330 dp gives (360 − 330) / (360 − 300) = 0.5. The ratio is the same
        // in px. coerceIn keeps overshoot past either end inside 0 to 1.
        sizing.floatValue = ((collapsedOffset - sheetOffset) / (collapsedOffset - expandedOffset)).coerceIn(0f, 1f)
        // Returns a zero offset, so this modifier only measures progress and never moves the
        // scaffold.
        IntOffset.Zero
    }
    // The theme's radius16 must be a RoundedCornerShape, or this cast throws. Squaring the bottom
    // corners leaves only the top edge rounded.
    val sheetShape = (LVAppDalteTiaTheme.shapes.radius16 as RoundedCornerShape).copy(
        bottomEnd = CornerSize(0.dp),
        bottomStart = CornerSize(0.dp)
    )
    val sheetContainerColor = LVAppDalteTiaTheme.colors.sem.surfaceExtraLight
    // Continuing the example, the peek height is 440 dp minus the search bar height.
    val sheetPeekHeight = sheetMinHeight - SEARCH_BOTTOM_BAR_HEIGHT

    // The sheet content is sized between the min and max heights and clipped so that child screens
    // cannot draw past it.
    BottomSheetScaffold(
        sheetContent = {
            val sheetModifier = Modifier
                .heightIn(min = sheetMinHeight, max = sheetMaxHeight)
                .clipToBounds()
                .fillMaxSize()
                .background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
            val startDestination = if (state.isStoreModeV2Enabled) "Home" else LEVEL_1
            NavHost(sheetNavController, startDestination, sheetModifier) {
                // Reached only as the start route when store mode V2 is enabled. Its catalog card
                // then pushes LEVEL_1 onto the sheet stack.
                composable("Home") {
                    StoreModeExploreScreen(
                        state = state,
                        onCatalogClick = { sheetNavController.navigate(LEVEL_1) },
                        onValmeFenClick = onClick,
                        onWishlistClick = onNavigate,
                        onDisplayed = {}
                    )
                }
                // Back from level 1 pops to Home when V2 is enabled. Otherwise there is nothing
                // below it, so the back action is passed up to onBack.
                composable(LEVEL_1) {
                    StoreModeLevel1Screen(
                        storeModeViewModel = model,
                        storeModeViewState = state,
                        onWishlistClick = onNavigate,
                        onCategoryClick = { sheetNavController.navigate("Level2/${it.id}") },
                        onBackClick = {
                            if (state.isStoreModeV2Enabled) sheetNavController.popBackStack() else onBack()
                        }
                    )
                }
                // A missing argument becomes an empty string. The level-2 screen then finds no
                // category and only logs.
                composable("Level2/{categoryId}") { backStackEntry ->
                    val categoryId = backStackEntry.arguments?.getString("categoryId").orEmpty()
                    StoreModeLevel2Screen(
                        model = model,
                        state = state,
                        categoryId = categoryId,
                        onCategoryClick = { sheetNavController.navigate("Level3/$categoryId/${it.id}") },
                        onWishlistClick = onNavigate,
                        onBackClick = { sheetNavController.popBackStack() }
                    )
                }
                // Both ids are carried forward so level 3 can look up the category again from the
                // top of the catalog.
                composable("Level3/{categoryId}/{subCategoryId}") { backStackEntry ->
                    val categoryId = backStackEntry.arguments?.getString("categoryId").orEmpty()
                    val subCategoryId = backStackEntry.arguments?.getString("subCategoryId").orEmpty()
                    // A click here leaves the sheet graph and is handed to onEvent, which
                    // navigates the outer controller.
                    StoreModeLevel3Screen(
                        model = model,
                        state = state,
                        categoryId = categoryId,
                        subCategoryId = subCategoryId,
                        onCategoryClick = { onEvent(it.plpId, it.title) },
                        onWishlistClick = onNavigate,
                        onBackClick = { sheetNavController.popBackStack() }
                    )
                }
            }
        },
        modifier = modifier,
        scaffoldState = scaffoldState,
        sheetPeekHeight = sheetPeekHeight,
        sheetShape = sheetShape,
        sheetContainerColor = sheetContainerColor,
        sheetDragHandle = CatalogStoreModeLambdas.dragHandleLambda,
        content = {
            StoreModeHomeSlideshow(
                offset = sheetMinHeight,
                storeImages = state.storeModeUiModel.storeCarousel,
                scrimAlpha = sizing.floatValue
            )
            StoreModeHomeTopBar(
                storeName = state.storeModeUiModel.storeName,
                onExitStoreMode = { onBackPressed(model) {} }
            )
        },
    )
}

/**
 * Shows the explore home of the V2 flow. onDisplayed runs once when the screen enters composition,
 * and the caller passes a no-op.
 */
@Suppress("LongParameterList", "UnusedParameter")
@Composable
private fun StoreModeExploreScreen(
    modifier: Modifier = Modifier,
    state: StoreModeViewState,
    onCatalogClick: () -> Unit,
    onValmeFenClick: (ValmeFenUiModel) -> Unit,
    onWishlistClick: () -> Unit,
    onDisplayed: () -> Unit
) {
    // Keyed on Unit, so it runs again only after the route leaves and re-enters composition.
    LaunchedEffect(Unit) {
        onDisplayed()
    }
    // The catalog card, the wishlist card once loaded, then one card per store section, which
    // opens the section's link.
    LazyColumn(
        modifier = modifier,
        content = StoreModeExploreContent(
            isLoaded = !state.isLoading,
            viewState = state,
            modifier = Modifier,
            onExploreClick = onCatalogClick,
            onSecondaryClick = onWishlistClick,
            onSectionClick = { section ->
                when (section) {
                    is StoreModeDataUiModel.StoreModeSimpleUiModel -> onValmeFenClick(section.link)
                }
            }
        )
    )
}

/**
 * Lists one cell per level-1 category, keyed by id with a null id mapped to an empty string. Keys
 * must be unique, so at most one category may lack an id. A wishlist cell labelled with the item
 * count is added only when the summary holds at least one item.
 */
@Suppress("LongParameterList", "FunctionNaming", "UnusedParameter")
@Composable
private fun StoreModeLevel1Content(
    catalog: StoreModeCatalogUiModel,
    wishlistSummary: WishlistSummaryUiModel,
    onCategoryClick: (StoreModeCategoryL1UiModel) -> Unit,
    onWishlistClick: () -> Unit,
    onBackClick: () -> Unit,
    hasWishlist: Boolean
) {
    val lazyListState = rememberLazyListState()
    // A size of 0 hides the wishlist cell entirely.
    val hasListItems = wishlistSummary.size > 0

    LazyColumn(state = lazyListState) {
        itemsIndexed(
            catalog.categoryList,
            key = { _, item -> item.id.orEmpty() }
        ) { _, item ->
            MolecularCategoryCell(
                label = item.title,
                onClick = { onCategoryClick(item) }
            )
        }
        if (hasListItems) {
            item {
                MolecularCategoryCell(
                    label = wishlistSummary.size.toString(),
                    onClick = onWishlistClick
                )
            }
        }
    }
}

/**
 * Level-1 screen of the sheet. It shows a spinner while loading, the category list when the
 * catalog state holds a catalog, and otherwise a centred error icon and title.
 */
@Suppress("LongParameterList")
@Composable
private fun StoreModeLevel1Screen(
    storeModeViewModel: StoreModeViewModel,
    storeModeViewState: StoreModeViewState,
    onWishlistClick: () -> Unit,
    onCategoryClick: (StoreModeCategoryL1UiModel) -> Unit,
    onBackClick: () -> Unit
) {
    val stateResult by storeModeViewModel.getWishlistState().collectAsState()
    val uiModel = stateResult as? StoreModeCatalogState.StoreModeCatalogUIModel
    val catalog = uiModel?.catalog
    // Either source can hold the spinner. Unlike levels 2 and 3, this screen also waits on the
    // view state's own loading flag.
    val isLoading = stateResult is StoreModeCatalogState.Loading || storeModeViewState.isLoading
    // Registered while this route is composed, so it takes priority over the outer handler in
    // CatalogStoreMode.
    BackHandler { onBackClick() }
    if (isLoading) {
        ProgressView()
    } else if (catalog != null) {
        StoreModeLevel1Content(
            catalog,
            storeModeViewState.wishlist,
            onCategoryClick,
            onWishlistClick,
            onBackClick,
            hasWishlist = storeModeViewState.isFirstLoading
        )
    } else {
        // The bottom padding equals the top bar padding plus ExpandedSheetOffset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = topBarPaddingTop + ExpandedSheetOffset),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            val icon = painterResource(id = LVAppDalteTiaTheme.icons.info)
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(IconSize.xl)
            )
            Text(
                text = stringResource(id = CoreR.string.mylv_error_ws_generic_label_title),
                style = LVAppDalteTiaTheme.typography.headingM,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(
                    top = LVAppDalteTiaTheme.spacings.spacing24,
                    start = LVAppDalteTiaTheme.spacings.spacing16,
                    end = LVAppDalteTiaTheme.spacings.spacing16
                )
            )
        }
    }
    // Keyed on Unit, so a screen event with no category name is sent each time the route enters
    // composition, including on return from level 2.
    LaunchedEffect(Unit) {
        storeModeViewModel.trackEvent(
            StoreModeTrackingUiModel.CatalogCategoryClickScreen(
                categoryName = null,
                rmsCode = storeModeViewState.rmsCode
            )
        )
    }
}

/**
 * Level-2 screen. It finds the level-1 category whose id matches categoryId and lists its
 * children.
 */
@Suppress("LongParameterList")
@Composable
private fun StoreModeLevel2Screen(
    model: StoreModeViewModel,
    state: StoreModeViewState,
    categoryId: String,
    onCategoryClick: (StoreModeCategoryL2UiModel) -> Unit,
    onWishlistClick: () -> Unit,
    onBackClick: () -> Unit
) {
    val stateResult by model.getWishlistState().collectAsState()
    val uiModel = stateResult as? StoreModeCatalogState.StoreModeCatalogUIModel
    // Matches only within the current catalog. If there is no catalog or no match, the result is
    // null and the last branch runs.
    val category = uiModel?.catalog?.categoryList?.firstOrNull { it.id == categoryId }
    // Waits only on the flow's Loading state, unlike level 1.
    val isLoading = stateResult is StoreModeCatalogState.Loading
    BackHandler { onBackClick() }
    if (isLoading) {
        ProgressView()
    } else if (category != null) {
        CatalogShared
            .CategoryList(
                title = category.title,
                content = { emptyPadding ->
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(emptyPadding)
                            .navigationBarsPadding()
                    ) {
                        // Children are ordered by id as strings, so "10" comes before "9". A null
                        // id sorts first.
                        itemsIndexed(
                            category.categoryList.sortedBy { it.id },
                            key = { _, item ->
                                item.id.orEmpty()
                            }
                        ) { _, item ->
                            MolecularCategoryCell(
                                label = item.title,
                                onClick = { onCategoryClick(item) }
                            )
                        }
                    }
                },
                onNavigationUp = onBackClick
            )
        // Sent once per entry into the found branch. The title is the one captured on the first
        // run.
        LaunchedEffect(Unit) {
            model.trackEvent(
                StoreModeTrackingUiModel.CatalogCategoryClickScreen(
                    categoryName = category.title,
                    rmsCode = state.rmsCode
                )
            )
        }
    } else {
        // Runs on every recomposition in this branch and leaves the sheet area empty.
        LegacyLogger.logSafeE(
            tag = "Catalog Store mode",
            message = "No catalog to display"
        )
    }
}

/**
 * Level-3 screen. It looks up the level-1 category and then its child by subCategoryId, and lists
 * that child's categories in catalog order. If either lookup fails, it only logs.
 */
@Suppress("LongParameterList")
@Composable
private fun StoreModeLevel3Screen(
    model: StoreModeViewModel,
    state: StoreModeViewState,
    categoryId: String,
    subCategoryId: String,
    onCategoryClick: (StoreModeCategoryL3UiModel) -> Unit,
    onWishlistClick: () -> Unit,
    onBackClick: () -> Unit
) {
    val stateResult by model.getWishlistState().collectAsState()
    val uiModel = stateResult as? StoreModeCatalogState.StoreModeCatalogUIModel
    val category = uiModel?.catalog?.categoryList
        ?.firstOrNull { it.id == categoryId }
        ?.categoryList?.firstOrNull { it.id == subCategoryId }
    // Only the flow's Loading state shows the spinner here.
    val isLoading = stateResult is StoreModeCatalogState.Loading
    BackHandler { onBackClick() }
    if (isLoading) {
        ProgressView()
    } else if (category != null) {
        CatalogShared
            .CategoryList(
                title = category.title,
                content = { emptyPadding ->
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(emptyPadding)
                            .navigationBarsPadding()
                    ) {
                        // Unlike level 2, items keep their catalog order.
                        itemsIndexed(
                            category.categoryList,
                            key = { _, item -> item.id.orEmpty() }
                        ) { _, item ->
                            MolecularCategoryCell(
                                label = item.title,
                                onClick = { onCategoryClick(item) }
                            )
                        }
                    }
                },
                onNavigationUp = onBackClick
            )
        // Tracks this level-3 category's title once per entry into composition.
        LaunchedEffect(Unit) {
            model.trackEvent(
                StoreModeTrackingUiModel.CatalogCategoryClickScreen(
                    categoryName = category.title,
                    rmsCode = state.rmsCode
                )
            )
        }
    } else {
        LegacyLogger.logSafeE(
            tag = "Catalog Store mode",
            message = "No catalog to display"
        )
    }
}

/**
 * Shows the PLP body once a catalog has loaded. The catalog only gates display and is not passed
 * on. The content is built from plpId, l3Title and onBack alone.
 */
@Suppress("LongParameterList")
@Composable
internal fun StoreModePLPScreen(
    model: StoreModeViewModel,
    plpId: String,
    l3Title: String,
    onBack: () -> Unit
) {
    val stateResult by model.getWishlistState().collectAsState()
    val catalog = (stateResult as? StoreModeCatalogState.StoreModeCatalogUIModel)?.catalog
    // As in levels 2 and 3, only the flow's Loading state shows the spinner.
    val isLoading = stateResult is StoreModeCatalogState.Loading
    if (isLoading) {
        ProgressView()
    } else if (catalog != null) {
        CatalogShared
            .PLPOrLookPLPContent(plpId, l3Title, onBack)
    } else {
        // Logs on every recomposition when no catalog is present, and shows nothing.
        LegacyLogger.logSafeE(
            tag = "Catalog Store mode",
            message = "No catalog to display"
        )
    }
}
