/*
 * Shows a wardrobe's products as a two-column grid of cards. If the list is empty, it shows a
 * progress indicator while products load and an empty-state message otherwise.
 * WardrobingProductScreen works out once whether like buttons appear and passes that, the view
 * state and every callback down to each WardrobingProductItem. Each card lays an image slideshow,
 * page indicator, like button and AR badge over a background, then shows the name and either an
 * unavailability notice or the price with colour swatches. The only state held here is each card's
 * pager state; likes, navigation and variant loading all go back through the callbacks.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail.components

import androidx.compose.foundation.layout.Arrangement
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.LVPagerLineIndicator
import com.lanteren.android.presentation.compose.components.LVSlideShow
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingDetailViewState
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingProductUiModel
import com.lanteren.android.presentation.utils.UrlFactory
import com.lanteren.foundation.model.domain.extensions.isNotNullOrEmpty
import com.lanteren.foundation.resources.phrase.CoreR
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.graphics.Color
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.heightSpacing16
/**
 * The Box's TopStart alignment is overridden for the text by align(TopCenter), so the message sits
 * centred horizontally, spacing56 below the top.
 */
@Composable
private fun WardrobingProductEmptyView() {
    Box(modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart) {
        Text(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = LVAppDalteTiaTheme.spacings.spacing56),
            text = stringResource(CoreR.string.iw_text_when_no_product),
            style = LVAppDalteTiaTheme.typography.labelMRegular
        )
    }
}

/**
 * Renders one product card. Every user action is sent out through a callback with a sku, and
 * nothing is changed locally. A like becomes visible only when a new item with an updated isLiked
 * arrives.
 */
@Composable
fun WardrobingProductItem(
    item: WardrobingProductUiModel,
    viewState: WardrobingDetailViewState,
    showLikeButton: Boolean,
    routeToProductDetail: (SkuIdUiModel) -> Unit,
    likeProduct: (SkuIdUiModel) -> Unit,
    unlikeProduct: (SkuIdUiModel, String) -> Unit,
    loadVariance: (SkuIdUiModel) -> Unit,
    openBottomSheetLogin: (BottomSheetScreen) -> Unit
) {
    // Read during composition so each slideshow page can build its UrlFactory from a wrapper of
    // this context.
    val context = LocalContext.current
    // A tap anywhere on the card opens the product detail of the item's sku.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickableOnce {
                routeToProductDetail(item.sku)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
            // This Box stacks the slideshow, page indicator, like button and AR badge on a shared
            // background drawable, which is stretched to fill its bounds.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .paint(
                        painterResource(R.drawable.background_product_default),
                        contentScale = ContentScale.FillBounds
                    ),
                contentAlignment = Alignment.TopStart
            ) {

                // pageCount is a lambda, so the pager reads the current thumbnail count each time
                // rather than keeping the count from the first composition.
                val pagerState = rememberPagerState(pageCount = {
                    item.thumbnails.size
                })


                // The slideshow is kept square and centred at the top. Each page index it passes
                // in is used to index item.thumbnails.
                LVSlideShow(pagerState = pagerState, modifier = Modifier
                    .aspectRatio(1f)
                    .align(Alignment.TopCenter), false) {
                    // A thumbnail whose image or url is null is passed to buildThumbnailUrl as an
                    // empty string rather than being skipped.
                    ImageLoader(
                        data = ImageData(
                            UrlFactory(context.createWrapper()).buildThumbnailUrl(
                                item.thumbnails[it].image?.url.orEmpty()
                            )
                        ),
                        modifier = Modifier.aspectRatio(1f, true),
                        scale = ContentScale.Crop
                    )
                }
                // A single-image product gets no indicator. Three thumbnails, for example, give an
                // indicator with pageCount 3 that follows the same pagerState as the slideshow.
                if (item.thumbnails.size > 1)
                    LVPagerLineIndicator(pagerState = pagerState, pageCount = item.thumbnails.size, modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth())

                // The screen decides showLikeButton once for all cards. A signed-out user sees the
                // button, and the click handler below sends them to log in.
                if (showLikeButton) {

                    // The lambda ends with an explicit Unit so that its type is () -> Unit, as
                    // onClick needs. Without it, the last expression would be the when, whose let
                    // branch yields a nullable value.
                    val likesClickAction = {
                        when {
                            // This branch is checked first, so a signed-out user is always asked
                            // to log in, whatever the item's liked state.
                            !viewState.isUserConnected -> openBottomSheetLogin(BottomSheetScreen.BottomSheetLogin)
                            // Unliking needs a loaded wardrobe; the like's interaction id goes to
                            // unlikeProduct as the second argument.
                            item.isLiked -> viewState.wardrobing?.let {
                                unlikeProduct(item.sku, item.interactionId)
                            }
                            else -> likeProduct(item.sku)
                        }
                        Unit
                    }
                    // The button is nested inside the card's clickable Column. A tap on it is
                    // handled by likesClickAction instead of opening the product detail.
                    IconButton(
                        onClick = likesClickAction,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(all = LVAppDalteTiaTheme.spacings.spacing12)

                    ) {
                        // Only the icon reflects isLiked. Because the icon is chosen from
                        // item.isLiked and not from local state, it changes only when a new item
                        // arrives.
                        Icon(
                            painter = painterResource(
                                id = if (item.isLiked) {
                                    LVAppDalteTiaTheme.icons.thumbFilled
                                } else {
                                    LVAppDalteTiaTheme.icons.thumb
                                }
                            ),
                            modifier = Modifier.size(LVAppDalteTiaTheme.dimens.dimens16),
                            contentDescription = "like icon"
                        )
                    }
                }
                // The AR badge needs both the screen-wide isArAvailable flag and the item's own
                // showARModel. If either is false, no badge is drawn.
                if (viewState.isArAvailable && item.showARModel)
                    Icon(
                        modifier = Modifier
                            .padding(
                                start = LVAppDalteTiaTheme.spacings.spacing12,
                                top = LVAppDalteTiaTheme.spacings.spacing12
                            )
                            .size(LVAppDalteTiaTheme.dimens.dimens16)
                            .align(Alignment.TopStart),
                        painter = painterResource(id = LVAppDalteTiaTheme.icons.ar),
                        contentDescription = "AR icon"
                    )
            }
            // The name is capped at two lines and ends in an ellipsis, so long names keep the
            // cards' text height bounded.
            Text(
                text = item.name,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = LVAppDalteTiaTheme.typography.labelXSRegular,
                modifier = Modifier.padding(
                    start = LVAppDalteTiaTheme.spacings.spacing12,
                    end = LVAppDalteTiaTheme.spacings.spacing12,
                    top = LVAppDalteTiaTheme.spacings.spacing8,
                    bottom = LVAppDalteTiaTheme.spacings.spacing4
                )
            )
        // An item missing from the catalogue shows only the notice. It gets no price and no
        // swatches.
        if (!item.isAvailableInCatalog) {
            Text(
                text = stringResource(id = CoreR.string.iw_text_for_product_not_available),
                style = LVAppDalteTiaTheme.typography.labelXXSRegular,
                color = LVAppDalteTiaTheme.contentSubtleColor(),
                modifier = Modifier.padding(start = LVAppDalteTiaTheme.spacings.spacing12),
                )
        } else {
            // PRICE
            if (item.price?.formattedValue?.isNotNullOrEmpty() == true)
                // The swatches live inside this price Row. An available item whose formatted price
                // is null or empty therefore shows neither price nor swatches.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Price and swatch group each take weight 1f, so each gets half the card
                    // width.
                    Text(
                        text = item.price?.formattedValue.orEmpty(),
                        style = LVAppDalteTiaTheme.typography.labelXXSRegular,
                        color = LVAppDalteTiaTheme.contentSubtleColor(),
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                start = LVAppDalteTiaTheme.spacings.spacing12,
                            ),
                    )

                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.End,
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = LVAppDalteTiaTheme.spacings.spacing12),
                    ) {
                        // Theme colour and density are read here during composition. The
                        // drawBehind lambda below only captures the resulting values.
                        val intenseContent = LVAppDalteTiaTheme.contentIntenseColor()
                        // One dp converted to pixels, for example 3 px at a density of 3. It is
                        // used to inset the swatch ring from the box edge.
                        val stroke = with(LocalDensity.current) { 1.dp.toPx() }
                        // dimens1 serves both as the ring's stroke width and as a further
                        // half-width inset. For example, with a 30 px box, a stroke of 3 px and
                        // dimens1 at 3 px, the ring is centred at 15 − 3 − 1.5 = 10.5 px.
                        val dimen = LVAppDalteTiaTheme.dimens.dimens1
                        // Swatches are drawn only when there are at least two variations, so a
                        // single variation shows none. Only indices 0 and 1 are drawn, and
                        // getOrNull guards each lookup.
                        if (item.colorVariationList.size >= 2) {
                            (0 until 2).forEach { index ->
                                item.colorVariationList.getOrNull(index)?.let { variation ->
                                    Box(
                                        modifier = Modifier
                                            .padding(all = LVAppDalteTiaTheme.spacings.spacing4)
                                            .drawBehind(
                                                onDraw = {
                                                    // Variations carry an image, not a colour, so
                                                    // the fill stays clear under the image.
                                                    drawCircle(
                                                        color = Color.Transparent,
                                                        radius = (size.width / 2) - dimen.toPx() / 2
                                                    )
                                                    drawCircle(
                                                        color = intenseContent,
                                                        radius = (size.width / 2) - stroke - (dimen.toPx() / 2),
                                                        style = Stroke(width = dimen.toPx())
                                                    )
                                                })
                                            .then(Modifier.clickableOnce {
                                                // The loaded sku is the swatch's and not the
                                                // card's item.
                                                loadVariance(variation.sku)
                                            }),
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        // An empty url is turned into null so that no image is
                                        // loaded. The Box then shows only the drawn ring.
                                        variation.characteristic.image.url
                                            .ifEmpty { null }?.let {
                                            // The swatch image is sized to dimens8 and clipped to
                                            // a circle so it fits inside the ring.
                                            ImageLoader(
                                                data = ImageData(it),
                                                modifier = Modifier
                                                    .padding(bottom = LVAppDalteTiaTheme.spacings.spacing2)
                                                    .size(LVAppDalteTiaTheme.dimens.dimens8)
                                                    .clip(CircleShape)
                                                    .aspectRatio(1f, true),
                                            )
                                        }

                                    }
                                }
                            }
                        }
                        // Shows the count beyond the two drawn swatches. For example, five
                        // variations give "+ 3". Tapping it opens the card's product detail
                        // instead of loading a variation.
                        if (item.colorVariationList.size > 2) {
                            ClickableText(
                                text = AnnotatedString("+ ${item.colorVariationList.size - 2}"),
                                style = LVAppDalteTiaTheme.typography.labelXXSRegular,
                                modifier = Modifier.padding(
                                    start = LVAppDalteTiaTheme.spacings.spacing4
                                ),
                                onClick = {
                                    routeToProductDetail(item.sku)
                                }
                            )
                        }
                    }

                }
            }
            // The bottom spacer is added in both the unavailable and the available branch, so
            // every card ends with the same gap.
            Spacer(modifier = Modifier.heightSpacing16())


    }
}

/**
 * Previews the whole screen with a view state built only from inAppDispatchMock. Every callback
 * does nothing, and the screen passes no scroll lock.
 */
@Preview
@Composable
private fun WardrobingProductItemPreview() {
    LVAppDalteTiaTheme {
        Column {
            WardrobingProductScreen(
                viewState = WardrobingDetailViewState(inAppDispatch = inAppDispatchMock),
                isScrollLocked = false,
                openBottomSheetLogin = {},
                routeToProductDetail = {
                },
                likeProduct = {},
                unlikeProduct = { _, _ -> {}},
                loadVariance = {}
            )
        }
    }
}
/**
 * Chooses between grid, progress and empty state from viewState, and hands the same callbacks to
 * every card.
 */
@Composable
fun WardrobingProductScreen(
    viewState: WardrobingDetailViewState,
    isScrollLocked: Boolean,
    openBottomSheetLogin: (BottomSheetScreen) -> Unit,
    routeToProductDetail: (SkuIdUiModel) -> Unit,
    likeProduct: (SkuIdUiModel) -> Unit,
    unlikeProduct: (SkuIdUiModel, String) -> Unit,
    loadVariance: (SkuIdUiModel) -> Unit,
) {

    // Signed-out users always get like buttons. Connected users get them only when the loaded
    // wardrobe has a non-null sharing value. A null wardrobing makes this false.
    val showLikeButtons = if (viewState.isUserConnected) {
        viewState.wardrobing?.sharing != null
    } else true

    // Products take priority over loading, so an existing list stays visible while
    // isLoadingProducts is true. The progress view appears only when the list is empty and
    // loading.
    if (viewState.products.isNotEmpty())
        // Two fixed columns. isScrollLocked only turns off user scrolling; the grid is still
        // composed and laid out. No item keys are given, so items are identified by position.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            userScrollEnabled = !isScrollLocked,
            content = {
                items(viewState.products) { product ->
                    WardrobingProductItem(
                        item = product,
                        viewState = viewState,
                        showLikeButton = showLikeButtons,
                        routeToProductDetail = routeToProductDetail,
                        likeProduct = likeProduct,
                        unlikeProduct = unlikeProduct,
                        loadVariance = loadVariance,
                        openBottomSheetLogin = openBottomSheetLogin
                    )
                }
            }
        )
    else if (viewState.isLoadingProducts)
        // Reached only when products is empty and loading is in progress. Otherwise the
        // empty-state message follows.
        ProgressView()
    else WardrobingProductEmptyView()
}
