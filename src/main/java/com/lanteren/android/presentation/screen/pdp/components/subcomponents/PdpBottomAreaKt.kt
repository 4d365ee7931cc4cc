/*
 * Draws the product page's animated bottom bar, which holds a single full-width primary button.
 * The visible flag drives an AnimatedVisibility that slides, expands and fades the bar in, and
 * slides, shrinks and fades it out. The button label comes from the availability model through a
 * private mapping to string resources, with two exceptions: while loading it is empty and a loader
 * badge shows, and when ask-for-availability is enabled the two call and inquiry states get a
 * shared label. Clicks go straight to the caller's callback.
 */
@file:JvmName("PdpBottomAreaKt")

package com.lanteren.android.presentation.screen.pdp.components.subcomponents

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductAvailabilityUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
internal fun PdpBottomArea(
    modifier: Modifier = Modifier,
    visible: Boolean,
    availability: ProductAvailabilityUiModel?,
    onButtonClick: () -> Unit,
    isLoading: Boolean = false,
    isAskForAvailabilityEnabled: Boolean = false
) {
    // Density is the remember key, so the offset lambda is rebuilt only when density changes. The
    // lambda ignores the measured height it receives and returns 50.dp in pixels, so at density
    // 2.0 the bar always starts 100px below its resting place.
    val density = LocalDensity.current
    val context = LocalContext.current
    // Slide-in offset depends on the current density
    val initialOffsetY: (Int) -> Int = remember(density) {
        { _: Int -> with(density) { 50.dp.roundToPx() } }
    }
    // The enter effects run together: a downward-offset slide, a top-anchored expand, and a fade
    // that starts at 30% alpha rather than fully transparent.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = slideInVertically(initialOffsetY = initialOffsetY) +
            expandVertically(expandFrom = Alignment.Top) +
            fadeIn(initialAlpha = 0.3f),
        exit = slideOutVertically() + shrinkVertically() + fadeOut()
    ) {
        // The background comes before navigationBarsPadding, so the surface color also fills the
        // system navigation bar inset while the button sits above it.
        Box(
            modifier = Modifier
                .background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
                .navigationBarsPadding()
                .padding(
                    horizontal = LVAppDalteTiaTheme.spacings.spacing24,
                    vertical = LVAppDalteTiaTheme.spacings.spacing16
                )
        ) {
            // No text while loading; the ask-for-availability label replaces the default one when enabled
            val buttonText: String? = if (isLoading) {
                // The button turns this null into an empty string, so the loading state shows only
                // the loader badge.
                null
            } else if ((availability == ProductAvailabilityUiModel.CallForAvailability ||
                    availability == ProductAvailabilityUiModel.DisplayNotECommerceInfo) &&
                isAskForAvailabilityEnabled
            ) {
                // For example, CallForAvailability with the flag on shows this label, and with the
                // flag off it falls through to the mapping's call-for-availability string.
                context.getString(CoreR.string.product_page_cta_ask_for_availability)
            } else {
                // A null availability gives an empty label.
                availability?.let { context.getString(it.buttonTextRes()) } ?: ""
            }
            // The button is always enabled, so onButtonClick fires even while loading or when the
            // label is empty.
            LVButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .withSemanticsId("pdp_mainBottomAction_button"),
                configuration = LVAppDalteTiaTheme.buttons.primary,
                text = buttonText ?: "",
                badge = if (isLoading) LVAppDalteTiaTheme.animations.loaderDefault else null,
                enabled = true,
                onClick = onButtonClick
            )
        }
    }
}

/**
 * This when has no else branch, so any new model value needs its own entry here.
 */
private fun ProductAvailabilityUiModel.buttonTextRes(): Int = when (this) {
    ProductAvailabilityUiModel.AddToCart -> CoreR.string.product_detail_add_to_card
    ProductAvailabilityUiModel.DisplayBackInStock -> CoreR.string.back_in_stock_cta_notify_me
    ProductAvailabilityUiModel.CallForAvailability -> CoreR.string.product_detail_call_for_availability
    ProductAvailabilityUiModel.DisplayNotECommerceInfo -> CoreR.string.product_detail_call_for_inquiry
    ProductAvailabilityUiModel.GoToWebsiteProductPage -> CoreR.string.buy_on_website
    ProductAvailabilityUiModel.GoToEmailUsWebsite -> CoreR.string.product_showroom_add_to_cart
}

/**
 * Previews the add-to-cart label using the default not-loading and flag-off arguments.
 */
@Composable
@Preview
private fun PdpBottomAreaPreview() {
    LVAppDalteTiaTheme {
        PdpBottomArea(
            availability = ProductAvailabilityUiModel.AddToCart,
            visible = true,
            onButtonClick = {}
        )
    }
}

/**
 * Passes the same arguments as PdpBottomAreaPreview, so it renders the same content.
 */
@Preview
@Composable
private fun PdpBottomAreaInvertedPreview() {
    LVAppDalteTiaTheme {
        PdpBottomArea(
            availability = ProductAvailabilityUiModel.AddToCart,
            visible = true,
            onButtonClick = {}
        )
    }
}
