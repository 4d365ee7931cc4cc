/*
 * Renders a beauty try-on color picker made of a horizontal product slider above a caption that
 * shows either the selected product's name and color or a pill-shaped look selector.
 * BeautyColorSelector creates the LazyListState and passes it to BeautyColorSlider. It uses that
 * state to center the selected swatch whenever selectedProduct changes, and it listens to the
 * state's drag interactions to report the user's first swipe. AnimatedContent keyed on
 * selectedLook cross-fades between the two caption forms. LookSelector draws the clickable pill,
 * and two previews render the selector with mock data, with and without a look.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ui.remember.accentColor
import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.IconSize
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.withDefaults
import com.lanteren.android.presentation.extensions.animateScrollItemToCenter
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyProductTypeUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LookUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.lookListMock
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mockTryOnProducts
import kotlinx.coroutines.flow.collectLatest

/**
 * Maps the selected product to its position in tryOnProductList. A null selectedProduct, or one
 * that is not in the list, gives index -1, which every use below turns into 0, so the first item
 * is treated as selected.
 */
@Composable
fun BeautyColorSelector(
    modifier: Modifier,
    tryOnProductList: List<TryOnProductUiModel>,
    selectedProduct: TryOnProductUiModel?,
    selectedLook: LookUiModel? = null,
    onTryOnProductSelected: (TryOnProductUiModel) -> Unit,
    onLookSelected: () -> Unit = {},
    trackColorSliderSwipe: () -> Unit,
) {
    val state = rememberLazyListState()
    // The only reader of this flag is the effect below. While it is true the drag collector runs.
    // Setting it to false changes the effect's key, which cancels the collector and relaunches an
    // effect that does nothing, so trackColorSliderSwipe fires at most once while this composable
    // stays in composition.
    val enableAutoScrolling = remember { mutableStateOf(true) }

    // The first drag on the slider is tracked once and turns auto scrolling off
    LaunchedEffect(enableAutoScrolling.value) {
        if (enableAutoScrolling.value) {
            // Only DragInteraction.Start counts, so taps and other interactions on the list
            // neither report a swipe nor clear the flag.
            state.interactionSource.interactions.collectLatest { interaction ->
                if (interaction is DragInteraction.Start) {
                    trackColorSliderSwipe()
                    enableAutoScrolling.value = false
                }
            }
        }
    }

    // It will scroll to the selected color when the selected product changes
    val selectedItem = tryOnProductList.indexOf(selectedProduct)
    // Relaunches whenever selectedProduct changes by equality, which cancels any scroll still
    // running. Worked example: a product at index 2 scrolls to item 3, and a missing product (-1,
    // then 0) scrolls to item 1, because the target is always one past the product index.
    LaunchedEffect(selectedProduct) {
        state.animateScrollItemToCenter((tryOnProductList.indexOf(selectedProduct).takeIf { it != -1 } ?: 0) + 1, 5000)
    }
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Gets the same fallback index as the scroll, so the slider never receives -1.
        BeautyColorSlider(
            tryOnProductList = tryOnProductList,
            selectedIndex = selectedItem.takeIf { it != -1 } ?: 0,
            lazyListState = state,
            onTryOnProductSelected = onTryOnProductSelected,
        )

        // The caption switches with a fade whenever selectedLook becomes null, becomes non-null,
        // or changes to another look.
        AnimatedContent(
            targetState = selectedLook,
            modifier = Modifier.fillMaxWidth(),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "transition between product name and look selector",
        ) { look ->
            val designTokens = LVAppDalteTiaTheme
            // Built from the outer selectedProduct and selectedLook rather than the lambda's look.
            // For a color named Nude and look number 3 it reads "Nude - 3".
            val finalSelectedText = "${selectedProduct?.color?.name} - ${selectedLook?.number}"
            // A product of type NONE always gets the plain caption, even when a look is selected.
            if (look == null || selectedProduct?.type == BeautyProductTypeUiModel.NONE) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    horizontalAlignment = Alignment.Start,
                ) {

                    // Shows the product name, or an empty string when no product is selected.
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = designTokens.spacings.spacing8)
                            .withDefaults(),
                        text = selectedProduct?.name ?: "",
                        color = designTokens.invertContentIntenseColor(),
                        style = designTokens.typography.labelXSMedium,
                    )
                    // Shows the color name under the product name, with the same empty-string
                    // fallback.
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = designTokens.spacings.spacing12)
                            .withDefaults(),
                        text = selectedProduct?.color?.name ?: "",
                        color = designTokens.invertContentIntenseColor(),
                        style = designTokens.typography.labelXSRegular,
                    )
                }
            } else {
                // Reached only when a look is set and the product type is not NONE.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(top = designTokens.spacings.spacing8)
                        .padding(bottom = designTokens.spacings.spacing12),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    LookSelector(lookLabel = finalSelectedText, onClick = onLookSelected)
                }
            }
        }
    }
}

/**
 * Draws a rounded pill with the label followed by an up chevron. Clicks go through clickableOnce
 * and then call onClick, which defaults to doing nothing.
 */
@Composable
fun LookSelector(lookLabel: String, onClick: () -> Unit = {}) {
    val designTokens = LVAppDalteTiaTheme

    // Clip comes first so that the accent background and the click area both follow the rounded
    // shape.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(designTokens.dimens.dimens24))
            .background(designTokens.accentColor())
            .clickableOnce(onClick = { onClick() }),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = designTokens.spacings.spacing12)
                .padding(vertical = designTokens.spacings.spacing8),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.padding(end = designTokens.spacings.spacing8),
                text = lookLabel,
                color = designTokens.invertContentIntenseColor(),
                style = designTokens.typography.labelXSRegular,
            )
            // The content description is null because the text label next to the icon already
            // carries the meaning.
            Icon(
                painter = painterResource(designTokens.icons.chevronUp),
                contentDescription = null,
                modifier = Modifier.size(IconSize.s),
                tint = designTokens.invertContentIntenseColor(),
            )
        }
    }
}

/**
 * Preview without a look, so it shows the product name and color caption.
 */
@Preview
@Composable
private fun BeautyColorSelectorPreview() {
    LVAppDalteTiaTheme {
        BeautyColorSelector(
            modifier = Modifier.padding(vertical = 100.dp),
            tryOnProductList = mockTryOnProducts,
            selectedProduct = mockTryOnProducts.first(),
            onTryOnProductSelected = {},
            trackColorSliderSwipe = {},
        )
    }
}

/**
 * Preview with the first mock look, so it shows the LookSelector pill.
 */
@Preview
@Composable
private fun BeautyColorSelectorLookPreview() {
    LVAppDalteTiaTheme {
        BeautyColorSelector(
            modifier = Modifier.padding(vertical = 100.dp),
            tryOnProductList = mockTryOnProducts,
            selectedProduct = mockTryOnProducts.first(),
            selectedLook = lookListMock.first(),
            onTryOnProductSelected = {},
            trackColorSliderSwipe = {},
        )
    }
}
