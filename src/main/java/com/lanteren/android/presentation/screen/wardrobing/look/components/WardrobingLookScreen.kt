/*
 * Draws the look screen: a scaffold with a back-enabled top bar titled by the look asset's name, a
 * snackbar host, and a body that shows either a centred progress indicator or a scrolling list.
 * The list puts the look asset first, as a cropped picture or a looping video, then one row per
 * product. Every click is passed straight up through the callbacks, so the screen keeps no state
 * of its own besides the remembered video player.
 */
package com.lanteren.android.presentation.screen.wardrobing.look.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingProductUiModel
import com.lanteren.android.presentation.screen.wardrobing.look.model.WardrobingLookViewState
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingAssetTypeUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardProductUiModel

/**
 * Builds the scrolling content: an optional asset item at the top, followed by one item per
 * product, all spaced by the theme's spacing8.
 */
@Composable
private fun LookProductList(boardProduct: WardrobingBoardProductUiModel?, products: List<WardrobingProductUiModel>, isLiked: Boolean, onAssetClick: (WardrobingBoardProductUiModel) -> Unit, onProductClick: (SkuIdUiModel) -> Unit, onLikeClick: (SkuIdUiModel, String) -> Unit) {
    val context = LocalContext.current
    LazyColumn(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(space = LVAppDalteTiaTheme.spacings.spacing8)) {
        // The look asset is shown first, as a picture or a video depending on its type
        boardProduct?.let { asset ->
            when (asset.type) {
                WardrobingAssetTypeUiModel.PICTURE -> item {
                    // The 0.8 ratio is width over height, so a 400 px wide picture is laid out 500
                    // px tall; the bottom padding comes after the ratio and so sits inside that
                    // box.
                    ImageLoader(data = ImageData(asset.url), scale = ContentScale.Crop, modifier = Modifier.fillMaxSize().clickableOnce(onClick = { onAssetClick(asset) }).aspectRatio(ratio = 0.8f, matchHeightConstraintsFirst = true).padding(bottom = LVAppDalteTiaTheme.spacings.spacing8))
                }

                WardrobingAssetTypeUiModel.VIDEO -> item {
                    // remember keeps one player across recompositions of this item, but the lazy
                    // list drops it when the item leaves composition, and a new player is built
                    // when the item comes back.
                    val exoPlayer = remember { LvExoPlayer(context).player }
                    LvVideoPlayer(url = asset.url, player = exoPlayer, modifier = Modifier.fillMaxWidth().padding(bottom = LVAppDalteTiaTheme.spacings.spacing8), aspectRatio = 0.8f, loop = true, onClick = { onAssetClick(asset) })
                }
            }
        }
        // Items have no keys, so they are tracked by position; isLiked decides showLikeButton for
        // all products at once.
        products.forEach { product ->
            item {
                LookProductItem(product = product, showLikeButton = isLiked, onProductClick = onProductClick, onLikeClick = onLikeClick)
            }
        }
    }
}

/**
 * Stateless screen entry point; the caller owns the view state, the snackbar state and every
 * navigation or like action.
 */
@Composable
@ExperimentalComposeUiApi
fun WardrobingLookScreen(viewState: WardrobingLookViewState, snackbarHostState: SnackbarHostState, onAssetClick: (WardrobingBoardProductUiModel) -> Unit, onProductClick: (SkuIdUiModel) -> Unit, onLikeClick: (SkuIdUiModel, String) -> Unit, onClose: () -> Unit) {
    // The title falls back to an empty string when lookAsset or its name is null.
    Scaffold(topBar = { LVStandardTopBar(title = viewState.lookAsset?.name.orEmpty(), onBackClick = onClose) }, snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) }, content = {
        val contentPadding = it
        Box(contentAlignment = Alignment.TopStart, modifier = Modifier.background(color = surfaceLightColor(LVAppDalteTiaTheme)).padding(paddingValues = contentPadding).fillMaxSize()) {
            when (viewState.isLoading) {
                true ->
                    ProgressView(modifier = Modifier.align(alignment = Alignment.Center))


                false ->
                    let {if (viewState.products.isNotEmpty()) {
                        LookProductList(boardProduct = viewState.lookAsset, products = viewState.products, isLiked = viewState.displayLikes, onAssetClick = onAssetClick, onProductClick = onProductClick, onLikeClick = onLikeClick)
                    }}


            }
        }
    })
}
