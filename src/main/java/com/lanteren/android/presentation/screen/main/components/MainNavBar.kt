/*
 * Builds the main screen's bottom area, where a column holding a search bar and the navigation bar
 * trades places with a quick-access filters container, driven by
 * filterViewState.isFiltersBottomBarVisible. While the filters show, an empty Box holds the
 * column's last measured height, so the filters occupy the same vertical space. Each navigation
 * item works out whether it is selected from the current destination's hierarchy, shows a tooltip
 * with its label and stacks Lottie open and close animations under the label. On the feed route,
 * the column comes back without an enter transition and the filters leave without an exit
 * transition.
 */
package com.lanteren.android.presentation.screen.main.components

import androidx.annotation.RawRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.rememberNavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVNavBar
import com.lanteren.android.daltetia.ui.theme.molecules.LVSearchBarButton
import com.lanteren.android.presentation.compose.animation.switchEnterAnimation
import com.lanteren.android.presentation.compose.animation.switchExitAnimation
import com.lanteren.android.daltetia.ui.common.clearAndSetSemanticsById
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.filter.model.FilterType
import com.lanteren.android.presentation.screen.filter.quickaccess.components.QuickAccessFiltersContainer
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.main.navigation.FeedRoute
import com.lanteren.foundation.resources.phrase.CoreR
import kotlin.reflect.KClass

/**
 * Stacks two animations in one box. The open animation shows while this item is selected: it
 * appears at once and fades out on deselection. The close animation shows while
 * destination.isPreviousSelected is true. Both inner animations get the same onClick, and it runs
 * whenever either of them leaves composition.
 */
@Composable
private fun NavBarIconAnimation(
    modifier: Modifier = Modifier,
    destination: MainTopLevelDestination,
    currentDestinationSelected: Boolean,
    onClick: () -> Unit = {}
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        AnimatedVisibility(
            visible = currentDestinationSelected,
            enter = EnterTransition.None,
            exit = fadeOut(),
        ) {
            // Both layers pass destination.hasShownAnimation, so one flag decides for both whether
            // they play or jump straight to their last frame.
            NavBarIconAnimation(
                rawRes = destination.openAnimation,
                flag = destination.hasShownAnimation,
                onClick = onClick
            )
        }

        AnimatedVisibility(
            visible = destination.isPreviousSelected.value,
            enter = EnterTransition.None,
            exit = fadeOut(),
        ) {
            NavBarIconAnimation(
                rawRes = destination.closeAnimation,
                flag = destination.hasShownAnimation,
                onClick = onClick

            )
        }
    }
}

/**
 * Loads a Lottie composition from the raw resource and animates its progress with
 * animateLottieCompositionAsState, which plays it once by default.
 */
@Composable
private fun NavBarIconAnimation(
    modifier: Modifier = Modifier,
    @RawRes rawRes: Int,
    flag: Boolean,
    onClick: () -> Unit
) {
    val lottieComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    val progress = animateLottieCompositionAsState(lottieComposition)
    // Keyed on Unit, so this is set up once each time the animation enters composition. onClick
    // runs on disposal, for example when an enclosing AnimatedVisibility finishes fading it out,
    // and not on a tap.
    DisposableEffect(Unit) {
        onDispose {
            onClick()
        }
    }
    LottieAnimation(
        composition = lottieComposition,
        progress = {
            if (flag) {
                progress.progress
            } else {
                1f
            }
        },
        modifier = modifier,
    )
}


/**
 * Returns true if this destination or any graph above it in its hierarchy has a route of the given
 * class. For example, a screen nested in a graph routed by FeedRoute matches FeedRoute. A null
 * receiver turns the safe-call chain into null, and null == true gives false.
 */
private fun NavDestination?.hasDestinationRoute(route: KClass<*>): Boolean {
    return this?.hierarchy?.any {
        it.hasRoute(route)
    } == true
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainNavBar(
    modifier: Modifier = Modifier,
    mainNavigationState: MainNavigationState,
    filterViewState: QuickAccessFiltersViewState,
    onSearchClick: () -> Unit,
    isNavBarVisible: Boolean,
    onQuickAccessFilterValueChanged: (String, FilterType) -> Unit,
    onSortByClick: () -> Unit,
    onMoreBooleansClick: () -> Unit,
    trackQuickAccessFilterVisibility: () -> Unit,
    trackSimpleFiltersSwipe: (String) -> Unit,
) {
    // Holds the search/nav column's height in dp, starting at 0.dp. The placeholder Box reads it.
    // If the filters are visible from the first frame, the column is never measured while shown,
    // so the placeholder stays at 0.dp.
    val bottomBarHeight = remember { mutableStateOf(0.dp) }

    // Read again on every recomposition. It is the target state of the search bar's
    // AnimatedContent.
    val isSearchVisible = mainNavigationState.isSupportingSearchBar()
    val density = LocalDensity.current
    val context = LocalContext.current
    Box(modifier = modifier) {
        // Reserves the hidden column's height inside the outer Box, so the filters container,
        // aligned to BottomCenter, sits in a space of the same size. For example, a column
        // measured at 120 px with density 2.0 stores 60.dp here.
        if (filterViewState.isFiltersBottomBarVisible) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(bottomBarHeight.value)

            )
        }

        Column(
            modifier = Modifier.fillMaxWidth()
                .onSizeChanged { size ->
                    // Keep the placeholder above as tall as the bars it replaces
                    if (!filterViewState.isFiltersBottomBarVisible) {
                        // onSizeChanged reports pixels, so the height is converted to dp with the
                        // density read from LocalDensity at composition.
                        bottomBarHeight.value = with(density) { size.height.toDp() }
                    }
                }
        ) {
            // Its visibility is the inverse of the filters container's, so at most one of the two
            // is shown at a time, apart from overlapping transitions.
            AnimatedVisibility(
                label = "Main NavBar animation for QAF",
                visible = filterViewState.isFiltersBottomBarVisible.not(),
                enter = if (mainNavigationState.getCurrentDestination().hasDestinationRoute(FeedRoute::class)) {
                    EnterTransition.None
                } else {
                    switchEnterAnimation
                },
                exit = switchExitAnimation,
            ) {
                Column {
                    // Crossfades between the search bar and empty content when isSearchVisible
                    // flips.
                    AnimatedContent(
                        label = "Search bar animation",
                        targetState = isSearchVisible,
                        transitionSpec = { fadeIn() togetherWith fadeOut() }
                    ) { targetState ->
                        if (targetState) {
                            // Its semantics are cleared and replaced with the search placeholder
                            // text as the content description, under the given id.
                            LVSearchBarButton(
                                modifier = Modifier
                                    .padding(
                                        start = LVAppDalteTiaTheme.spacings.spacing16,
                                        end = LVAppDalteTiaTheme.spacings.spacing16,
                                        bottom = LVAppDalteTiaTheme.spacings.spacing8,
                                        top = LVAppDalteTiaTheme.spacings.spacing16
                                    )
                                    .clearAndSetSemanticsById(
                                        id = "catalog_search_textfield",
                                        {
                                            contentDescription = context.getString(CoreR.string.search_placeholder)
                                        }
                                    ),
                                hint = stringResource(CoreR.string.search_placeholder),
                                colorScheme = LVColorScheme.INVERT,
                                onClick = onSearchClick,
                                showClear = false
                            )
                        }
                    }

                    // The navigation bar also needs isNavBarVisible, using AnimatedVisibility's
                    // default transitions. It stays hidden even when the filters are off if
                    // isNavBarVisible is false.
                    AnimatedVisibility(
                        label = "NavBar animation",
                        visible = isNavBarVisible,
                    ) {
                        // The item lambda ignores its Int parameter and works only from the
                        // destination.
                        LVNavBar(
                            modifier = Modifier.padding(
                                horizontal = LVAppDalteTiaTheme.spacings.spacing24
                            ),
                            items = mainNavigationState.getMainTopLevelDestinations()
                        ) { _: Int, destination: MainTopLevelDestination ->

                            val label = destination.title.resolve(context)
                            // Computed once per item and used in three places: the tooltip's icon,
                            // the semantics selected state and the icon animation.
                            val selected = mainNavigationState.getCurrentDestination().hasDestinationRoute(route = destination.route)
                            // The tooltip sits spacing24 away from its anchor. Each item remembers
                            // its own tooltip state.
                            val tooltipPositionProvider =
                                TooltipDefaults.rememberPlainTooltipPositionProvider(
                                    LVAppDalteTiaTheme.spacings.spacing24,
                                )
                            val tooltipState = rememberTooltipState()
                            // Tapping an item navigates through clickableOnce. Its semantics are
                            // cleared and replaced, so accessibility services read only the label
                            // and selected state, tagged with the destination's automationTag.
                            TooltipBox(
                                positionProvider = tooltipPositionProvider,
                                tooltip = {
                                    PlainTooltip {
                                        Row(
                                            verticalAlignment = Alignment.CenterVertically,
                                            horizontalArrangement = Arrangement.spacedBy(
                                                LVAppDalteTiaTheme.spacings.spacing4
                                            )
                                        ) {
                                            // Only the selected item's tooltip shows the blossom
                                            // icon. The icon has no content description because
                                            // the label text beside it carries the meaning.
                                            if (selected) {
                                                Icon(
                                                    painter = painterResource(LVAppDalteTiaTheme.icons.blossom),
                                                    contentDescription = null
                                                )
                                            }
                                            Text(
                                                text = label,
                                                style = LVAppDalteTiaTheme.typography.headingM
                                            )
                                        }
                                    }
                                },
                                state = tooltipState,
                                modifier = Modifier
                                    .clickableOnce(
                                        onClick = {
                                            mainNavigationState.navigateToMainTopLevelDestination(destination)
                                        }
                                    )
                                    .clearAndSetSemanticsById(
                                        id = destination.automationTag,
                                        {
                                            // The explicit receiver is needed because the local
                                            // val named selected shadows the semantics property.
                                            // Without it, the line would try to assign to that val
                                            // and would not compile.
                                            this.selected = selected
                                            contentDescription = label
                                        }
                                    )
                                    .fillMaxWidth(),
                            ) {
                                Column(
                                    modifier = Modifier
                                        .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
                                        .fillMaxWidth(),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // Don't scale the text by the system font scale
                                    CompositionLocalProvider(LocalDensity provides Density(density.density, 1f)) {
                                        // The destination's badge count is passed as the item's
                                        // index argument, read from its state value so the item
                                        // recomposes when the count changes.
                                        LVNavBarItem(
                                            title = label,
                                            index = destination.badgeCount.value
                                        )
                                    }

                                    // The icon animation sits below the label at 16 by 32 dp. Its
                                    // onClick clears isPreviousSelected each time either inner
                                    // animation is disposed, which hides the close layer.
                                    NavBarIconAnimation(
                                        modifier = Modifier
                                            .padding(
                                                top = LVAppDalteTiaTheme.spacings.spacing4
                                            )
                                            .size(
                                                width = LVAppDalteTiaTheme.dimens.dimens16,
                                                height = LVAppDalteTiaTheme.dimens.dimens32
                                            ),
                                        destination = destination,
                                        currentDestinationSelected = selected,
                                        onClick = {
                                            destination.isPreviousSelected.value = false
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // Drawn last, so it is aligned to the bottom over the placeholder. It always enters with
        // switchEnterAnimation, but on the feed route it leaves with no exit transition.
        QuickAccessFiltersContainer(
            quickAccessFiltersViewState = filterViewState,
            visible = filterViewState.isFiltersBottomBarVisible,
            expanded = false,
            modifier = Modifier.align(Alignment.BottomCenter),
            enterTransition = switchEnterAnimation,
            exitTransition = if (mainNavigationState.getCurrentDestination().hasDestinationRoute(FeedRoute::class)) {
                ExitTransition.None
            } else {
                switchExitAnimation
            },
            onQuickAccessFilterUpdate = onQuickAccessFilterValueChanged,
            onSortByClicked = onSortByClick,
            onMoreBooleansClicked = onMoreBooleansClick,
            trackQuickAccessFilterVisibility = trackQuickAccessFilterVisibility,
            trackSimpleFiltersSwipe = trackSimpleFiltersSwipe
        )
    }
}

/**
 * Renders the bar with a fresh nav controller, filters set to handle the nav bar, and empty
 * callbacks throughout.
 */
@Preview
@Composable
private fun MainNavBarPreview() {
    LVAppDalteTiaTheme {
        MainNavBar(
            mainNavigationState = MainNavigationState(rememberNavController(), true, false) {},
            filterViewState = QuickAccessFiltersViewState(shouldHandleNavBar = true),
            onSearchClick = {},
            isNavBarVisible = true,
            onQuickAccessFilterValueChanged = { _: String, _: FilterType -> },
            onSortByClick = {},
            onMoreBooleansClick = {},
            trackQuickAccessFilterVisibility = {},
            trackSimpleFiltersSwipe = {}
        )
    }
}
