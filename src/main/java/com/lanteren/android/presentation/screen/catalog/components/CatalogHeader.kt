/*
 * Draws a horizontally scrolling row of third-level catalog categories and reports taps on them.
 * CatalogHeader picks one item style for the whole row: image circles from
 * CatalogHeaderItemWithImage when every category has an image, otherwise text pills from
 * CatalogHeaderItem. Each item records its horizontal center into a shared map while it is laid
 * out. A tap reads that center and animates the scroll so the item sits near the middle of the
 * screen. Selection state comes from selectedPlpId, and both item styles disable their own click
 * when selected.
 */
package com.lanteren.android.presentation.screen.catalog.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.components.components.ResizableText
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.ScrollProgressTracker
import com.lanteren.android.presentation.extensions.dpToPx
import com.lanteren.android.presentation.extensions.withDefaults
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.screen.OverlayConstants
import kotlinx.coroutines.launch

@Composable
fun CatalogHeader(
    categories: List<CategoryL3UiModel>,
    selectedPlpId: String?,
    onL3CategorySelected: (category: CategoryL3UiModel, withImage: Boolean) -> Unit,
    trackScrollPercentageReached: (percentage: Int) -> Unit,
    overlayConstants: OverlayConstants? = null
) {
    val scrollState = rememberScrollState()
    val scrollCoroutineScope = rememberCoroutineScope()
    val hapticFeedback = LocalHapticFeedback.current
    // On an empty list all() returns true, so the image style and its wider spacing are chosen
    // with nothing to show. This flag is also passed to the selection callback as withImage.
    val allHaveImage = categories.all { it.image != null }
    // A plain map rather than Compose state, so writing positions during layout never triggers
    // recomposition. Keying remember on categories starts a fresh map whenever the list changes.
    val categoryItemPositions = remember(categories) { mutableMapOf<CategoryL3UiModel, Int>() }
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val horizontalPadding = LVAppDalteTiaTheme.spacings.spacing32
    // 2b. screen width mas o padding esquerdo e direito
    val containerWidth = dpToPx((screenWidth - horizontalPadding).value).toInt()
    val layoutDirection = LocalLayoutDirection.current
    val appContext = LocalContext.current
    // Reports scroll-depth steps for this row's scrollState through trackScrollPercentageReached.
    ScrollProgressTracker(
        scrollState = scrollState,
        onScrollStepReached = trackScrollPercentageReached
    )

    // When overlayConstants is present, the row draws its content and then clears a circle of
    // revealRadius at touchOffset with BlendMode.Clear, leaving a transparent hole in the row.
    // Without overlay constants no draw modifier is added.
    val conditional = Modifier
        .fillMaxWidth()
        .conditional(overlayConstants != null) {
            Modifier.drawWithContent {
                overlayConstants?.let {
                    drawContent()
                    drawCircle(
                        color = it.overlayColor,
                        radius = it.revealRadius,
                        center = it.touchOffset,
                        blendMode = BlendMode.Clear
                    )
                }
            }
        }

    // 4. Layout Orchestration:
    // Row com horizontalScroll + padding externo uniforme de SPACING_16.
    Row(
        modifier = conditional.horizontalScroll(
            scrollState
        ).padding(
            LVAppDalteTiaTheme.spacings.spacing16
        ).semantics {
            // Exposes the row to accessibility services as a single-row collection with one column
            // per category.
            collectionInfo = CollectionInfo(rowCount = 1, columnCount = categories.size)
        },
        horizontalArrangement = Arrangement.spacedBy(
            space = if (allHaveImage) LVAppDalteTiaTheme.spacings.spacing24 else LVAppDalteTiaTheme.spacings.spacing4
        ),
        verticalAlignment = Alignment.Top
    ) {
        // The index becomes the column index in each item's accessibility info.
        categories.forEachIndexed { index, category ->
            // Registro da posição (centro, a partir do início do layout) de todas as categorias,
            // independente do estado selecionado.
            val clipModifier = Modifier.onGloballyPositioned { coordinates ->
                val left = coordinates.positionInParent().x.toInt()
                // Width and position are in pixels of the row's layout coordinates.
                val width = coordinates.size.width
                val parentWidth = coordinates.parentLayoutCoordinates?.size?.width ?: 0
                // In right-to-left layouts, positionInParent still measures from the left edge, so
                // the offset is mirrored to count from the start side. Example: parent 1200, left
                // 1000, width 150 gives start 50 and a stored center of 125.
                val start = if (layoutDirection == LayoutDirection.Rtl) parentWidth - left - width else left
                categoryItemPositions[category] = start + width / 2
            }
            // This single tap handler serves both the visual click and the accessibility click.
            // Haptics are skipped while an overlay is shown. The selection callback runs before
            // the scroll starts.
            val logExperimentCell: () -> Unit = {
                if (overlayConstants == null) {
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                }
                onL3CategorySelected(category, allHaveImage)
                categoryItemPositions[category]?.let { itemCenter ->
                    scrollCoroutineScope.launch {
                        // This targets a scroll offset that puts the item's center half a viewport
                        // from the start. Example: center 900 px with containerWidth 1000 gives
                        // 400. ScrollState clamps the target to 0..maxValue, so early items, such
                        // as a center of 100 giving -400, land at 0. If the item has not been laid
                        // out yet, it has no entry and no scroll happens.
                        scrollState.animateScrollTo(itemCenter - containerWidth / 2)
                    }
                }
            }
            val itemModifier =
                clipModifier.semantics(mergeDescendants = true) {
                    collectionItemInfo = CollectionItemInfo(
                        rowIndex = 0,
                        rowSpan = 1,
                        columnIndex = index,
                        columnSpan = 1
                    )
                    // Returning true reports the action as handled to accessibility services.
                    onClick(
                        label = category.title,
                        action = {
                            logExperimentCell()
                            true
                        }
                    )
                    // Tab role together with the selected flag lets screen readers announce which
                    // category is active.
                    role = Role.Tab
                    selected = category.plpId == selectedPlpId
                }
            // The style is decided for the whole row, never per item, so the row never mixes
            // circles and pills.
            if (allHaveImage) {
                CatalogHeaderItemWithImage(
                    itemModifier,
                    category.title,
                    category.image?.url.orEmpty(),
                    category.plpId == selectedPlpId,
                    logExperimentCell
                )
            } else {
                CatalogHeaderItem(
                    itemModifier,
                    category.title,
                    category.plpId == selectedPlpId,
                    logExperimentCell
                )
            }
        }
    }
}

/**
 * Draws a single-line text pill. It gets a filled, bordered background only when selected.
 */
@Composable
private fun CatalogHeaderItem(
    modifier: Modifier = Modifier,
    title: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Clipping comes before clickableOnce, so the click indication follows the circular pill
    // shape.
    val pillModifier = modifier.withDefaults().clip(CircleShape).clickableOnce(
        enabled = !selected, // Impede cliques redundantes na categoria já ativa
        onClick = onClick
    ).conditional(selected) {
        Modifier.background(LVAppDalteTiaTheme.colors.sem.surfaceSubtle)
            .border(
                width = LVAppDalteTiaTheme.dimens.dimens1,
                color = LVAppDalteTiaTheme.colors.sem.borderSubtle,
                shape = CircleShape
            )
    }.widthIn(max = 200.dp).padding(
        horizontal = LVAppDalteTiaTheme.spacings.spacing16,
        vertical = LVAppDalteTiaTheme.spacings.spacing12
    )

    // Container: Altura controlada por padding vertical de SPACING_12.
    Box(
        modifier = pillModifier, contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = title,
            color = if (selected) LVAppDalteTiaTheme.colors.sem.contentIntense else LVAppDalteTiaTheme.colors.sem.contentSubtle,
            style = LVAppDalteTiaTheme.typography.labelSRegular,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Preview of the pill style, showing one selected and one unselected item side by side.
 */
@Preview(showBackground = true)
@Composable
private fun CatalogHeaderItemPreview() {
    LVAppDalteTiaTheme {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            CatalogHeaderItem(
                title = "NOVIDADES",
                selected = true,
                onClick = {}
            )
            CatalogHeaderItem(
                title = "CAIXAS",
                selected = false,
                onClick = {}
            )
        }
    }
}

/**
 * Draws a circular image with a title of up to two lines below it. Size, padding and border width
 * animate over 300 ms when the selected state changes.
 */
@Composable
private fun CatalogHeaderItemWithImage(
    modifier: Modifier = Modifier,
    title: String,
    url: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Selected items drop their vertical padding as the circle grows from 72 dp to 88 dp. This
    // trades outer spacing for image size.
    val animatedVerticalPadding by animateDpAsState(
        targetValue = if (selected) LVAppDalteTiaTheme.dimens.dimens0 else LVAppDalteTiaTheme.spacings.spacing8,
        animationSpec = androidx.compose.animation.core.tween(300)
    )
    val animatedContainerSize by animateDpAsState(
        targetValue = if (selected) 88.dp else 72.dp,
        animationSpec = androidx.compose.animation.core.tween(300)
    )
    // The border is only attached while selected, so this animated width is visible only as the
    // item becomes selected.
    val animatedBorderWidth by animateDpAsState(
        targetValue = if (selected) LVAppDalteTiaTheme.dimens.dimens1 else LVAppDalteTiaTheme.dimens.dimens0,
        animationSpec = androidx.compose.animation.core.tween(300)
    )

    // Estrutura: Column para imagem e título.
    val columnModifier = modifier.withDefaults()
    // Order matters here. The padding sits outside the clip and size, the click is confined to the
    // circle, and when selected a border is drawn at the circle's edge. An inner spacing4 padding
    // and a second clip then inset the image as a smaller circle inside that ring.
    val clip = Modifier.padding(vertical = animatedVerticalPadding).clip(
        CircleShape
    ).size(animatedContainerSize).clickableOnce(
        enabled = !selected, // Impede cliques redundantes na categoria já ativa
        onClick = onClick
    ).conditional(selected) {
        Modifier.border(animatedBorderWidth, LVAppDalteTiaTheme.colors.sem.borderSubtle, CircleShape).padding(
            LVAppDalteTiaTheme.spacings.spacing4
        ).clip(CircleShape)
    }
    Column(
        modifier = columnModifier,
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing4),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // FillBounds stretches the image to the square bounds before the circular clip, so the
        // source aspect ratio is not kept.
        ImageLoader(
            modifier = clip,
            data = ImageData(url),
            scale = ContentScale.FillBounds
        )
        // The 72 dp cap matches the unselected circle size, so titles never widen the item beyond
        // its image.
        ResizableText(
            text = title,
            modifier = Modifier.widthIn(max = 72.dp),
            color = if (selected) LVAppDalteTiaTheme.colors.sem.contentIntense else LVAppDalteTiaTheme.colors.sem.contentSubtle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LVAppDalteTiaTheme.typography.labelSRegular,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Preview of the image style with empty URLs, showing the selected and unselected sizes together.
 */
@Preview(showBackground = true)
@Composable
private fun CatalogHeaderItemWithImagePreview() {
    LVAppDalteTiaTheme {
        Row(modifier = Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            CatalogHeaderItemWithImage(
                title = "NOVIDADES",
                url = "",
                selected = true,
                onClick = {}
            )
            CatalogHeaderItemWithImage(
                title = "CAIXAS",
                url = "",
                selected = false,
                onClick = {}
            )
        }
    }
}
