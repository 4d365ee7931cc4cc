/*
 * Renders a scrollable list of perfume samples in the cart, one checkbox-like row per sample, and
 * reports selection changes to the caller without holding any selection state itself.
 * PerfumeSamplesScreen lays out the list and tags each row with its collection position, while
 * PerfumeSampleItem turns a PerfumeSampleUiModel's state into the selected and enabled looks. A
 * tap on the inner checkbox, or the row's accessibility click, calls updateSampleState with the
 * model and the requested value, and the new state only shows once the caller passes back an
 * updated list.
 */
package com.lanteren.android.presentation.screen.cart.components.samples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVCheckbox
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.cart.models.PerfumeSampleState
import com.lanteren.android.presentation.screen.cart.models.PerfumeSampleUiModel

@Composable
fun PerfumeSamplesScreen(
    modifier: Modifier = Modifier,
    perfumeSampleList: List<PerfumeSampleUiModel>,
    updateSampleState: (PerfumeSampleUiModel, Boolean) -> Unit,
) {
    // The collection info tells accessibility services there are perfumeSampleList.size rows in
    // one column, so a list of three is read as three rows by one column.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(surfaceLightColor(LVAppDalteTiaTheme, currentComposer, 0))
            .semantics { collectionInfo = CollectionInfo(perfumeSampleList.size, 1) },
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each row forwards its own model together with the requested checked value, so the caller
        // can tell which sample changed even when several models look alike.
        itemsIndexed(perfumeSampleList) { index, model ->
            PerfumeSampleItem(
                modifier = Modifier
                    .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                    .semantics {
                        // Row index, row span, column index and column span: the third item (index
                        // 2) is announced as row 2 of the single column 0.
                        collectionItemInfo = CollectionItemInfo(index, 1, 0, 1)
                    },
                model = model,
                onCheckedChange = { isSelected ->
                    updateSampleState(model, isSelected)
                },
            )
        }
    }
}

@Composable
private fun PerfumeSampleItem(
    modifier: Modifier = Modifier,
    model: PerfumeSampleUiModel,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The same height is given to the row and to the image, which makes the square image 120 by
    // 120 dp.
    val itemHeight = remember { 120.dp }
    // Both flags are recomputed only when model.state changes: SELECTED gives selected and
    // enabled, DISABLED gives unselected and disabled, NORMAL gives unselected and enabled.
    val isSelected = remember(model.state) { model.state == PerfumeSampleState.SELECTED }
    val isEnabled = remember(model.state) { model.state != PerfumeSampleState.DISABLED }

    Row(
        modifier = modifier
            .clip(LVAppDalteTiaTheme.shapes.radius4)
            .height(itemHeight)
            .background(LVAppDalteTiaTheme.surfaceLightColor())
            .alpha(if (!isEnabled) LVAppDalteTiaTheme.opacity.opacity50 else 1f)
            .withSemanticsId("cartSamples_elementItem_button")
            // The whole row is announced as a single checkbox
            .semantics(mergeDescendants = true) {
                // The row itself has no clickable modifier, so these semantics supply the checkbox
                // role, state and click action that accessibility services read for the merged
                // row.
                role = Role.Checkbox
                toggleableState = ToggleableState(isSelected)
                if (!isEnabled) disabled()
                // The action asks for the opposite of the current state and returns true to report
                // the click as handled; a disabled row is marked with disabled(), so services
                // treat the action as unavailable.
                onClick {
                    onCheckedChange(!isSelected)
                    true
                }
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image is square at the row height, cropped to fill it; a null imageUrl is turned
        // into an empty string so ImageData always gets a non-null value.
        ImageLoader(
            Modifier
                .height(itemHeight)
                .aspectRatio(1f, matchHeightConstraintsFirst = true)
                .withSemanticsId("cartSamples_elementItem_image"),
            ImageData(model.imageUrl ?: ""),
            ContentScale.Crop,
        )
        // With weight 1f the text area takes all the width left after the image, and the checkbox
        // is overlaid in its top-end corner.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = LVAppDalteTiaTheme.spacings.spacing16,
                        vertical = LVAppDalteTiaTheme.spacings.spacing8,
                    )
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
            ) {
                // The end padding keeps the title clear of the checkbox drawn over the top-end
                // corner of the same Box; a null name shows as empty text.
                Text(
                    text = model.name ?: "",
                    modifier = Modifier
                        .padding(end = LVAppDalteTiaTheme.spacings.spacing24)
                        .withSemanticsId("cartSamples_elementItemTitle_text"),
                    style = LVAppDalteTiaTheme.typography.labelXSRegular,
                )
                // The isNullOrBlank check also lets the compiler treat description as non-null
                // below, and fromHtml turns its markup into styled AnnotatedString text.
                if (!model.description.isNullOrBlank()) {
                    Text(
                        text = AnnotatedString.fromHtml(model.description),
                        modifier = Modifier
                            .padding(top = LVAppDalteTiaTheme.spacings.spacing8)
                            .withSemanticsId("cartSamples_elementItemDescription_text"),
                        color = LVAppDalteTiaTheme.contentSubtleColor(),
                        style = LVAppDalteTiaTheme.typography.labelXSRegular,
                    )
                }
            }
            // Setting the minimum interactive size to zero stops Material from padding the
            // checkbox out to its 48 dp touch target, so it stays small in the corner.
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
                // The checkbox is hidden from accessibility because the merged row already
                // announces it, and its enabled and checked values are read straight from
                // model.state rather than from the remembered flags.
                LVCheckbox(
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            top = LVAppDalteTiaTheme.spacings.spacing8,
                            end = LVAppDalteTiaTheme.spacings.spacing8,
                        )
                        .withSemanticsId("cartSamples_elementItemCheckbox_button")
                        .semantics { hideFromAccessibility() },
                    model.state != PerfumeSampleState.DISABLED,
                    model.state == PerfumeSampleState.SELECTED,
                    onChecked = onCheckedChange,
                )
            }
        }
    }
}

/**
 * Shows three identical NORMAL rows, with an HTML description so the fromHtml rendering can be
 * checked.
 */
@Preview
@Composable
private fun PerfumeSamplesScreenPreview() {
    val sample = PerfumeSampleUiModel(
        "sampleId",
        "identifier",
        "Fragrance coeur battant",
        "<a href=\"https://google.com\">Website</a>",
        "",
        PerfumeSampleState.NORMAL,
    )
    LVAppDalteTiaTheme {
        PerfumeSamplesScreen(
            perfumeSampleList = listOf(sample, sample, sample),
            updateSampleState = { _, _ -> },
        )
    }
}

/**
 * Shows a single row in the NORMAL state with a no-op callback, so clicking it never changes how
 * it looks.
 */
@Preview
@Composable
private fun PerfumeSampleItemPreview() {
    val sample = PerfumeSampleUiModel(
        "sampleId",
        "identifier",
        "Fragrance coeur battant",
        "<a href=\"https://google.com\">Website</a>",
        "",
        PerfumeSampleState.NORMAL,
    )
    LVAppDalteTiaTheme {
        PerfumeSampleItem(
            model = sample,
            onCheckedChange = {},
        )
    }
}
