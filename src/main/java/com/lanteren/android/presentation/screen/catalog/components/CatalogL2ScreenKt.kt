/*
 * Builds a catalog screen in which a fixed 160dp header image, with a tinted overlay and a
 * transparent title bar, sits behind a bottom sheet holding the category's group list. The root
 * Box measures the screen height, and an effect turns that height into minValue, the space below
 * the header. minValue sets the sheet's peek height, so the collapsed sheet fills everything under
 * the header. One lazy list state is shared by the sheet content, the scroll tracker and the
 * viewport check that decides whether the sheet can be swiped.
 */
package com.lanteren.android.presentation.screen.catalog.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.common.clearAndSetSemanticsById
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.ScrollProgressTracker
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.pxToDp
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL1UiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL2UiModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CatalogL2Screen(category: CategoryL1UiModel, onBackPressed: () -> Unit,handleLink: (valmeFenUiModel: ValmeFenUiModel) -> Unit,onCategoryClick: (CategoryL2UiModel) -> Unit, trackScrollPercentageReached: (Int) -> Unit) {
    // Height of the header image above the sheet
    val TOP_BAR_HEIGHT = 160.dp
    val VALUE_ZERO = 0


    // Measured height of the root Box in dp; it stays 0dp until the first layout pass reports a
    // size.
    var topHeight by remember { mutableStateOf(VALUE_ZERO.dp) }
    // Despite its name this is a Dp value: the top status-bar inset.
    val statusBarHeightPx = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Starts equal to the inset and is replaced by the measured height once known. Until then the
    // sheet content height (this minus the inset) falls back to dimens0.
    var statusBarHeight by remember { mutableStateOf(statusBarHeightPx) }
    var minValue by remember { mutableStateOf(VALUE_ZERO.dp) }
    val density = LocalDensity.current

    // The guard skips the initial 0dp, so minValue is never set to 0 - 160 = -160dp. Example: an
    // 800dp tall screen gives minValue 800 - 160 = 640dp.
    LaunchedEffect(topHeight) {
        if(topHeight > VALUE_ZERO.dp){
            statusBarHeight = topHeight
            minValue = statusBarHeight-TOP_BAR_HEIGHT
        }
    }

    val sheetValueState = remember { mutableStateOf(SheetValue.PartiallyExpanded) }
    // Remembered per density, so the sheet keeps its position across recompositions;
    // sheetValueState only supplies the initial value, PartiallyExpanded.
    val bottomSheetState = with(LocalDensity.current) { remember(density) { SheetState(
        skipPartiallyExpanded = false,
        positionalThreshold = { 56.dp.toPx() },
        velocityThreshold = { 125.dp.toPx() },
        initialValue = sheetValueState.value,
        skipHiddenState = true
    ) } }
    // The scaffold state wraps the density-keyed sheet state, so a density change creates a new
    // SheetState starting PartiallyExpanded.
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = bottomSheetState)

    val lazyListState = rememberLazyListState()

    // derivedStateOf re-reads layoutInfo on each layout but notifies readers only when the
    // viewport size changes. Despite the name it holds the viewport IntSize, not a row count.
    val numberRowsNotVisibleInList by remember { derivedStateOf { lazyListState.layoutInfo.viewportSize } }
    // Viewport height passed through pxToDp, then compared against minValue below.
    val topRowHeightDpInPx = pxToDp(numberRowsNotVisibleInList.height)
    // Read by sheetSwipeEnabled; false until the effect below first runs.
    val globalObserve = remember { mutableStateOf(false) }

    // The sheet can only be swiped while the list viewport is taller than the space below the header
    LaunchedEffect(topRowHeightDpInPx) {
        globalObserve.value = topRowHeightDpInPx > minValue
    }

    // Receives the same lazyListState that the sheet's list scrolls, so it follows that list.
    ScrollProgressTracker(lazyListState, trackScrollPercentageReached)

    // onGloballyPositioned fires after layout and writes topHeight, which drives the effect that
    // updates statusBarHeight and minValue.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                topHeight = with(density) { coordinates.size.height.toDp() }
            }
    ) {
        val theme = LVAppDalteTiaTheme
        // Peek height is minValue plus spacing16, so the collapsed sheet covers the area below the
        // header and overlaps its lower edge by spacing16, e.g. 640dp + spacing16 on an 800dp
        // screen. The shape cast requires radius16 to be a RoundedCornerShape; the bottom corners
        // are set to dimens0, keeping only the top ones rounded.
        BottomSheetScaffold(
            sheetPeekHeight = theme.spacings.spacing16 + minValue,
            scaffoldState = bottomSheetScaffoldState,
            sheetDragHandle = null,
            sheetSwipeEnabled = globalObserve.value,
            sheetContainerColor = surfaceExtraLightColor(theme),

            sheetShape = (theme.shapes.radius16 as RoundedCornerShape).copy(
                bottomEnd = CornerSize(theme.dimens.dimens0),
                bottomStart = CornerSize(theme.dimens.dimens0),
            ),
            sheetContent = {
                Box(modifier = Modifier
                    .height((statusBarHeight-statusBarHeightPx).coerceAtLeast(theme.dimens.dimens0))
                    .padding(horizontal = theme.spacings.spacing24),
                    contentAlignment = Alignment.TopStart) {
                    // The wrapping Box is the measured height minus the status-bar inset, e.g.
                    // 800dp - 24dp = 776dp, never below dimens0, with spacing24 horizontal
                    // padding.
                    CatalogL2BottomSheetContent(
                        lazyListState,
                        category.groupList,
                        handleLink,
                        onCategoryClick)
                }
            }
        ) {
           // Header takes the fixed TOP_BAR_HEIGHT, the same 160dp subtracted when computing
           // minValue, so header and collapsed sheet meet exactly.
           Box(
               contentAlignment = Alignment.TopStart,
               modifier = Modifier
                   .height(TOP_BAR_HEIGHT)
                   .fillMaxWidth()
           ) {
                // A missing image URL becomes an empty string; the loader is still composed.
                ImageLoader(
                    data = ImageData(
                        category.asset.image?.url.orEmpty(),
                    ),
                    scale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
                // Accent-colored overlay at opacity25, drawn over the image and under the top bar.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = theme.colors.sem.accent
                                .copy(alpha = theme.opacity.opacity25)
                        )
                )

               // Aligned to the bottom of the header with spacing24 vertical padding.
               CatalogL2TransparentTopBar(
                   title = category.title,
                   onBackPressed = onBackPressed,
                   modifier = Modifier
                       .align(Alignment.BottomCenter)
                       .padding(vertical = theme.spacings.spacing24)
               )

            }
        }
    }
}

/**
 * Preview with an empty group list and no-op callbacks, so the sheet has no items.
 */
@Preview(showSystemUi = true, device = "id:pixel_7_pro")
@Composable
private fun CatalogL2ScreenPreview() {
    LVAppDalteTiaTheme {
        CatalogL2Screen(
            category = CategoryL1UiModel(
                id = "",
                title = "BESTSELLERS",
                asset = AssetUiModel(image = null, video = null),
                tag = null,
                groupList = listOf()
            ) ,
            {}, {}, {}, {}
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CatalogL2TransparentTopBar(
    modifier: Modifier = Modifier,
    title: String,
    onBackPressed: () -> Unit,
) {
    // Zero insets stop TopAppBar from adding status-bar padding, because the bar is placed at the
    // header's bottom rather than the screen top.
    val clearInsets = WindowInsets.zeroInsets()
    // The transparent container lets the header image and overlay show through; the title wraps to
    // two lines, then ellipsizes.
    TopAppBar(
        title = {
            val theme = LVAppDalteTiaTheme
            Text(
                text = title,
                style = theme.typography.headingM,
                color = invertContentIntenseColor(theme),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier
                    .withSemanticsId("shop_selectedCategory_text")
            )
        },
        navigationIcon = {
            IconButton(
                onClick = onBackPressed,
                modifier = Modifier
                    .withSemanticsId("shop_back_button")
            ) {
                val theme = LVAppDalteTiaTheme
                // The icon is sized dimens32 with spacing4 padding inside that size, and carries
                // its own semantics id apart from the button's.
                Icon(
                    painter = androidx.compose.ui.res.painterResource(theme.icons.chevronLeft),
                    contentDescription = null,
                    tint = invertContentIntenseColor(theme),
                    modifier = Modifier
                        .size(theme.dimens.dimens32)
                        .padding(theme.spacings.spacing4)
                        .clearAndSetSemanticsById("shop_back_button_icon"),
                )
            }
        },
        windowInsets = clearInsets,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
        ),
        modifier = modifier,
    )
}
