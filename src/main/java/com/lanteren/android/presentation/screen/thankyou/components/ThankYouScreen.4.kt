package com.lanteren.android.presentation.screen.thankyou.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.components.components.LVFlowerLoader
import com.lanteren.android.daltetia.components.components.LVFlowerLoaderStyle
import com.lanteren.android.daltetia.components.getScreenHeightInDp
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouViewState
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

// The ThankYouScreen composable: the screen scaffold, its top app bar,
// the centered loader and the animated title and details.

private val thumbnailSize = 112.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ThankYouScreen(
    modifier: Modifier = Modifier,
    viewState: ThankYouViewState,
    onBackClick: () -> Unit = {},
) {
    val sheetState = rememberLVModalBottomSheetState()
    val scrollState = rememberScrollState()
    // rememberSaveable keeps the sheet-open flag across configuration changes. showTitle and
    // showContent use plain remember, so after recreation they restart at false and the reveal
    // sequence replays.
    val openBottomSheet = rememberSaveable { mutableStateOf(false) }
    val showTitle = remember { mutableStateOf(false) }
    val showContent = remember { mutableStateOf(false) }
    // Restarts whenever viewState changes. The title shows at once and the content after five
    // seconds. Neither flag is ever reset to false, so once revealed they stay revealed across
    // later restarts.
    LaunchedEffect(key1 = viewState) {
        showTitle.value = true
        delay(5.seconds)
        showContent.value = true
    }
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            val title =
                when (val state = viewState) {
                    is ThankYouViewState.Success -> {
                        // Only a Success state carries an order id. Every other state falls back
                        // to the generic header.
                        stringResource(
                            CoreR.string.myorders_order_number_with_variable,
                            state.checkoutConfirmationDetail.orderId,
                        )
                    }
                    else -> {
                        stringResource(CoreR.string.checkout_confirmation_header_without_order_number)
                    }
                }
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        modifier =
                            Modifier.graphicsLayer(
                                {
                                    // Uses alpha instead of leaving the Text out, so the title
                                    // keeps its layout space and the bar does not shift when it
                                    // appears.
                                    alpha = if (showTitle.value) 1f else 0f
                                },
                            ),
                        text = title,
                        style = LVAppDalteTiaTheme.typography.bodyM,
                        textAlign = TextAlign.Center,
                        color = LVAppDalteTiaTheme.colors.sem.text.primary,
                    )
                },
                navigationIcon = {
                    if (showTitle.value) {
                        // The back action is offered only once the title is visible, not during
                        // the first loader phase.
                        IconButton(onClick = onBackClick) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null,
                            )
                        }
                    }
                },
                colors =
                    TopAppBarDefaults.topAppBarColors(
                        containerColor =
                            if (showTitle.value) {
                                // The bar takes the lighter surface only once revealed. Before
                                // that it matches the screen's surfaceLight background, so it
                                // blends in.
                                LVAppDalteTiaTheme.colors.sem.surfaceExtraLight
                            } else {
                                LVAppDalteTiaTheme.colors.sem.surfaceLight
                            },
                    ),
            )
        },
        containerColor = LVAppDalteTiaTheme.colors.sem.surfaceLight,
    ) { innerPadding ->
        val heightDp = getScreenHeightInDp(false)
        val density = LocalDensity.current
        // Holds the measured block height in pixels despite its name. toDp() below converts it
        // using the current density.
        var heightDpBottom by remember { mutableIntStateOf(0) }
        // Keeps the loader vertically centered, moving it up once the content is shown.
        val top by remember(
            key1 = showContent.value,
            key2 = heightDpBottom,
        ) {
            derivedStateOf {
                if (showContent.value) {
                    density.run {
                        // heightDpBottom stays 0 until the block is first measured. Until then the
                        // spacer collapses to 0 rather than using a bogus size.
                        if (heightDpBottom != 0) {
                            // Centres the loader and title block, plus thumbnailSize, in the
                            // height left below the bar. Example: screen 800dp, top padding 64dp,
                            // block 300dp, thumbnail 112dp gives (800 - 64 - 300 - 112) / 2 =
                            // 162dp.
                            val newTop =
                                (
                                    heightDp.dp -
                                        innerPadding.calculateTopPadding() -
                                        heightDpBottom.toDp() -
                                        thumbnailSize
                                ) /
                                    2
                            // The block can be taller than the free space, which makes newTop
                            // negative. Clamping to zero stops the spacer from getting a negative
                            // height.
                            newTop.coerceAtLeast(0.dp)
                        } else {
                            0.dp
                        }
                    }
                } else {
                    (heightDp.dp - innerPadding.calculateTopPadding() - thumbnailSize) / 2
                }
            }
        }
        // The duration is 0 while the content is hidden, so the loader snaps to its centred spot
        // with no visible slide. It only animates, over 1000 ms, when it moves up after the
        // content appears.
        val updateTop by
            animateDpAsState(
                targetValue = top,
                animationSpec = tween(durationMillis = if (showContent.value) 1000 else 0),
                label = "thankyou_centered_spacer",
            )
        // Scrolling is disabled until the content is shown, keeping the centred loader fixed
        // during the intro.
        Column(
            modifier =
                Modifier.fillMaxSize()
                    .padding(top = innerPadding.calculateTopPadding())
                    .background(LVAppDalteTiaTheme.colors.sem.surfaceLight)
                    .verticalScroll(
                        state = scrollState,
                        enabled = showContent.value,
                    ),
            horizontalAlignment = CenterHorizontally,
        ) {
            Spacer(Modifier.height(updateTop))
            Column(
                modifier =
                    Modifier.fillMaxWidth().onGloballyPositioned {
                        // The size is in pixels. Writing it changes key2 of the remembered top,
                        // which recomputes the spacer height after each layout change of the
                        // block.
                        heightDpBottom = it.size.height
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = CenterHorizontally,
            ) {
                LVFlowerLoader(
                    modifier =
                        Modifier.withSemanticsId(
                            "thankYou_lvFlower_icon",
                        ).padding(vertical = LVAppDalteTiaTheme.spacings.spacing64),
                    style = LVFlowerLoaderStyle.BRAND,
                    scale = showContent.value,
                )
                val title =
                    when (val state = viewState) {
                        is ThankYouViewState.Success -> {
                            // Greets by the billing first name only on Success. Other states use
                            // the nameless title.
                            stringResource(
                                CoreR.string.checkout_confirmation_title,
                                state.checkoutConfirmationDetail.billingAddress.firstName,
                            )
                        }
                        else -> {
                            stringResource(CoreR.string.checkout_confirmation_title_without_name)
                        }
                    }
                // Fades the large title in over one second once showTitle turns true.
                val counter by
                    animateFloatAsState(
                        targetValue = if (showTitle.value) 1f else 0f,
                        animationSpec = tween(1000),
                        label = "title_alpha_animation",
                    )
                Text(
                    modifier =
                        Modifier
                            .withSemanticsId("thankYou_thankYouTitle_text")
                            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24)
                            .padding(
                                bottom = LVAppDalteTiaTheme.spacings.spacing24,
                            ).graphicsLayer(
                                {
                                    alpha = counter
                                },
                            ),
                    text = title,
                    color = LVAppDalteTiaTheme.colors.sem.text.primary,
                    style = LVAppDalteTiaTheme.typography.headingL,
                    textAlign = TextAlign.Center,
                )
            }
            // The content slides up from one full height below its place over 1 s. Its fade lasts
            // 2 s, so it is still becoming opaque after it stops moving.
            AnimatedVisibility(
                visible = showContent.value,
                enter =
                    slideInVertically(
                        animationSpec =
                            tween(
                                durationMillis = 1000,
                            ),
                        initialOffsetY = { fullHeight -> fullHeight },
                    ) +
                        fadeIn(
                            animationSpec =
                                tween(
                                    durationMillis = 2000,
                                ),
                        ),
            ) {
                ThankYouContent(
                    viewState = viewState,
                    sheetState = sheetState,
                    openBottomSheet = openBottomSheet,
                )
            }
            // navigationBarsPadding gives this spacer the navigation bar's height. This keeps the
            // end of the scrollable content from sitting under the system bar.
            Spacer(
                modifier =
                    Modifier
                        .navigationBarsPadding(),
            )
        }
    }
}

private val previewSuccessState =
    ThankYouViewState.Success(
        isLoading = false,
        checkoutConfirmationDetail = mockCheckoutConfirmationDetail,
    )
