/*
 * Builds the rows of the product list page inside a LazyListScope and supplies the composables
 * those rows draw. plpMainContentItems groups a snapshot of the paged items into lines that hold
 * only indices: either one brand header, or up to two adjacent products. When each row is
 * composed, it reads those indices back from LazyPagingItems and draws BrandContentHeader or
 * ProductLine. The other extensions add single items for loading, an empty search result and the
 * store mode switch, while BottomLoader and Error are standalone composables for a caller to
 * place.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.components.LVFlowerLoader
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSegmentedControl
import com.lanteren.android.daltetia.ui.theme.molecules.SegmentedControlState
import com.lanteren.android.daltetia.ui.theme.withMediumScrim
import com.lanteren.android.presentation.compose.LVPlayPauseButton
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.compose.togglePlayPause
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel.BrandContentHeaderUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel.ProductUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Adds the main PLP items (brand content headers and products) to the LazyListScope.
 * 
 * Groups products into lines (two per line) and handles brand content headers separately.
 * 
 * @param items The paged list of PLP items
 * @param onColorClick Callback when a product color is clicked
 * @param onWishlistChange Callback when wishlist state changes
 * @param onProductClick Callback when a product is clicked
 */
internal fun LazyListScope.plpMainContentItems(
    items: LazyPagingItems<PLPItemUiModel>,
    onColorClick: (model: ProductUiModel, variant: ProductVariationUiModel) -> Unit,
    onWishlistChange: (model: ProductUiModel, checked: Boolean) -> Unit,
    onProductClick: (model: ProductUiModel) -> Unit,
) {
    // Create lines: each line can be either one brand header or a line of two products
    val lines = buildList {
        // Only the items currently held by the paging snapshot are grouped, so the lines reflect
        // what had been loaded when this extension ran.
        val itemSnapshot = items.itemSnapshotList.items
        var index = 0
        // Example: a snapshot [Header, P, P, P, Header, P] becomes Brand(0), Product(1,2),
        // Product(3,null), Brand(4), Product(5,null), because a product at 3 cannot pair with the
        // header at 4 and the product at 5 has no neighbour.
        while (index < itemSnapshot.size) {
            when (val snapshotItem = itemSnapshot[index]) {
                is BrandContentHeaderUiModel -> {
                    add(LineComposeModel.BrandContentLineComposeModel(headerIndex = index))
                    index++
                }

                is ProductUiModel -> {
                    val nextIndex = index + 1
                    // A product pairs only with the product directly after it; a following header
                    // fails the as? cast, and the end of the snapshot makes getOrNull return null,
                    // so in both cases the product gets a line of its own.
                    val nextProduct = itemSnapshot
                        .getOrNull(nextIndex)
                        ?.let { it as? ProductUiModel }
                    add(
                        LineComposeModel.ProductLineComposeModel(
                            productIndices = Pair(
                                first = index,
                                second = nextProduct?.let { nextIndex },
                            ),
                        ),
                    )
                    // Advancing by two consumes the partner, so it is not placed again as the
                    // first product of the next line.
                    index += if (nextProduct != null) 2 else 1
                }
            }
        }
    }

    // The content type is the line's class, so the lazy list only reuses compositions between rows
    // of the same kind (header rows with header rows, product rows with product rows).
    items(
        items = lines,
        contentType = { line -> line::class },
    ) { lineItem ->
        when (lineItem) {
            is LineComposeModel.BrandContentLineComposeModel -> {
                // The line keeps only an index, and the model is fetched from LazyPagingItems
                // here, which also reports the access to Paging so more pages can load. The cast
                // relies on the grouping above having recorded this index for a header.
                val model =
                    items[lineItem.headerIndex] as BrandContentHeaderUiModel
                BrandContentHeader(
                    model = model,
                    modifier = Modifier.withSemanticsId("plp_asset_view"),
                )
            }

            is LineComposeModel.ProductLineComposeModel -> {
                val (firstIndex, maybeSecondIndex) = lineItem.productIndices
                val firstModel = items[firstIndex] as ProductUiModel
                // The nullable cast keeps the second slot null when the line was built with a
                // single product.
                val secondModel =
                    maybeSecondIndex?.let { items[it] as ProductUiModel? }
                ProductLine(
                    pair = Pair(firstModel, secondModel),
                    onColorClick = onColorClick,
                    onWishlistChange = onWishlistChange,
                    onProductClick = onProductClick,
                )
            }
        }
    }
}

/**
 * Adds a full-size loader item to the LazyListScope.
 */
internal fun LazyListScope.plpMainLoader(context: Context) {
    // fillParentMaxSize makes the loader take the whole viewport of the list rather than wrapping
    // its content.
    item {
        LVFlowerLoader(
            modifier = Modifier
                .fillParentMaxSize()
                .semantics {
                    // Screen readers announce the loader with the localized loading string.
                    contentDescription = context.getString(CoreR.string.loading)
                },
        )
    }
}

/**
 * Adds the "no search results" item for the given query to the LazyListScope.
 */
internal fun LazyListScope.pspEmptyResult(query: String) {
    // The empty state also fills the list viewport, so the message is shown centred in the
    // available space instead of at the top.
    item {
        NoSearchResults(
            Modifier.fillParentMaxSize(),
            query,
        )
    }
}

/**
 * Adds the store mode segmented control as a list item.
 */
internal fun LazyListScope.plpStoreModeSwitch(
    segmentedState: SegmentedControlState,
    onSegmentSelected: (Int) -> Unit,
) {
    item {
        val spacing16 = LVAppDalteTiaTheme.spacings.spacing16
        val modifier = Modifier
            .padding(
                start = spacing16,
                end = spacing16,
                bottom = spacing16,
            )
            .fillMaxWidth()
        // The index passed on is whatever segmentedState.currentIndex holds when the callback
        // runs.
        LVSegmentedControl(
            modifier = modifier,
            state = segmentedState,
            onSelect = { onSegmentSelected(segmentedState.currentIndex) },
        )
    }
}

@Composable
private fun ProductLine(
    pair: Pair<ProductUiModel, ProductUiModel?>,
    onColorClick: (model: ProductUiModel, variant: ProductVariationUiModel) -> Unit,
    onWishlistChange: (model: ProductUiModel, checked: Boolean) -> Unit,
    onProductClick: (model: ProductUiModel) -> Unit,
) {
    val (firstProduct, secondProduct) = pair
    // Max intrinsic height lets both cells fill their height up to the taller of the two products,
    // so the cells of a line stay the same height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Remembered once per Row and shared by both cells and the spacer, so each slot gets
        // weight 1, which is half the row width.
        val modifier = remember {
            Modifier
                .weight(1F)
                .fillMaxHeight()
        }

        @Composable
        fun LineCell(model: ProductUiModel) {
            // The default product background is stretched to the cell's bounds behind its content.
            val paintedModifier = modifier
                .paint(
                    painter = painterResource(R.drawable.background_product_default),
                    contentScale = ContentScale.FillBounds,
                )

            // The bound callbacks are keyed on the callback and the model, so ProductCell receives
            // the same lambda instances across recompositions until either of them changes.
            val bindColorClick = remember(onColorClick, model) {
                { variant: ProductVariationUiModel -> onColorClick(model, variant) }
            }
            val bindWishlistChange = remember(onWishlistChange, model) {
                { checked: Boolean -> onWishlistChange(model, checked) }
            }
            val bindProductClick = remember(onProductClick, model) {
                { onProductClick(model) }
            }

            ProductCell(
                modifier = paintedModifier,
                product = model,
                onColorClick = bindColorClick,
                onWishlistChange = bindWishlistChange,
                onClick = bindProductClick,
            )
        }

        LineCell(model = firstProduct)

        // The Spacer takes the empty second slot with the same weighted modifier, keeping a lone
        // product at half width instead of stretching it across the row.
        if (secondProduct != null) {
            LineCell(model = secondProduct)
        } else {
            Spacer(modifier)
        }
    }
}

/**
 * Displays the brand content header asset: a looping video when the asset has a valid video url,
 * otherwise its image when that has a valid url.
 *
 * @param model The brand content header to display
 * @param modifier Modifier applied to the video or image
 */
@Composable
private fun BrandContentHeader(
    model: BrandContentHeaderUiModel,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val asset = model.asset
    val assetVideoUrl = asset.video?.url
    // The header falls back to the image when there is no video or the video url is not a valid,
    // non-blank url.
    if (asset.video == null || assetVideoUrl == null || !assetVideoUrl.isValidNonBlankUrl()) {
        // When the image url is missing or invalid too, nothing is drawn for the header.
        asset.image?.url?.takeIf { it.isValidNonBlankUrl() }?.let {
            // An aspect ratio of 0.8 makes the height equal to the width divided by 0.8, so a
            // 360dp wide header is 450dp tall. The video below uses the same ratio.
            ImageLoader(
                modifier = modifier
                    .fillMaxWidth()
                    .aspectRatio(0.8f),
                data = ImageData(it),
                scale = ContentScale.Crop,
            )
        }
        return
    }

    // The player is remembered without keys, so the same instance survives recompositions of this
    // header.
    val exoPlayer = remember { LvExoPlayer(context) }
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The scrim is applied only to the video, so the play/pause button drawn on top of it is
        // not covered.
        val videoModifier = modifier.withMediumScrim()

        LvVideoPlayer(
            modifier = videoModifier,
            player = exoPlayer.player,
            url = assetVideoUrl,
            loop = true,
            aspectRatio = 0.8f,
            placeholder = asset.video.placeholder,
            contentScale = ContentScale.Crop,
            showControls = false,
            resizeMode = 4,
        )

        // The button sits in the bottom-start corner over the video, and its click handler is
        // remembered per player so it stays stable across recompositions.
        LVPlayPauseButton(
            modifier = Modifier.align(Alignment.BottomStart),
            isPlaying = exoPlayer.isPlaying.value,
            onClick = remember(exoPlayer) {
                { exoPlayer.togglePlayPause() }
            },
        )
    }
}

/**
 * Loading indicator shown at the bottom of the list
 */
@Composable
internal fun BottomLoader(
    modifier: Modifier = Modifier,
) {
    // The box has a fixed height of 50dp; the progress view aligns itself to the centre, which
    // overrides the box's TopStart content alignment.
    Box(
        modifier = modifier
            .height(50.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        ProgressView(
            modifier = Modifier
                .align(Alignment.Center),
        )
    }
}

/**
 * Generic error message with an info icon
 */
@Composable
internal fun Error(
    modifier: Modifier = Modifier,
) {
    val dalteTia = LVAppDalteTiaTheme
    // Merging descendants into one traversal group makes screen readers read the icon and the
    // message as a single node.
    Column(
        modifier = modifier
            .padding(
                horizontal = dalteTia.spacings.spacing16,
            ).semantics(
                mergeDescendants = true,
            ) {
                isTraversalGroup = true
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has no content description, so only the error text is announced.
        Icon(
            painter = painterResource(dalteTia.icons.info),
            contentDescription = null,
            modifier = Modifier
                .size(dalteTia.dimens.dimens64),
        )

        Spacer(Modifier.size(dalteTia.spacings.spacing16))

        Text(
            text = stringResource(CoreR.string.error_generic),
            textAlign = TextAlign.Center,
            style = dalteTia.typography.headingL,
        )


        // The trailing 80 spacing is part of the vertically centred group, so it pushes the icon
        // and text upward from the true centre.
        Spacer(Modifier.size(dalteTia.spacings.spacing80))

    }
}

@Composable
@Preview
private fun EmptyMessagePreview() {
    LVAppDalteTiaTheme {
    }
}


/**
 * Centered message with a title and a subtitle
 *
 * @param title Text shown as heading
 * @param subtitle Text shown below the title
 */
@Composable
private fun EmptyMessage(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
) {
    val dalteTia = LVAppDalteTiaTheme
    Column(
        modifier = modifier
            .padding(
                horizontal = dalteTia.spacings.spacing16,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            color = dalteTia.colors.sem.contentIntense,
            textAlign = TextAlign.Center,
            style = dalteTia.typography.headingM,
        )

        Spacer(Modifier.height(dalteTia.spacings.spacing16))

        Text(
            text = subtitle,
            color = dalteTia.colors.sem.contentSubtle,
            textAlign = TextAlign.Center,
            style = dalteTia.typography.bodyS,
        )
    }
}

@Composable
@Preview
private fun ProductCellPreview() {
    LVAppDalteTiaTheme {
    }
}

@Composable
@Preview
private fun ProductLinePreview() {
    LVAppDalteTiaTheme {
    }
}
