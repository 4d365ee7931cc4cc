/*
 * Builds the wardrobing detail screen in Jetpack Compose. A scaffold with a top bar and a snackbar
 * host wraps one LazyColumn whose items are a header, a two-tab segmented control, a horizontal
 * pager and, for signed-out users, a sign-in block. The pager's page index is the shared state:
 * the tabs move it, the header reads it to pick its description and to tag the share event, and
 * the pager shows the board on page 0 and products on page 1. Every user action leaves through the
 * callback parameters. Opening the login sheet sets the chosen sheet screen before showing it, and
 * closing clears it before hiding.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail.components

import androidx.compose.foundation.background
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.daltetia.ui.theme.molecules.LVSegmentedControl
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.TabItem
import com.lanteren.android.daltetia.ui.theme.molecules.rememberSegmentedControlState
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingDetailViewState
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardProductUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingTrackingUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.contentSubtleColor
import androidx.compose.ui.res.painterResource
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import app.ui.remember.surfaceExtraLightColor
import java.time.format.FormatStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Everything shown comes from viewState, and every action is forwarded to a caller-provided
 * lambda. The only state created here is UI state kept across recompositions: the selected bottom
 * sheet, the sheet state, the pager and list states, and a coroutine scope for animating the
 * pager.
 */
@Composable
fun WardrobingDetailScreen(
    viewState: WardrobingDetailViewState,
    snackbarHostState: SnackbarHostState,
    showFooter: Boolean,
    onBackPressed: () -> Unit,
    shareWardrobing: () -> Unit,
    login: () -> Unit,
    register: () -> Unit,
    routeToProductDetail: (skuId: SkuIdUiModel) -> Unit,
    likeProduct: (skuId: SkuIdUiModel) -> Unit,
    unlikeProduct: (skuId: SkuIdUiModel, varianceId: String) -> Unit,
    loadVariance: (skuId: SkuIdUiModel) -> Unit,
    onLookClicked: (WardrobingBoardProductUiModel) -> Unit,
    onVisualVideoClicked: (String, Long) -> Unit,
    onVisualPictureClicked: (String) -> Unit,
    trackEvent: (WardrobingTrackingUiModel) -> Unit,
) {
    // The sheet state decides whether the modal is composed at all, through showBottomSheet below;
    // its arguments are passed as given.
    val bottomSheetState = rememberLVModalBottomSheetState(false, { true })
    // Which sheet content to show. Null means nothing is selected, and remember keeps the choice
    // while the sheet is open across recompositions.
    var bottomSheetScreen: BottomSheetScreen? by remember { mutableStateOf<BottomSheetScreen?>(null) }
    // Clears the selection before hiding, so the content lambda below draws nothing after
    // dismissal and a later show cannot reuse a stale screen.
    val hideBottomSheet = {
        bottomSheetScreen = null
        bottomSheetState.hide()
    }
    // Sets the selection before showing, so the sheet's content already has a screen on its first
    // frame. It is passed down to the products page, which uses it to ask for the login sheet.
    val bottomSheetSelectionHandler = { screen: BottomSheetScreen ->
        bottomSheetScreen = screen
        bottomSheetState.show()
    }

    // The top bar title falls back to an empty string while viewState.wardrobing is null.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = viewState.wardrobing?.name ?: "",
                onBackClick = onBackPressed,
            )
        },
        snackbarHost = {
            LVSnackbar(snackbarHostState = snackbarHostState)
        },
    ) { paddingValues ->
        val tabs = listOf(
            TabItem(stringResource(CoreR.string.ips_tab_board), true),
            TabItem(stringResource(CoreR.string.ips_tab_products), true),
        )
        // The page count follows the tab list, so with the two tabs here the pager has pages 0 and
        // 1. A tab without a matching branch in WardrobingPager would show an empty page.
        val pagerState = rememberPagerState { tabs.size }
        // Passed as the LazyColumn's state, so the list's scroll position is kept across
        // recompositions.
        val listState = rememberLazyListState()
        // Scope tied to this composition. The tabs launch the pager animation in it, because
        // animateScrollToPage suspends and onSelect is a plain callback.
        val scope = rememberCoroutineScope()
        // nestedScroll with the interop connection passes this list's scroll deltas into the
        // Android View nested-scroll system, so a View-based parent can react when this content
        // scrolls.
        LazyColumn(
            modifier = Modifier
                .background(color = LVAppDalteTiaTheme.surfaceLightColor)
                .padding(paddingValues)
                .nestedScroll(rememberNestedScrollInteropConnection()),
            state = listState,
        ) {
            // Items are added in this order: header, tabs, pager, and the sign-in block only when
            // the user is signed out.
            wardrobingLazyContent(
                viewState = viewState,
                pagerState = pagerState,
                showFooter = showFooter,
                trackEvent = trackEvent,
                shareWardrobing = shareWardrobing,
                tabs = tabs,
                scope = scope,
                bottomSheetSelectionHandler = bottomSheetSelectionHandler,
                routeToProductDetail = routeToProductDetail,
                likeProduct = likeProduct,
                unlikeProduct = unlikeProduct,
                loadVariance = loadVariance,
                onLookClicked = onLookClicked,
                onVisualVideoClicked = onVisualVideoClicked,
                onVisualPictureClicked = onVisualPictureClicked,
                login = login,
                register = register,
            )
        }

        // The modal is in the composition only while the sheet state reports it should show. If
        // bottomSheetScreen is null at that point, its content stays empty.
        if (bottomSheetState.showBottomSheet) {
            LVModalBottomSheet(
                closeContentDescription = stringResource(id = CoreR.string.alt_close),
                sheetState = bottomSheetState,
                content = {
                    bottomSheetScreen?.let { screen ->
                        WardrobingBottomSheetLayout(
                            screen = screen,
                            onDismiss = hideBottomSheet,
                            onLogin = login,
                        )
                    }
                },
            )
        }
    }
}

/**
 * Preview with fake state and no-op callbacks; nothing here runs in the app.
 */
@Preview
@Composable
private fun WardrobingDetailScreenPreview() {
    LVAppDalteTiaTheme {
        WardrobingDetailScreen(
            viewState = fakeWardrobingDetailViewState(),
            snackbarHostState = remember { SnackbarHostState() },
            showFooter = false,
            onBackPressed = { },
            shareWardrobing = { },
            login = { },
            register = { },
            routeToProductDetail = { },
            likeProduct = { },
            unlikeProduct = { _, _ -> },
            loadVariance = { },
            onLookClicked = { },
            onVisualVideoClicked = { _, _ -> },
            onVisualPictureClicked = { },
            trackEvent = { },
        )
    }
}

/**
 * An extension on LazyListScope, so it can only run inside a LazyColumn builder. It emits one item
 * per block rather than a single composable, so the header and tabs scroll away with the list
 * while the pager spans the viewport height.
 */
private fun LazyListScope.wardrobingLazyContent(
    viewState: WardrobingDetailViewState,
    pagerState: PagerState,
    showFooter: Boolean,
    trackEvent: (WardrobingTrackingUiModel) -> Unit,
    shareWardrobing: () -> Unit,
    tabs: List<TabItem>,
    scope: CoroutineScope,
    bottomSheetSelectionHandler: (BottomSheetScreen) -> Unit,
    routeToProductDetail: (SkuIdUiModel) -> Unit,
    likeProduct: (SkuIdUiModel) -> Unit,
    unlikeProduct: (SkuIdUiModel, String) -> Unit,
    loadVariance: (skuId: SkuIdUiModel) -> Unit,
    onLookClicked: (WardrobingBoardProductUiModel) -> Unit,
    onVisualVideoClicked: (String, Long) -> Unit,
    onVisualPictureClicked: (String) -> Unit,
    login: () -> Unit,
    register: () -> Unit,
) {
    // The share event records the page open at click time, 0 for the board and 1 for products, and
    // is sent before shareWardrobing runs.
    item {
        WardrobingCollapsingHeader(
            viewState = viewState,
            pagerState = pagerState,
            showTabs = tabs.size > 1,
            onShare = {
                trackEvent(
                    WardrobingTrackingUiModel.ShareRecommendationEvent(position = pagerState.currentPage),
                )
                shareWardrobing()
            },
        )
    }
    // Tab selections are reported straight through trackEvent as the matching screen event.
    item {
        WardrobingTabs(
            pagerState = pagerState,
            tabs = tabs,
            scope = scope,
            onTabSelected = trackEvent,
        )
    }
    item {
        // The pages are lazy grids: the pager takes the list's height so that they are measured
        // with a bounded one.
        WardrobingPager(
            modifier = Modifier.fillParentMaxHeight(),
            viewState = viewState,
            pagerState = pagerState,
            showFooter = showFooter,
            onBottomSheetAction = bottomSheetSelectionHandler,
            routeToProductDetail = routeToProductDetail,
            loadVariance = loadVariance,
            likeProduct = likeProduct,
            unlikeProduct = unlikeProduct,
            onLookClicked = onLookClicked,
            onVisualVideoClicked = onVisualVideoClicked,
            onVisualPictureClicked = onVisualPictureClicked,
        )
    }
    // isUserConnected is read each time the list content is rebuilt, so a change to a signed-in
    // state removes this last item.
    if (!viewState.isUserConnected) {
        item {
            ConnexionBlock(
                onLogin = login,
                onRegister = register,
            )
        }
    }
}

/**
 * Maps the selected BottomSheetScreen to its content. BottomSheetLogin gets the login prompt, with
 * onDismiss wired to the screen's hide lambda.
 */
@Composable
private fun WardrobingBottomSheetLayout(
    screen: BottomSheetScreen,
    onDismiss: () -> Unit,
    onLogin: () -> Unit,
) {
    when (screen) {
        BottomSheetScreen.BottomSheetLogin -> WardrobingBottomSheetLogin(
            onDismiss = onDismiss,
            onLogin = onLogin,
        )
    }
}

/**
 * Login prompt. The primary button calls onLogin, and the cancel button calls onDismiss, which
 * clears the selection and hides the sheet.
 */
@Composable
private fun WardrobingBottomSheetLogin(
    onDismiss: () -> Unit,
    onLogin: () -> Unit,
) {
    LVGenericBottomSheetContent(
        title = stringResource(CoreR.string.ips_login_bottomsheet_title),
        description = stringResource(CoreR.string.ips_login_bottomsheet_paragraph),
        primaryButtonText = stringResource(CoreR.string.ips_login_bottomsheet_cta_login),
        onPrimaryButtonClick = onLogin,
        secondaryButtonText = stringResource(CoreR.string.cancel),
        onSecondaryButtonClick = onDismiss,
    )
}

/**
 * Shows the owner avatar, a greeting and the store name, a share link, the creation date, the
 * wardrobing name and, when tabs are shown, a description that depends on the current page.
 * Because it reads pagerState.currentPage, it recomposes when the user switches tabs.
 */
@Composable
private fun WardrobingCollapsingHeader(
    viewState: WardrobingDetailViewState,
    pagerState: PagerState,
    showTabs: Boolean,
    onShare: () -> Unit,
) {
    // Fixed 68 dp avatar size and 26 dp gap below the board description; remember keeps the same
    // values across recompositions.
    val wardrobingOwnerImageSize = remember { 68.dp }
    val wardrobingTabSpacerHeight = remember { 26.dp }
    Column(
        modifier = Modifier.background(LVAppDalteTiaTheme.surfaceLightColor),
    ) {
        // Top band on the extra light surface, with the avatar on the left and the greeting and
        // store name on the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(LVAppDalteTiaTheme.surfaceExtraLightColor),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .padding(LVAppDalteTiaTheme.spacings.spacing24),
            ) {
                // The avatar is clipped to a circle on a fixed 68 dp square. With no wardrobing,
                // the image data falls back to an empty URL.
                ImageLoader(
                    modifier = Modifier
                        .size(wardrobingOwnerImageSize)
                        .clip(CircleShape)
                        .aspectRatio(1f, true),
                    data = ImageData(viewState.wardrobing?.storeImgUrl.orEmpty()),
                )
            }
            Box {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The greeting uses the owner's name only when the user is connected and the
                    // name is neither null nor empty; otherwise the public title is shown. For
                    // example, a signed-out user sees the public title even when ownerName is set.
                    val ownerName = viewState.wardrobing?.ownerName
                    Text(
                        text = if (viewState.isUserConnected && !ownerName.isNullOrEmpty()) {
                            stringResource(CoreR.string.ips_ca_title, ownerName)
                        } else {
                            stringResource(CoreR.string.ips_public_title)
                        },
                        style = LVAppDalteTiaTheme.typography.headingS,
                    )
                    // Store name under the greeting, shown as empty text when no wardrobing is
                    // loaded.
                    Text(
                        modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing8),
                        text = viewState.wardrobing?.storeName.orEmpty(),
                        style = LVAppDalteTiaTheme.typography.labelXSRegular,
                        color = LVAppDalteTiaTheme.contentSubtleColor,
                    )
                }
            }
        }

        // Share link aligned to the column's end. Clicks go to onShare, which tracks the event and
        // then shares.
        LVLinkPrimary(
            modifier = Modifier
                .padding(
                    top = LVAppDalteTiaTheme.spacings.spacing16,
                    end = LVAppDalteTiaTheme.spacings.spacing16,
                )
                .align(Alignment.End),
            text = stringResource(CoreR.string.product_share),
            onClick = onShare,
        )

        // Creation date formatted with the dispatch locale, the given parse pattern and
        // FormatStyle.SHORT. When formatDateForLocale returns null, the Text shows an empty
        // string.
        Text(
            modifier = Modifier
                .padding(
                    top = LVAppDalteTiaTheme.spacings.spacing24,
                )
                .align(Alignment.CenterHorizontally),
            text = DateTimeUtils.formatDateForLocale(
                viewState.inAppDispatch.dateTimeFormatLocale,
                viewState.wardrobing?.createdDate,
                "yyyy-MM-dd'T'HH:mm:ss.SSS",
                FormatStyle.SHORT,
            ).orEmpty(),
            style = LVAppDalteTiaTheme.typography.labelXSRegular,
        )

        // Wardrobing name, centered, with side padding so long names wrap inside the margins;
        // empty while wardrobing is null.
        Text(
            modifier = Modifier
                .padding(
                    start = LVAppDalteTiaTheme.spacings.spacing16,
                    top = LVAppDalteTiaTheme.spacings.spacing16,
                    end = LVAppDalteTiaTheme.spacings.spacing16,
                )
                .align(Alignment.CenterHorizontally),
            text = viewState.wardrobing?.name.orEmpty(),
            style = LVAppDalteTiaTheme.typography.headingM,
            textAlign = TextAlign.Center,
        )

        // showTabs is true here because the tab list holds two entries. Page 0 shows a plain board
        // description followed by a spacer; any other page shows the product description with an
        // inline icon.
        if (showTabs) {
            if (pagerState.currentPage == 0) {
                val description = stringResource(CoreR.string.ips_tab_board_text)
                Text(
                    modifier = Modifier
                        .padding(
                            start = LVAppDalteTiaTheme.spacings.spacing56,
                            top = LVAppDalteTiaTheme.spacings.spacing8,
                            end = LVAppDalteTiaTheme.spacings.spacing56,
                        ).align(Alignment.CenterHorizontally),
                    text = description,
                    textAlign = TextAlign.Center,
                    style = LVAppDalteTiaTheme.typography.bodyS,
                )
                Spacer(modifier = Modifier.height(wardrobingTabSpacerHeight))
            } else {
                val descriptionFormat = stringResource(CoreR.string.ips_tab_product_text)
                // Splits the localized text at each %like% marker, and the first two pieces go
                // before and after the icon. For a text such as "Tap %like% to save", the result
                // is "Tap ", the icon, then " to save".
                var split = descriptionFormat.split("%like%")
                val annotatedString = buildAnnotatedString {
                    append(split[0])
                    // Inserts a placeholder keyed by %like%. The key must match the inlineContent
                    // map entry below, or no icon is drawn there.
                    appendInlineContent("%like%")
                    append(split[1])
                }
                // The placeholder is 20 sp square, so it scales with the font size, and it is
                // centered on the text line. The icon is decorative, so its content description is
                // null.
                val inlineContent = mapOf(
                    Pair(
                        "%like%",
                        InlineTextContent(
                            Placeholder(
                                width = 20.sp,
                                height = 20.sp,
                                placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                            ),
                        ) {
                            Icon(
                                painter = painterResource(LVAppDalteTiaTheme.icons.thumb),
                                contentDescription = null,
                                tint = LVAppDalteTiaTheme.contentSubtleColor,
                            )
                        },
                    ),
                )
                Text(
                    modifier = Modifier
                        .padding(
                            start = LVAppDalteTiaTheme.spacings.spacing56,
                            top = LVAppDalteTiaTheme.spacings.spacing8,
                            end = LVAppDalteTiaTheme.spacings.spacing56,
                        ).align(Alignment.CenterHorizontally),
                    text = annotatedString,
                    inlineContent = inlineContent,
                    textAlign = TextAlign.Center,
                    style = LVAppDalteTiaTheme.typography.bodyS,
                )
            }
        }

        // Bottom spacing between the header and the tabs item.
        Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.dimens.dimens42))
    }
}

/**
 * Shows the board on page 0 and products on page 1; other page indices render nothing.
 * userScrollEnabled = false turns off swiping, so the page changes only when WardrobingTabs
 * animates it. showFooter is passed unchanged to each page's scroll flag.
 */
@Composable
private fun WardrobingPager(
    modifier: Modifier,
    viewState: WardrobingDetailViewState,
    pagerState: PagerState,
    showFooter: Boolean,
    onBottomSheetAction: (BottomSheetScreen) -> Unit,
    routeToProductDetail: (SkuIdUiModel) -> Unit,
    likeProduct: (SkuIdUiModel) -> Unit,
    unlikeProduct: (SkuIdUiModel, String) -> Unit,
    loadVariance: (SkuIdUiModel) -> Unit,
    onLookClicked: (WardrobingBoardProductUiModel) -> Unit,
    onVisualVideoClicked: (String, Long) -> Unit,
    onVisualPictureClicked: (String) -> Unit,
) {
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        userScrollEnabled = false,
    ) { page ->
        when (page) {
            0 -> {
                // Board page. Look, video and picture clicks go straight to the caller's
                // callbacks.
                WardrobingSelectionScreen(
                    viewState = viewState,
                    scrollDisabled = showFooter,
                    onLookClicked = onLookClicked,
                    onVisualVideoClicked = onVisualVideoClicked,
                    onVisualPictureClicked = onVisualPictureClicked,
                )
            }

            1 -> {
                // Products page. It gets the bottom sheet handler to request the login sheet,
                // along with the like, unlike, variance loading and navigation callbacks.
                WardrobingProductScreen(
                    viewState = viewState,
                    isScrollLocked = showFooter,
                    openBottomSheetLogin = onBottomSheetAction,
                    likeProduct = likeProduct,
                    routeToProductDetail = routeToProductDetail,
                    unlikeProduct = unlikeProduct,
                    loadVariance = loadVariance,
                )
            }

            else -> {}
        }
    }
}

/**
 * Segmented control that drives the pager. Its state starts at the pager's current page, so both
 * agree when first composed.
 */
@Composable
private fun WardrobingTabs(
    pagerState: PagerState,
    tabs: List<TabItem>,
    scope: CoroutineScope,
    onTabSelected: (WardrobingTrackingUiModel) -> Unit,
) {
    val state = rememberSegmentedControlState(
        labels = tabs.map { it.title },
        initialIndex = pagerState.currentPage,
    )
    // On select, the page animation is launched in the screen's scope and the tab event is sent at
    // once, without waiting for the animation. Index 0 sends the board screen event; any other
    // index sends the product screen event.
    LVSegmentedControl(
        Modifier.fillMaxWidth(),
        state,
        true,
        onSelect = {
            scope.launch { pagerState.animateScrollToPage(state.currentIndex) }
            // The board is the first tab, the products the second.
            onTabSelected(
                if (state.currentIndex == 0) WardrobingTrackingUiModel.WardrobingBoardScreen
                else WardrobingTrackingUiModel.WardrobingProductScreen,
            )
        },
    )
}

/**
 * Sign-in prompt added below the pager for signed-out users. It shows a heading, a full-width
 * primary sign-in button that calls onLogin, and a link that calls onRegister.
 */
@Composable
private fun ConnexionBlock(
    onLogin: () -> Unit,
    onRegister: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing24),
    ) {
        Text(
            text = stringResource(CoreR.string.ips_connection_bloc_text),
            textAlign = TextAlign.Center,
            style = LVAppDalteTiaTheme.typography.headingM,
        )
        LVButton(
            modifier = Modifier.fillMaxWidth().padding(top = LVAppDalteTiaTheme.spacings.spacing24),
            configuration = LVAppDalteTiaTheme.buttons.primary,
            text = stringResource(CoreR.string.p12_mylvloginscreen_text_signin),
            onClick = onLogin,
        )
        LVLinkPrimary(
            modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing16),
            text = stringResource(CoreR.string.p12_mylvloginscreen_text_createanaccount),
            onClick = onRegister,
        )
    }
}

/**
 * Preview data only: an empty wardrobing state.
 */
private fun fakeWardrobingDetailViewState() = WardrobingDetailViewState(inAppDispatch = inAppDispatchMock)
