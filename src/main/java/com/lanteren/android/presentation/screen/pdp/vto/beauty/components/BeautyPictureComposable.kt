/*
 * Shows a captured beauty try-on photo full screen, with the applied products along the bottom, a
 * close button on top and a bar to retake or share. BeautyPictureComposable collects the view
 * model's state and passes each value to the stateless BeautyPictureScreen. The previews call
 * BeautyPictureScreen directly with hand-built states. Which product items appear depends on the
 * selected products and on beautyVtoMode. The screen keeps no state of its own and passes every
 * callback straight through.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButton
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.FloatingTopBarStyle
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVFloatingTopBar
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoViewModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyPictureUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyProductTypeUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoMode
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.accentColor

@Composable
fun BeautyPictureComposable(
    viewModel: BeautyVtoViewModel,
    onBackPressed: () -> Unit,
    finish: () -> Unit,
    onShareClick: () -> Unit,
) {
    // collectAsState keeps a subscription while this composable is in composition, and each new
    // state emitted by the view model recomposes the screen.
    val vtoViewState = viewModel.viewState.collectAsState()
    BeautyPictureScreen(
        vtoViewState.value,
        onBackPressed = onBackPressed,
        finish = finish,
        onShareClick = onShareClick,
    )
}

@Composable
fun BeautyPictureScreen(
    viewState: BeautyVtoViewState,
    onBackPressed: () -> Unit,
    finish: () -> Unit,
    onShareClick: () -> Unit,
) {
    // Only the "photo again" button goes back; the top bar's close button calls finish. The
    // transparent container and zero content insets leave edge spacing to the Row, which uses
    // paddingValues, and to the bottom bar, which uses navigationBarsPadding.
    Scaffold(
        topBar = {
            LVFloatingTopBar(
                style = FloatingTopBarStyle.Close,
                navigationIconContentDescription = stringResource(id = CoreR.string.alt_close),
                onNavigationClick = finish,
            )
        },
        bottomBar = { BeautyPictureBottomBar(onBackPressed, onShareClick) },
        content = { paddingValues ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The image fills the whole Box and is not padded, so it runs under the floating
                // top bar and the bottom bar; when picture is null nothing is drawn behind the
                // product row.
                val picture = viewState.picture
                picture?.let {
                    // Crop scales the bitmap to cover the box, cutting off whichever dimension
                    // overflows rather than letterboxing.
                    ImageLoader(
                        modifier = Modifier.fillMaxSize(),
                        data = ImageData(it.bitmap),
                        scale = ContentScale.Crop,
                    )
                }
                // Scaffold's paddingValues include the bottom bar's height, so applying them here
                // lifts the row above that bar, and spacing12 adds a further gap.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(paddingValues)
                        .padding(bottom = LVAppDalteTiaTheme.spacings.spacing12)
                        .align(Alignment.BottomCenter),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The first slot shows the selected product unless its type is NONE. Each item
                    // weighs 0.5, and Row splits free space by weight over the total weight. A
                    // lone item therefore takes the full width (0.5 of 0.5), and two items take
                    // half each.
                    viewState.selectedTryOnProduct?.let { product ->
                        if (product.type != BeautyProductTypeUiModel.NONE) {
                            BeautyDualOriginItem(
                                modifier = Modifier.weight(0.5f),
                                selectedTryOnProduct = product,
                            )
                        }
                    }

                    // The second slot appears only in DUAL mode and, like the first, skips a
                    // product of type NONE.
                    if (viewState.beautyVtoMode == BeautyVtoMode.DUAL) {
                        viewState.currentDualProduct?.let { product ->
                            if (product.type != BeautyProductTypeUiModel.NONE) {
                                BeautyDualOriginItem(
                                    modifier = Modifier.weight(0.5f),
                                    selectedTryOnProduct = product,
                                )
                            }
                        }
                    }
                    // Since beautyVtoMode holds one value, this and the DUAL block never both run,
                    // so the row has at most two items. Unlike the other slots, the stacking
                    // product is shown whenever it is non-null, with no NONE check.
                    if (viewState.beautyVtoMode == BeautyVtoMode.STACKING) {
                        viewState.selectedStackingTryOnProduct?.let { product ->
                            BeautyDualOriginItem(
                                modifier = Modifier.weight(0.5f),
                                selectedTryOnProduct = product,
                            )
                        }
                    }
                }
            }
        },
        containerColor = Color.Transparent,
        contentWindowInsets = WindowInsets.zeroInsets(),
    )
}

@Composable
private fun BeautyPictureBottomBar(
    onPhotoAgainClick: () -> Unit,
    onShareClick: () -> Unit,
) {
    // Modifier order matters here: clip comes before background so the accent fill gets rounded
    // top corners. navigationBarsPadding comes after background, so the colour extends under the
    // navigation bar while the buttons sit above it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = LVAppDalteTiaTheme.dimens.dimens16,
                    topEnd = LVAppDalteTiaTheme.dimens.dimens16,
                ),
            )
            .background(LVAppDalteTiaTheme.colors.accentColor)
            .navigationBarsPadding()
            .padding(
                vertical = LVAppDalteTiaTheme.spacings.spacing32,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The retake button calls onPhotoAgainClick, which BeautyPictureScreen wires to
        // onBackPressed.
        LVIconButton(
            modifier = Modifier.size(LVAppDalteTiaTheme.dimens.dimens48),
            configuration = LVAppDalteTiaTheme.iconButtons.secondaryInvert,
            iconRes = LVAppDalteTiaTheme.icons.redo,
            contentDescription = stringResource(id = CoreR.string.alt_photo_again),
            onClick = onPhotoAgainClick,
        )
        // The start padding comes before size, so the 16 spacing becomes a gap between the buttons
        // and the button itself stays 48 square.
        LVIconButton(
            modifier = Modifier
                .padding(start = LVAppDalteTiaTheme.spacings.spacing16)
                .size(LVAppDalteTiaTheme.dimens.dimens48),
            configuration = LVAppDalteTiaTheme.iconButtons.secondaryInvert,
            iconRes = LVAppDalteTiaTheme.icons.share,
            contentDescription = stringResource(id = CoreR.string.alt_share_product),
            onClick = onShareClick,
        )
    }
}

@Preview
@Composable
private fun BeautyPictureTakenPreview() {
    // Previews need the theme wrapper because the screen reads spacings, dimens, colours and icons
    // from LVAppDalteTiaTheme.
    LVAppDalteTiaTheme {
        // With no picture, the preview shows the bars and row over the transparent container.
        BeautyPictureScreen(
            viewState = BeautyVtoViewState(
                picture = null,
                beautyVtoMode = BeautyVtoMode.SIMPLE,
            ),
            onBackPressed = {},
            finish = {},
            onShareClick = { },
        )
    }
}

@Preview
@Composable
private fun BeautyPictureDualTakenPreview() {
    LVAppDalteTiaTheme {
        // Both preview products are LIPSTICK, which passes the NONE check, and the mode is DUAL,
        // so both slots render at half width each.
        BeautyPictureScreen(
            viewState = BeautyVtoViewState(
                beautyVtoMode = BeautyVtoMode.DUAL,
                selectedTryOnProduct = previewTryOnProduct("sample_logo"),
                currentDualProduct = previewTryOnProduct("sample_photo"),
            ),
            onBackPressed = {},
            finish = {},
            onShareClick = { },
        )
    }
}

@Preview
@Composable
private fun BeautyPicturePreview() {
    LVAppDalteTiaTheme {
        BeautyPictureScreen(
            viewState = BeautyVtoViewState(
                picture = BeautyPictureUiModel(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), "preview"),
                beautyVtoMode = BeautyVtoMode.SIMPLE,
            ),
            onBackPressed = {},
            finish = {},
            onShareClick = { },
        )
    }
}

/**
 * The type is LIPSTICK so the item passes the screen's NONE filter. The same name string fills
 * sku, vtoId and name.
 */
private fun previewTryOnProduct(name: String) = TryOnProductUiModel(
    sku = SkuIdUiModel(name),
    vtoId = name,
    type = BeautyProductTypeUiModel.LIPSTICK,
    stackingType = null,
    name = name,
    color = null,
    looks = null,
    isDualEnabled = true,
)
