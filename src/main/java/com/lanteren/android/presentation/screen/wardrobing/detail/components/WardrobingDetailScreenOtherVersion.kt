/*
 * Renders a static, wrapping grid of six product cells inside the app theme. The function is
 * private and is shown only through its @Preview annotation. Each cell stacks an image box, a
 * status tag, a one-line brand label and a price line, all built from fixed text and the cell
 * index.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail.components

// A product-grid preview of another app version (tag placards, other dimens) that nothing in
// this app calls; kept out of the build (see README).

import androidx.compose.foundation.background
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
import app.ui.remember.surfaceExtraLightColor
import java.time.format.FormatStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Preview only; it mimics a product grid with six placeholder cells and fake prices.
 */
@OptIn(ExperimentalLayoutApi::class)
@Preview
@Composable
private fun WardrobingProductItemPreview() {
    // Every color, size, spacing and text style below is read through LVAppDalteTiaTheme, so the
    // grid is wrapped in that theme to draw as it does in the app.
    LVAppDalteTiaTheme {
        // FlowRow places the fixed-width cells left to right and starts a new row when the next
        // cell no longer fits, so the preview width decides how many cells share a row; the light
        // surface color fills the whole grid.
        FlowRow(
            modifier = Modifier.background(
                LVAppDalteTiaTheme.surfaceLightColor,
            ),
        ) {
            // it is the zero-based cell index, from 0 to 5, and the label and price text below are
            // built from it.
            repeat(6) {
                // Each cell is dimens185 wide with spacing12 padding on every side, so its width
                // stays the same whatever the length of its text.
                Column(
                    modifier = Modifier
                        .width(LVAppDalteTiaTheme.dimens.dimens185)
                        .padding(
                            LVAppDalteTiaTheme.spacings.spacing12,
                        ),
                ) {
                    // size sets both sides of the image area to dimens89 before aspectRatio is
                    // applied; the box uses the same light surface color as the grid, so any area
                    // the image leaves empty blends in.
                    Box(
                        modifier = Modifier
                            .background(LVAppDalteTiaTheme.surfaceLightColor)
                            .size(LVAppDalteTiaTheme.dimens.dimens89)
                            .aspectRatio(0.99f, true),
                    ) {
                        // The ImageData is built only from its defaults and caching is off, so
                        // nothing loaded here is kept between renders.
                        ImageLoader(
                            cacheImage = false,
                            data = ImageData(),
                        )
                    }

                    // Every cell shows the same tag: the NEW status, the fixed text "HERE" and the
                    // request-for-price placard color, centered horizontally in the column.
                    LVTagDescription(
                        status = LVIconStateEnum.NEW,
                        description = "HERE",
                        tagColor = LVAppDalteTiaTheme.tagColorsPlacards.materialRequestForPrice,
                        alignment = Alignment.CenterHorizontally,
                    )

                    // The label runs from "MAISON 1" to "MAISON 6"; a name too long for the cell
                    // is cut to one line and ends in an ellipsis.
                    Text(
                        text =
                        "MAISON ${it + 1}",
                        style = LVAppDalteTiaTheme.typography.labelMs,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )

                    // The price is built from the index: for it = 0 it reads "2.000.00 Price", and
                    // for it = 5 it reads "7.500.00 Price"; spacing6 above separates it from the
                    // label.
                    Text(
                        text =
                        "${it + 2}.${it + 0}00.00 Price",
                        style = LVAppDalteTiaTheme.typography.bodyS,
                        modifier = Modifier.padding(
                            top = LVAppDalteTiaTheme.spacings.spacing6,
                        ),
                    )
                }
            }
        }
    }
}

