/*
 * Draws a full-screen, swipeable sequence of looks. A horizontal pager moves between looks, and
 * each look's assets sit in a nested vertical pager of images or videos. A stepper is overlaid at
 * the bottom, and a floating back-and-share bar sits at the top. The caller owns all state: the
 * screen reports page changes through onPageChanged, from both pager swipes and stepper taps, and
 * its long-lived effects read the newest state through rememberUpdatedState. On start it can jump
 * to the look whose key matches lookKey, and it forwards each non-null value from fieldToShare to
 * onShareField together with the current look's key.
 */
package com.lanteren.android.presentation.screen.thelookimmersivearticle.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVCapsulePageControl
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.FloatingTopBarStyle
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVFloatingTopBar
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.compose.components.DownloadIndicator
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixLookCardUiModel
import com.lanteren.android.presentation.screen.telnetix.models.LookSkuTypeUiModel
import com.lanteren.android.presentation.screen.telnetix.models.WallpaperDownloadStateUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.thelookimmersivearticle.models.TheLookTelneTixViewState
import com.lanteren.android.presentation.utils.ImageConfiguration
import com.lanteren.android.presentation.utils.UrlFactory
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Expects immersiveLookList to be non-empty and currentLookPosition to be a valid index into it,
 * because the stepper area and the share collector index the list directly with that position.
 */
@Composable
fun TheLookTelneTixDetailScreen(
    viewState: TheLookTelneTixViewState,
    stepperTitle: String,
    stepperSubtitle: String,
    fieldToShare: SharedFlow<String?>,
    onPageChanged: (index: Int, lookId: String) -> Unit,
    onStepChanged: (lookId: String, articleKey: String) -> Unit,
    shareLook: (position: Int) -> Unit,
    openLookOrProductPage: (sku: SkuIdUiModel, skuType: LookSkuTypeUiModel?) -> Unit,
    onNavigateBackPressed: (articleKey: String) -> Unit,
    onShareField: (fieldToShare: String, currentTheLookKey: String, showKey: String) -> Unit
) {
    // Creates one horizontal page per look in immersiveLookList.
    val pagerState = rememberPagerState { viewState.immersiveLookList.size }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // The effects below start once and keep running across recompositions, so they read through
    // this holder to get the latest viewState instead of the one captured at launch.
    val latestViewState = rememberUpdatedState(viewState)

    LaunchedEffect(pagerState) {
        // Emits the pager's current page, first the starting page and then each change, and
        // distinctUntilChanged drops repeats. The key is looked up in the latest list, so a list
        // replaced after launch is indexed as long as the page stays in range.
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { currentPage ->
                onPageChanged(
                    currentPage,
                    latestViewState.value.immersiveLookList[currentPage].key
                )
            }
    }

    // Runs once with the first viewState. Example: with keys [a, b, c] and lookKey c, desiredPage
    // is 2, so the pager animates to page 2 and onPageChanged(2, c) is sent at once. An empty
    // lookKey, or a key not in the list (indexOfFirst gives -1), leaves the pager on page 0.
    LaunchedEffect(Unit) {
        if (viewState.lookKey.isNotEmpty()) {
            val desiredPage =
                viewState.immersiveLookList.indexOfFirst { it.key == viewState.lookKey }
            if (desiredPage >= 0) {
                // The scroll is launched in the composition's scope so this effect reports the
                // page straight away instead of suspending until the animation ends.
                coroutineScope.launch { pagerState.animateScrollToPage(desiredPage) }
                onPageChanged(desiredPage, viewState.immersiveLookList[desiredPage].key)
            }
        }
    }

    // Null emissions are ignored. For a non-null value, the look key comes from
    // currentLookPosition in the latest state rather than from the pager's page, so it reflects
    // whatever position the caller last put in the state.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            fieldToShare.collect { localFieldToShare ->
                localFieldToShare?.also {
                    onShareField(
                        it,
                        latestViewState.value.immersiveLookList[latestViewState.value.currentLookPosition].key,
                        latestViewState.value.showNameKey
                    )
                }
            }
        }
    }

    // The content window insets are zeroed and the content ignores the scaffold padding, so the
    // pager runs edge to edge beneath the floating top bar. The share action shows progress while
    // isShareLoading is true and passes currentLookPosition, not the pager's page, to shareLook.
    Scaffold(
        contentWindowInsets = WindowInsets.zeroInsets(),
        topBar = {
            LVFloatingTopBar(
                style = FloatingTopBarStyle.Back,
                navigationIconContentDescription = stringResource(CoreR.string.alt_back),
                onNavigationClick = {
                    onNavigateBackPressed(
                        viewState.articleKey
                    )
                },
                actions = {
                    DownloadIndicator(
                        downloadState = WallpaperDownloadStateUiModel(isDownloading = viewState.isShareLoading),
                        iconRes = LVAppDalteTiaTheme.icons.share,
                        animationRes = LVAppDalteTiaTheme.animations.share,
                        onClick = { shareLook(viewState.currentLookPosition) }
                    )
                }
            )
        },
    ) { _ ->
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Each look becomes one page; a look whose assets is null renders an empty page.
            HorizontalPager(
                modifier = Modifier.fillMaxSize(),
                state = pagerState
            ) { page ->
                viewState
                    .immersiveLookList[page].assets
                    ?.let { assets ->
                        val assetPagerState = rememberPagerState { assets.size }
                        // Each page remembers its own vertical pager state, scoped to that page's
                        // composition, so the asset position is kept per look while the page stays
                        // composed.
                        Box {
                            VerticalPager(
                                modifier = Modifier.fillMaxSize(),
                                state = assetPagerState
                            ) { assetPage ->
                                val asset = assets[assetPage]

                                // An image without a valid non-blank url is skipped. A valid url
                                // is rewritten by UrlFactory with an opaque background, and the
                                // image is cropped to fill the page.
                                asset.image
                                    ?.takeIf { it.url.isValidNonBlankUrl() }
                                    ?.run {
                                        ImageLoader(
                                            modifier = Modifier.fillMaxSize(),
                                            data = ImageData(
                                                raw =
                                                UrlFactory(context.createWrapper()).buildWidthImageUrl(
                                                    url = url,
                                                    background = ImageConfiguration.Background.Opaque()
                                                )
                                            ),
                                            scale = ContentScale.Crop
                                        )
                                    }

                                // Checked independently of the image, so an asset with both emits
                                // the image and then the video in the same page, and an asset with
                                // neither leaves the page blank.
                                asset.video
                                    ?.takeIf { it.url.isValidNonBlankUrl() }
                                    ?.run {
                                        // The player is remembered so recompositions of this asset
                                        // page reuse one instance rather than building a new one
                                        // each time.
                                        val player = remember { LvExoPlayer(context).player }
                                        LvVideoPlayer(
                                            modifier = Modifier.fillMaxSize(),
                                            player = player,
                                            url = url,
                                            placeholder = placeholder,
                                            resizeMode = 0
                                        )
                                    }
                            }

                            // The capsule indicator appears only when a look has two or more
                            // assets, and it tracks the same assetPagerState as the vertical
                            // pager.
                            if (assets.size > 1) {
                                LVCapsulePageControl(
                                    modifier = Modifier
                                        .align(Alignment.CenterStart)
                                        .padding(LVAppDalteTiaTheme.spacings.spacing8),
                                    pagerState = assetPagerState,
                                    isVerticalPagerState = true
                                )
                            }
                        }
                    }
            }

            // Declared after the pager inside the Box, so the stepper is drawn over the pager's
            // bottom edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            ) {
                // Holds the look at currentLookPosition, which supplies the sku, the sku type and
                // whether the subtitle is shown.
                val firstLook = viewState.immersiveLookList[viewState.currentLookPosition]

                // The stepper only reports target indexes, and this screen turns each one into a
                // page report, an animated scroll and a step report. onPageChanged fires before
                // the scroll starts, and when the pager's current page then changes, the
                // snapshotFlow collector reports the same page a second time.
                TheLookTelneTixStepper(
                    modifier = Modifier.fillMaxWidth(),
                    title = stepperTitle,
                    subtitle = stepperSubtitle,
                    showSubtitle = firstLook.isShopTheLook,
                    sku = firstLook.sku,
                    model = firstLook.skuType,
                    index = viewState.currentLookPosition,
                    count = viewState.immersiveLookList.size,
                    openLookOrProductPage = { sku, skuType ->
                        openLookOrProductPage(sku, skuType)
                    },
                    onNext = { newPosition ->
                        onPageChanged(newPosition, viewState.immersiveLookList[newPosition].key)
                        coroutineScope.launch {
                            // Launched so the click handler returns at once while the animation
                            // runs in the composition's coroutine scope.
                            pagerState.animateScrollToPage(
                                newPosition
                            )
                        }
                        onStepChanged(
                            viewState.immersiveLookList[viewState.currentLookPosition].key,
                            viewState.articleKey
                        )
                    },
                    onPrevious = { newPosition ->
                        onPageChanged(newPosition, viewState.immersiveLookList[newPosition].key)
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(
                                newPosition
                            )
                        }
                        onStepChanged(
                            viewState.immersiveLookList[viewState.currentLookPosition].key,
                            viewState.articleKey
                        )
                    }
                )
            }
        }
    }
}

/**
 * Renders the screen in an English and an Arabic locale, the latter exercising right-to-left
 * layout. One look with a single image asset means no capsule indicator appears. The empty lookKey
 * skips the initial scroll, and the never-emitting shared flow means onShareField is not called.
 */
@Preview(locale = "en")
@Preview(locale = "ar")
@Composable
private fun TheLookTelneTixDetailScreenPreview(
) {
    LVAppDalteTiaTheme {
        TheLookTelneTixDetailScreen(
            viewState = TheLookTelneTixViewState(
                lookKey = "",
                showNameKey = "",
                articleKey = "",
                immersiveLookList = listOf(
                    TelneTixLookCardUiModel(
                        key = "",
                        title = "",
                        subtitle = "",
                        assets = listOf(
                            AssetUiModel(
                                image = AssetImageUiModel(
                                    url = "https://images.example/preview/placeholder.jpg",
                                    height = 0,
                                    width = 0
                                ),
                                video = null
                            )
                        ),
                        sku = SkuIdUiModel(""),
                        skuType = null,
                        isShopTheLook = false
                    )
                ),
                isShareLoading = false,
                currentLookPosition = 0
            ),
            stepperTitle = "LOOK #12",
            stepperSubtitle = "Maecenas facilisis rutrum tortor in vehicula - Rachitis coeli RAC 1231",
            fieldToShare = MutableSharedFlow<String?>().asSharedFlow(),
            onPageChanged = { _, _-> },
            onStepChanged = { _, _ -> },
            shareLook = { _ -> },
            openLookOrProductPage = { _, _ -> },
            onNavigateBackPressed = { _ -> },
            onShareField = { _, _, _ -> }
        )
    }
}
