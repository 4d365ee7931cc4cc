/*
 * Shows a beauty recommendation result: a title, the current recommendation's name, color and
 * description, and either a swipeable row of product images or one image. One PagerState, created
 * in SelraTiaResultScreen, drives everything that depends on the current page: the fading texts,
 * the page control, the swipe tracking, and the bottom bar's click handlers. The carousel writes
 * to that state and everything else reads it. SelraTiaResultBottomBar gets only booleans and
 * no-argument lambdas, and the screen decides which recommendation a click applies to when it
 * happens.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.components.components.LVFadingText
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.LVCapsulePageControl
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.shadowTop
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.PdpActivity
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.RecommendationUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.SelraTiaViewState
import com.lanteren.android.presentation.utils.ImageConfiguration
import com.lanteren.android.presentation.utils.UrlFactory
import com.lanteren.foundation.resources.phrase.CoreR

import app.ui.remember.contentIntenseColor
import app.ui.remember.spacedBy8
import app.ui.remember.surfaceExtraLightColor
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The callbacks take the current page's SKU or product name. Swipes are reported through
 * trackRecommendationSwiped with the product name of the page that became current.
 */
@Composable
fun SelraTiaResultScreen(
    viewState: SelraTiaViewState,
    snackbarHostState: SnackbarHostState,
    onBackPressed: () -> Unit,
    onTryItClicked: (SkuIdUiModel) -> Unit,
    onAddToCartClicked: (SkuIdUiModel, String) -> Unit,
    trackRecommendationSwiped: (String) -> Unit,
) {
    // This Context is kept for the accessibility action below, which uses it both to read the
    // action label and to start PdpActivity.
    val context = LocalContext.current
    // Nothing is drawn until a selraTiaResponse exists. Every later read of the response relies
    // on this early return.
    viewState.selraTiaResponse ?: return

    // The page count is a lambda, so the pager reads the recommendation list's size again whenever
    // it needs it. The pager is the one source of currentPage for every lookup below.
    val pagerState = rememberPagerState(
        pageCount = { viewState.selraTiaResponse.recommendations.size })

    // Holds the last page that was reported. It starts at 0, so the page shown on entry is never
    // reported as a swipe.
    val selectedPositionState = remember {
        mutableIntStateOf(0)
    }

    // Reports each newly shown recommendation once, when the page changes
    LaunchedEffect(pagerState) {
        // snapshotFlow emits whenever currentPage changes, and distinctUntilChanged drops repeated
        // values. The extra check skips the first emission of page 0. For example, swiping 0 → 1 →
        // 0 ignores the first 0, then reports page 1's name, then page 0's name.
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect { page ->
            if (page != selectedPositionState.intValue) {
                // The product name is looked up at emission time, so it belongs to the page that
                // was just settled on.
                trackRecommendationSwiped(
                    viewState.selraTiaResponse.recommendations[page].product.name
                )
                selectedPositionState.intValue = page
            }
        }
    }

    // The Scaffold's padding goes onto the scrolling Column so content isn't hidden under the top
    // or bottom bar. Try-on is shown if any recommendation has a tryOnProduct. A tap on a page
    // without one does nothing, because the safe call stops at null. Both bottom bar lambdas read
    // currentPage when tapped, not when composed.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                modifier = Modifier.focusable(),
                title = "",
                onBackClick = onBackPressed
            )
        },
        bottomBar = {
            SelraTiaResultBottomBar(
                showAddToCart = viewState.featureFlags.isAddToCartEnabled,
                showTryOn = viewState.selraTiaResponse.recommendations.any { it.tryOnProduct != null },
                isAddToCartLoading = viewState.isAddToCartLoading,
                onTryOnClicked = {
                    viewState.selraTiaResponse.recommendations[pagerState.currentPage].tryOnProduct?.sku?.let(onTryItClicked)
                },
                onAddToCartClicked = {
                    onAddToCartClicked(
                        viewState.selraTiaResponse.recommendations[pagerState.currentPage].product.sku,
                        viewState.selraTiaResponse.recommendations[pagerState.currentPage].product.name
                    )
                }
            )
        }, snackbarHost = {
            LVSnackbar(snackbarHostState = snackbarHostState)
        }) { padding ->
        LVAppDalteTiaTheme.let { theme ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(padding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The response title is the same for every page, so unlike the texts below it
                // doesn't fade.
                Text(
                    text = viewState.selraTiaResponse.title,
                    style = theme.typography.labelSRegular,
                    color = theme.contentIntenseColor
                )

                // The name fades over 400 ms, the same length as the pager's snap animation, so
                // text and image change together. The semantics block adds an accessibility click
                // action that opens the product detail page.
                LVFadingText(
                    modifier = Modifier
                        .padding(top = theme.spacings.spacing16)
                        .semantics {
                            // Returning true tells accessibility services the action was handled.
                            // The SKU id is read from currentPage when the action runs.
                            onClick(
                                label = context.getString(CoreR.string.accessibility_go_to_product),
                                action = {
                                    context.startActivity(
                                        PdpActivity.createIntent(
                                            context,
                                            viewState.selraTiaResponse.recommendations[pagerState.currentPage].product.sku.id,
                                        ),
                                    )

                                    return@onClick true
                                })
                        },
                    text = viewState.selraTiaResponse.recommendations[pagerState.currentPage].product.name,
                    textStyle = theme.typography.headingM,
                    color = theme.contentIntenseColor,
                    durationMillis = 400
                )

                // Reading currentPage here, during composition, makes this part recompose on every
                // page change, so recommendation always matches the visible page.
                val recommendation =
                    viewState.selraTiaResponse.recommendations[pagerState
                        .currentPage]
                // The color falls back in order: product.color, then the try-on product's color
                // name, then an empty string. For example, if product.color is null and
                // tryOnProduct has a color, that color's name is shown.
                LVFadingText(
                    modifier = Modifier
                        .padding(
                            top = theme.spacings.spacing8
                        ),
                    text = recommendation.product.color ?: recommendation.tryOnProduct?.color?.name
                    ?: "",
                    textStyle = theme.typography.headingM,
                    color = theme.contentIntenseColor,
                    durationMillis = 400
                )

                Spacer(modifier = Modifier.height(theme.spacings.spacing32))

                // The width comes from the current configuration in dp.
                val screenWidth = LocalConfiguration.current.screenWidthDp.dp
                // remember has no key, so the width is computed once, on first composition. For a
                // 400dp screen every image is 300dp wide.
                val itemWidth = remember { screenWidth * 0.75f }

                // With exactly one recommendation there is nothing to swipe. That case shows a
                // static image of index 0 and no page control.
                val isCarousel =
                    viewState.selraTiaResponse.recommendations.size > 1

                if (isCarousel) {
                    SelraTiaCarousel(
                        pagerState = pagerState,
                        recommendations = viewState.selraTiaResponse.recommendations,
                        itemWidth = itemWidth
                    )
                } else {
                    SelraTiaImage(
                        url = viewState.selraTiaResponse.recommendations[0].product.image.url,
                        width = itemWidth
                    )
                }

                // The description uses the same fade and duration as the name and color, and is
                // centered with 56dp side padding.
                LVFadingText(
                    modifier = Modifier.padding(
                        start = theme.spacings.spacing56,
                        end = theme.spacings.spacing56,
                        top = theme.spacings.spacing32,
                        bottom = theme.spacings.spacing16
                    ),
                    text = viewState.selraTiaResponse.recommendations[pagerState.currentPage].description,
                    textStyle = theme.typography.bodyM,
                    color = theme.contentIntenseColor,
                    textAlign = TextAlign.Center,
                    durationMillis = 400
                )

                if (isCarousel) {
                    // The capsule indicator shares pagerState with the carousel, so it follows
                    // swipes without any extra wiring.
                    LVCapsulePageControl(
                        modifier = Modifier.padding(vertical = theme.spacings.spacing32),
                        pagerState = pagerState,
                        colorScheme = LVColorScheme.DEFAULT,
                    )
                }
            }
        }
    }
}

/**
 * Lays out fixed-width pages with part of the next page visible, using the screen's shared
 * PagerState.
 */
@Composable
private fun SelraTiaCarousel(
    pagerState: PagerState,
    recommendations: List<RecommendationUiModel>,
    itemWidth: Dp
) {

    // A fling moves at most one page, however fast, and snaps in 400 ms to match the 400 ms text
    // fades above.
    val flingBehavior = PagerDefaults.flingBehavior(
        state = pagerState,
        pagerSnapDistance = PagerSnapDistance.atMost(1),
        snapAnimationSpec = tween(400, easing = FastOutLinearInEasing)
    )

    // The horizontal padding is a quarter of the page width. With 300dp pages that is 75dp, so the
    // first page starts 75dp in, and the next page begins at 375dp, showing its edge on a 400dp
    // screen.
    HorizontalPager(
        state = pagerState,
        flingBehavior = flingBehavior,
        contentPadding = PaddingValues(itemWidth / 4, 0.dp),
        pageSize = PageSize.Fixed(itemWidth),
    ) { index ->
        SelraTiaImage(
            url = recommendations[index].product.image.url,
            width = itemWidth
        )
    }
}

/**
 * Draws a square image of the given width. The URL goes through UrlFactory with a
 * transparent-background configuration, and Crop fills the square.
 */
@Composable
private fun SelraTiaImage(
    url: String,
    width: Dp,
) {
    val context = LocalContext.current
    ImageLoader(
        modifier = Modifier
            .width(width)
            .aspectRatio(1f, matchHeightConstraintsFirst = true),
        data = ImageData(
            UrlFactory(context.createWrapper()).buildWidthImageUrl(
                url,
                ImageConfiguration.Background.Transparent,
            ),
        ),
        scale = ContentScale.Crop
    )
}

/**
 * Shows each button only when its flag is set. Both buttons have weight 1f, so two buttons split
 * the row around the 8dp gap, and a single button fills the row.
 */
@Composable
private fun SelraTiaResultBottomBar(
    showAddToCart: Boolean,
    showTryOn: Boolean,
    isAddToCartLoading: Boolean,
    onTryOnClicked: () -> Unit,
    onAddToCartClicked: () -> Unit
) {
    // navigationBarsPadding comes after the background, so the light surface color also fills the
    // area behind the navigation bar.
    LVAppDalteTiaTheme.let { theme ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .shadowTop()
                .background(theme.surfaceExtraLightColor)
                .navigationBarsPadding()
                .padding(
                    horizontal = theme.spacings.spacing24,
                    vertical = theme.spacings.spacing16
                ),
            horizontalArrangement = Arrangement.spacedBy8(),
            verticalAlignment = Alignment.Top
        ) {
            if (showAddToCart) {
                LVButton(
                    modifier = Modifier.weight(1f),
                    configuration = theme.buttons.primary,
                    text = stringResource(id = CoreR.string.product_detail_add_to_card),
                    // LVButton has no loader: the button is disabled while the add is running.
                    enabled = !isAddToCartLoading,
                    onClick = onAddToCartClicked,
                )
            }

            // The try-on button has no loading state and stays enabled whenever it is shown.
            if (showTryOn) {
                LVButton(
                    modifier = Modifier.weight(1f),
                    configuration = theme.buttons.secondary,
                    text = stringResource(id = CoreR.string.tryon_cta),
                    onClick = onTryOnClicked,
                )
            }
        }
    }
}

/**
 * The preview renders only the theme with empty content, so none of this screen's UI appears in
 * it.
 */
@Preview(showBackground = true)
@Composable
private fun SelraTiaResultScreenPreview() {
    LVAppDalteTiaTheme(
        content = {
        },
    )
}
