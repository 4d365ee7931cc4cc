/*
 * Registers Compose navigation destinations on a NavGraphBuilder, picking one of two route sets
 * from a flag that is fixed by whichever secondary constructor built the instance. Because the
 * class implements Function1<NavGraphBuilder, Unit>, an instance can be passed wherever a
 * graph-builder lambda is expected. The catalog set hosts the home, PLP and PSP screens. The sheet
 * set chains menu steps that write the chosen category into viewModel.appContext before moving
 * deeper. Each constructor supplies only the callbacks its own mode needs and leaves the rest
 * null, and invoke relies on that pairing for its non-null assertions.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.lanteren.android.presentation.screen.plp.viewmodels.PSPStoreModeViewModel
import com.lanteren.android.presentation.screen.storemode.CatalogShared
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState

// Builds either the catalog graph (Level1 / PLP / PSP) or the bottom sheet menu graph (Home / Level1 / Level2 / Level3)
class StoreModeNavGraphBuilder private constructor(
    private val inBottomSheet: Boolean,
    private val viewState: StoreModeViewState,
    private val viewModel: StoreModeViewModel,
    private val navController: NavHostController,
    private val onNavigate: (String) -> Unit,
    private val onBack: () -> Unit,
    private val isSheetVisible: MutableState<Boolean>?,
    private val pspViewModel: PSPStoreModeViewModel?,
    private val onClose: (() -> Unit)?,
    private val onNavigateToPlp: ((String, () -> Unit) -> Unit)?
) : Function1<NavGraphBuilder, Unit> {

    /**
     * Catalog-mode constructor: fixes inBottomSheet to false and supplies isSheetVisible and
     * pspViewModel, leaving onClose and onNavigateToPlp null. Its parameter order differs from the
     * primary constructor's, so check arguments by name.
     */
    constructor(
        isSheetVisible: MutableState<Boolean>,
        navController: NavHostController,
        pspViewModel: PSPStoreModeViewModel,
        viewModel: StoreModeViewModel,
        viewState: StoreModeViewState,
        onBack: () -> Unit,
        onNavigate: (String) -> Unit
    ) : this(false, viewState, viewModel, navController, onNavigate, onBack, isSheetVisible, pspViewModel, null, null)

    /**
     * Sheet-mode constructor: fixes inBottomSheet to true and supplies onClose and
     * onNavigateToPlp, leaving isSheetVisible and pspViewModel null.
     */
    constructor(
        viewState: StoreModeViewState,
        viewModel: StoreModeViewModel,
        navController: NavHostController,
        onNavigate: (String) -> Unit,
        onBack: () -> Unit,
        onClose: () -> Unit,
        onNavigateToPlp: (String, () -> Unit) -> Unit
    ) : this(true, viewState, viewModel, navController, onNavigate, onBack, null, null, onClose, onNavigateToPlp)

    /**
     * The route "Level1" exists in both branches, but each call registers only one branch, so the
     * same graph never gets it twice.
     */
    override fun invoke(builder: NavGraphBuilder) {

        // Brings the PLP, LEVEL_2 and LEVEL_3 constants into scope. The other routes are plain
        // string literals and must match the strings used by callers.
        with(StoreModeRoutes) {
            if (!inBottomSheet) {
                // Registered without explicit transitions, so this destination uses the host's
                // defaults instead of the CatalogShared animations.
                builder.composable(route = "Level1") {
                    // isSheetVisible!! is non-null only when the catalog constructor was used,
                    // because that constructor passes it.
                    HomeScreen(
                        viewModel = viewModel,
                        viewState = viewState,
                        onBackClick = onBack,
                        onNavigate = onNavigate,
                        // Sheet will be displayed as soon as homeScreen is displayed
                        navController = navController,
                        isSheetVisible = isSheetVisible!!
                    )
                }

                builder.composable(
                    route = PLP,
                    enterTransition = CatalogShared.enterTransition,
                    exitTransition = CatalogShared.exitTransition,
                    popEnterTransition = CatalogShared.popEnterTransition,
                    popExitTransition = CatalogShared.popExitTransition
                ) {
                    // Reads the page path, tabs and selected tab from appContext each time this
                    // destination composes. orEmpty turns a null path or tab list into an empty
                    // value, while selectedTabId is passed through and may be null.
                    PLPScreen(
                        page = viewModel.appContext.currentPagePath.orEmpty(),
                        tabs = viewModel.appContext.currentProductTabs.orEmpty(),
                        selectedTabId = viewModel.appContext.currentSelectedTabId,
                        logTrackShow = null,
                        navController = navController
                    )
                }

                builder.composable(
                    route = "PSP",
                    enterTransition = CatalogShared.enterTransition,
                    exitTransition = CatalogShared.exitTransition,
                    popEnterTransition = CatalogShared.popEnterTransition,
                    popExitTransition = CatalogShared.popExitTransition
                ) {
                    // pspViewModel!! is set only by the catalog constructor, so this destination
                    // fails if built from the sheet constructor.
                    PSPScreen(
                        viewModel = pspViewModel!!,
                        storeModeViewModel = viewModel,
                        navController = navController
                    )
                }
            } else {
                builder.composable(
                    route = "Home",
                    enterTransition = CatalogShared.enterTransition,
                    exitTransition = CatalogShared.exitTransition,
                    popEnterTransition = CatalogShared.popEnterTransition,
                    popExitTransition = CatalogShared.popExitTransition
                ) {
                    // onClose!! is guaranteed here because only the sheet constructor reaches this
                    // branch and it always passes onClose.
                    StoreModeMenuSheetStep1(
                        viewState = viewState,
                        viewModel = viewModel,
                        navController = navController,
                        onNavigate = onNavigate,
                        onBack = onBack,
                        onClose = onClose!!
                    )
                }

                builder.composable(
                    route = "Level1",
                    enterTransition = CatalogShared.enterTransition,
                    exitTransition = CatalogShared.exitTransition,
                    popEnterTransition = CatalogShared.popEnterTransition,
                    popExitTransition = CatalogShared.popExitTransition
                ) {
                    // A pick stores the level-1 choice and clears level 2, so a stale deeper
                    // selection does not carry into the next step, and only then navigates to
                    // LEVEL_2.
                    StoreModeMenuSheetStep2(
                        categoryList = viewState.level1CategoryList.orEmpty(),
                        title = viewState.navigationLevel1Title.orEmpty(),
                        selectedId = viewModel.appContext.currentLevel2Id,
                        onDismissAllRequest = onBack,
                        onNavigate = {
                            viewModel.appContext.setLevel1(it)
                            viewModel.appContext.setLevel2(null)
                            navController.navigate(LEVEL_2)
                        }
                    )
                }

                builder.composable(
                    route = LEVEL_2,
                    enterTransition = CatalogShared.enterTransition,
                    exitTransition = CatalogShared.exitTransition,
                    popEnterTransition = CatalogShared.popEnterTransition,
                    popExitTransition = CatalogShared.popExitTransition
                ) {
                    // The highlight applies only when levelDepthReached is exactly 2. For example,
                    // a depth of 3 makes takeIf return null, so no item is highlighted here. A
                    // pick stores level 2 and clears level 3 before navigating.
                    StoreModeMenuStep3(
                        categoryList = viewState.level2CategoryList.orEmpty(),
                        title = viewState.navigationLevel2Title.orEmpty(),
                        selectedId = viewModel.appContext.currentLevel3Id.takeIf { viewState.levelDepthReached == 2 },
                        onNavigate = {
                            viewModel.appContext.setLevel2(it)
                            viewModel.appContext.setLevel3(null)
                            navController.navigate(LEVEL_3)
                        }
                    )
                }

                builder.composable(
                    route = LEVEL_3,
                    enterTransition = CatalogShared.enterTransition,
                    exitTransition = CatalogShared.exitTransition,
                    popEnterTransition = CatalogShared.popEnterTransition,
                    popExitTransition = CatalogShared.popExitTransition
                ) {
                    // currentPlpId is highlighted only at depth 3. A pick does not navigate inside
                    // this graph; it hands the item's plpId to onNavigateToPlp with an empty
                    // completion callback.
                    StoreModeMenuStep4(
                        categoryList = viewState.level3CategoryList.orEmpty(),
                        title = viewState.navigationLevel3Title.orEmpty(),
                        selectedId = viewModel.appContext.currentPlpId.takeIf { viewState.levelDepthReached == 3 },
                        onNavigate = {
                            onNavigateToPlp!!(
                                it.plpId, {}
                            )
                        }
                    )
                }
            }
        }
    }
}
