/*
 * Builds the thank-you screen's address block with an optional phone number, a localized distance
 * label for a store address, and a bordered close-icon button, and declares Compose previews of
 * the screen and its parts. Most previews run inside ThankYouPreviewScreen, so components reading
 * either theme resolve, and they take their data from the shared samples previewSuccessState and
 * ThankYouViewStateUiModelData. The two ThankYou previews instead obtain a view model from Koin.
 * The ship-together previews delegate to a helper and vary only its flags.
 */
package com.lanteren.android.presentation.screen.thankyou.components

// Previews and helpers of another app version (Koin view models, CoreTheme, ship-together flow,
// store addresses) that nothing in this app calls; kept out of the build (see README).

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.remember.clipRadius8
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.spacedBy16
import app.ui.remember.spacedBy8
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.LVExpandableListAnimatedIcon
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.CustomizationCardState
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.CustomizationConfigurationCard
import com.lanteren.android.presentation.screen.thankyou.models.CheckoutConfirmationDetailUiModel
import com.lanteren.android.presentation.screen.thankyou.models.CheckoutItemUiModel
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouAddressUiModel
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouViewState
import com.lanteren.android.presentation.utils.UrlFactory
import com.lanteren.foundation.resources.phrase.CoreR
import com.renvivel.perfectlib.photo.template.A
import org.koin.androidx.compose.koinViewModel

/**
 * Shows the recipient name and first address line, then the phone block only when a phone number
 * is present.
 */
@Composable
fun ShowAddressInfoContent(
    modifier: Modifier,
    model: ThankYouAddressUiModel,
) {
    // Padding comes after fillMaxWidth, so the 16 dp inset lies inside the full width on every
    // side.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(LVAppDalteTiaTheme.spacings.spacing16),
        verticalArrangement = Arrangement.Top
    ) {
        // removeTagTitle is passed as the audio description resource, so the spoken label comes
        // from it. The name and the first address line are the visible title and subtitle.
        ComplimentaryRow(
            audioDescriptionResId = model.removeTagTitle,
            title = model.name,
            subtitle = model.addressLine1
        )
        // Only a null phone number hides this block. An empty string still shows the label and an
        // empty value line.
        model.phoneNumber?.let {
            // The 16 dp gap separates the address row from the phone block and appears only
            // together with that block.
            Spacer(modifier = Modifier.Companion.height(LVAppDalteTiaTheme.spacings.spacing16))
            Column(verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.Start) {
                // The label and the number use different colour tokens, sem.contentIntense and
                // contentMedium, with different type styles.
                Text(
                    text = stringResource(id = CoreR.string.checkout_contact_phone_number_label),
                    style = LVAppDalteTiaTheme.typography.labelLMedium,
                    color = LVAppDalteTiaTheme.colors.sem.contentIntense
                )
                // A 4 dp gap keeps the label and the number together as one pair.
                Spacer(modifier = Modifier.Companion.height(LVAppDalteTiaTheme.spacings.spacing4))
                Text(
                    text = it,
                    style = LVAppDalteTiaTheme.typography.bodyMRegular,
                    color = LVAppDalteTiaTheme.colors.contentMedium
                )
            }
        }
    }
}

/**
 * Wraps preview content in both the design kit theme and CoreTheme, so components reading either
 * theme render in previews.
 */
@Composable
private fun ThankYouPreviewScreen(content: @Composable () -> Unit) {
    LVAppDalteTiaTheme {
        CoreTheme {
            content()
        }
    }
}

/**
 * Renders the shipping method part from the wallet checkout result of previewSuccessState.
 */
@Preview(name = "Shipping method")
@Composable
private fun ShippingMethodPreview() {
    ThankYouPreviewScreen {
        ShippingMethodContent(
            model = previewSuccessState.checkoutUsingWalletResult,
        )
    }
}

@Preview(name = "ThankYouOrderSummary in Full Screen")
@Composable
private fun ThankYouOrderFullScreenPreview() {
    ThankYouPreviewScreen {
        // false keeps product information shown. The F-plus summary previews pass true instead.
        ThankYouOrderSummaryContent(Modifier, previewSuccessState.checkoutUsingWalletResult, false)
    }
}

@Preview(name = "ThankYouOrderFplusSummary in Full Screen")
@Composable
private fun ThankYouOrderFplusSummaryFullScreenPreview() {
    ThankYouPreviewScreen {
        // Takes the wallet sample but replaces its items with those of previewSuccessState, so the
        // summary has items while product information is hidden.
        ThankYouOrderSummaryContent(
            Modifier,
            ThankYouViewStateUiModelData.usingWallet.copy(items = previewSuccessState.checkoutUsingWalletResult.items),
            hideProductInformation = true
        )
    }
}

/**
 * Shows the whole success state from the wallet sample. onDismiss is a no-op, so dismissing
 * changes nothing in the preview.
 */
@Preview(name = "ThankYou in Full Scree")
@Composable
private fun ThankYouFullScreenPreview() {
    ThankYouPreviewScreen {
        ShowSuccessState(
            ThankYouViewStateUiModelData.usingWallet,
            onDismiss = {}
        )
    }
}

@Preview(name = "ThankYou FPlus in Full Scree")
@Composable
private fun ThankYouFplusFullScreenPreview() {
    ThankYouPreviewScreen {
        // Uses the same item substitution as the F-plus summary preview and also sets isFPlus to
        // true.
        ShowSuccessState(
            ThankYouViewStateUiModelData.usingWallet.copy(items = previewSuccessState.checkoutUsingWalletResult.items, isFPlus = true),
            onDismiss = {}
        )
    }
}

/**
 * A device of 2160 by 2340 px at 440 dpi is about 785 by 851 dp, since 2160 / (440 / 160) =
 * 785.45.
 */
@Preview(name = "ThankYou", device = "spec:width=2160px,height=2340px,dpi=440")
@Composable
private fun ThankYou2Preview() {
    // These previews get their view model from Koin. They only render where a Koin context has
    // been started.
    ThankYou(viewModel = koinViewModel<ThankYouViewModel>(), onDismiss = {}, isExchangePlusOne = false)
}

@PreviewScreenSizes
@Composable
private fun ThankYouResponsivePreview() {
    // This preview passes isExchangePlusOne true where the one above passes false, so the two Koin
    // previews cover both values. @PreviewScreenSizes renders this one across the standard screen
    // sizes.
    ThankYou(viewModel = koinViewModel<ThankYouViewModel>(), onDismiss = {}, isExchangePlusOne = true)
}

/**
 * MoreInformationContent takes no arguments, so this preview needs no sample data.
 */
@Preview @Composable private fun MoreInformationContentPreview() {
    ThankYouPreviewScreen {
        MoreInformationContent()
    }
}

@Preview @Composable private fun ThankYouOrderSummaryContentPreview() {
    ThankYouPreviewScreen {
        // just_the_order_modifier adds nothing, so this renders as if a bare Modifier were passed.
        ThankYouOrderSummaryContent(just_the_order_modifier, previewSuccessState.checkoutUsingWalletResult, false)
    }
}

@Preview(name = "ThankYouOrderFPlusSummaryContent")
@Composable
private fun ThankYouOrderFPlusSummaryContentPreview() {
    ThankYouPreviewScreen {
        // Unlike the full-screen F-plus summary, this passes the wallet sample's own items,
        // without substitution.
        ThankYouOrderSummaryContent(just_the_order_modifier, ThankYouViewStateUiModelData.usingWallet, hideProductInformation = true)
    }
}

/**
 * A public top-level value equal to the bare Modifier, used by both summary-content previews.
 */
val just_the_order_modifier = Modifier

/**
 * Shows the expanded delivery and payment block from the wallet checkout result.
 */
@Preview @Composable private fun ShowDeliveryAndPaymentPreview() {
    ThankYouPreviewScreen {
        ShowDeliveryAndPaymentExpandedContent(
            modifier = Modifier,
            model = previewSuccessState.checkoutUsingWalletResult,
        )
    }
}

/**
 * The default for onDismiss lets the preview tool call this without arguments, so the dialog
 * receives a no-op.
 */
@Preview @Composable private fun ShipTogetherPreview(onDismiss: () -> Unit = {}) {
    ThankYouPreviewScreen {
        ShipTogetherInfoDialog(onDismiss)
    }
}

/**
 * The four ship-together previews differ only in the flags passed to the shared helper. All of
 * them keep the sheet closed.
 */
@Preview(name = "Success State - Checkout by default (sheet closed) - With Shipping Together")
@Composable
private fun ThankYouSuccessSheet() {
    ThankYouShipTogetherViewModelPreviews.ShipTogetherViewModelPreview(showSheet = false)
}

@Preview(name = "Success State - User will see vouchers info - With Shipping Together")
@Composable
private fun ThankYouSuccessSheetWithVouchers() {
    // showVouchers true and false below are the only difference between this preview and the next.
    ThankYouShipTogetherViewModelPreviews.ShipTogetherViewModelPreview(showSheet = false, showVouchers = true)
}

@Preview(name = "Success State - User will not see vouchers info - With Shipping Together")
@Composable
private fun ThankYouSuccessSheetWithoutVouchers() {
    ThankYouShipTogetherViewModelPreviews.ShipTogetherViewModelPreview(showSheet = false, showVouchers = false)
}

@Preview(name = "Success State - NON SHIP TOGETHER FLOW")
@Composable
private fun ThankYouSuccessNoSheet() {
    // shipTogetherFlow false renders the same helper outside the ship-together flow.
    ThankYouShipTogetherViewModelPreviews.ShipTogetherViewModelPreview(showSheet = false, shipTogetherFlow = false)
}

/**
 * Every parameter has a default, so the preview tool can render this. logs receives an empty map,
 * and no theme wrapper is provided here.
 */
@Preview
@Composable
private fun RecommendationSheet(
    transactionId: String = "ZKW0000000438",
    title: String = "Haven’t found what you are looking for?",
    description: String = "Our specialised styling team can help you find the perfect items.",
    logsSwitch: Map<String, Boolean> = emptyMap()
) = ShowRecommendationSheet(
    transactionId = transactionId,
    title = title,
    description = description,
    logs = logsSwitch
)

@Preview @Composable fun OpenInMapsBottomSheetPreview() {
    ThankYouPreviewScreen {
        // Tapping outside toggles the flag, so dismissing and reopening can be tried in
        // interactive preview.
        var isVisible by remember { mutableStateOf(true) }

        // The sample store is overridden to open, with a placeholder address and a distance of
        // 100.0. Being positive, that distance takes one fraction digit in
        // getDistanceTextToDisplay.
        OpenInMapsBottomSheet(
            isVisible = isVisible,
            onDismissRequest = { isVisible = !isVisible },
            addressStore = ThankYouViewStateUiModelData.addressStoreUiModel.copy(
                openingStatus = OpeningStatus.OPEN,
                address = ThankYouViewStateUiModelData.addressStoreUiModel.address.copy(
                    street = "1 Sample Street",
                    region = "Sampletown",
                    zipCode = "00000"
                ),
                googleMapsLink = "https://www.example.com",
                distance = 100.0
            )
        )
    }
}

/**
 * Formats the distance as a number followed by a localized unit. It returns an empty string when
 * the distance is zero or negative.
 */
@Composable
fun AddressUiModel.getDistanceTextToDisplay(): String {
    // Small distances keep two decimals so they do not round to zero. For example, 0.05 shows as
    // "0.05" and 2.34 shows as "2.3". The digit count is computed before the sign check, but it
    // only matters for positive values.
    val fractionDigits = if (this.distance < 0.1) 2 else 1
    // The first true branch wins. Any distance above zero gets text, while zero, negative values
    // and NaN fall through to the empty string.
    return when {
        // The cut-off is strict: 0.1 is not below 0.1, so it takes one digit and formats as "0.1"
        // followed by the unit label.
        this.distance > 0.0 -> {
            // Any unit other than METER is shown with the kilometre label.
            val unitRes = if (this.distanceUnit == DistanceUnit.METER) {
                // The unit strings come from the foundation phrase R rather than the app R used
                // elsewhere in this file, so both R classes are written out in full.
                com.lanteren.foundation.resources.phrase.R.string.common_meter_unit
            } else {
                com.lanteren.foundation.resources.phrase.R.string.common_km_unit
            }
            "${this.distance.toStringFormatted(isoLanguage = this.isoLanguage, minFractionDigits = fractionDigits, maxFractionDigits = fractionDigits)} ${
                stringResource(
                    unitRes
                )
            }"
        }

        else -> ""
    }
}

/**
 * Draws a bordered, rounded, clickable icon box. The click handler defaults to a no-op.
 */
@Composable
fun ThankYouTopIconWrapper(
    onClick: () -> Unit = {},
    @DrawableRes iconId: Int,
) = Box(
    modifier = Modifier
        .clip(RoundedCornerShape(LVAppDalteTiaTheme.spacings.spacing16))
        .clickable { onClick() }
        .border(
            1.dp,
            LVAppDalteTiaTheme.colors.controlIntenseDefaultPlain,
            RoundedCornerShape(LVAppDalteTiaTheme.spacings.spacing16),
        )
        .padding(HorizontalPadding)
        .withSemanticsId("thankYouScreen_ic_close"),
    contentAlignment = Alignment.Center,
) {
    // The icon is always 24 by 24 dp and tinted with the surface colour. Its semantics id embeds
    // the localized close label, so the id changes with the language, while the box keeps the
    // fixed id thankYouScreen_ic_close whatever iconId is given.
    Icon(
        modifier = Modifier
            .size(24.dp, 24.dp)
            .withSemanticsId("thankYouScreen_ic_close_${stringResource(id = com.lanteren.android.R.string.common_close)}"),
        imageVector = ImageVector.vectorResource(id = iconId),
        contentDescription = stringResource(id = com.lanteren.android.R.string.common_close),
        tint = LVAppDalteTiaTheme.colors.surfaceNormal
    )
}

@Preview @Composable fun OpenStoreItemContentPreview() {
    ThankYouPreviewScreen {
        // Uses the store sample unmodified, unlike the map sheet preview, which overrides the
        // status, address and distance.
        RenderStoreInfo(ThankYouViewStateUiModelData.addressStoreUiModel)
    }
}

@Preview
@Composable
private fun PreviewThankYouTransactionIdContent() {
    // Shows the transaction id block with a sample identifier and no theme wrapper.
    ThankYouTransactionIdContent(
        identifier = "CD01234567890123"
    )
}
