/*
 * Renders one repair entry of the repairs list as a clickable card with a product image, a title,
 * an optional status line, a date row and at most one call-to-action link. RepairListItem takes
 * display data from the CareServiceUiModel and takes status lookups, date locale and feature flags
 * from RepairsViewState. A tap on the card goes to onRepairClick, while the action link goes to
 * one of three other callbacks. RepairItemCta picks that single action by a fixed priority and
 * RepairItemCtaInternal draws it. getProductName builds the title, and repair.isOnGoing decides
 * whether the status line shows, which date label is used and which date is displayed.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.remember.borderThinColor
import app.ui.remember.chevronRightPainter
import app.ui.remember.clipRadius4Modifier
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.paddingSpacing16
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel
import com.lanteren.android.presentation.screen.repairs.models.CareServiceUiModel
import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.model.domain.extensions.capitalizeFirst
import com.lanteren.foundation.resources.phrase.CoreR
import java.time.format.FormatStyle
import java.util.Locale

/**
 * Card for one repair: image and text on the left, a chevron on the right, a date row below and an
 * optional action link at the bottom. The outer card handles the main click, and the inner action
 * link has its own click target.
 */
@Composable
fun RepairListItem(
    viewState: RepairsViewState,
    repair: CareServiceUiModel,
    onRepairClick: () -> Unit,
    onTrackMyShipmentClick: (String) -> Unit,
    onShowAssessmentClick: (CareServiceIdUiModel) -> Unit,
    onConfirmAddressClick: (CareServiceIdUiModel) -> Unit,
) {
    val theme = LVAppDalteTiaTheme
    // Read once and reused in three places: it shows or hides the status line, picks the date
    // label and picks which date field is formatted.
    val onGoing = repair.isOnGoing
    Card(
        modifier = Modifier
            .clickableOnce(onClick = { onRepairClick() })
            .withSemanticsId("careservicesList_repairsItem_button"),
        shape = theme.shapes.radius4,
    ) {
        Column(
            modifier = paddingSpacing16(theme, modifier = Modifier
                .fillMaxWidth()
                .background(surfaceExtraLightColor(theme))),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Fixed square thumbnail clipped to radius4. Modifier.paint draws the default
                // product background before the content, so it sits beneath the loaded or fallback
                // image.
                Box(
                    modifier = theme.clipRadius4Modifier(
                        Modifier
                            .size(theme.dimens.dimens109)
                    )
                        .paint(
                            painter = painterResource(R.drawable.background_product_default),
                            contentScale = ContentScale.FillBounds,
                        )
                        .withSemanticsId("careservicesList_repairsItemImage_Image"),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // A remote image is loaded only when the URL passes isValidNonBlankUrl.
                    // Otherwise the bundled default repair drawable fills the same square.
                    if (repair.productImage.isValidNonBlankUrl()) {
                        ImageLoader(
                            modifier = Modifier
                                .fillMaxSize()
                                .aspectRatio(1f),
                            data = ImageData(repair.productImage),
                            scale = ContentScale.Crop,
                        )
                    } else {
                        Image(
                            painter = painterResource(R.drawable.default_repair_img),
                            contentDescription = "repair",
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
                // weight(1f) gives this text column all the width left between the thumbnail and
                // the chevron, so long titles wrap instead of pushing the chevron off.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = theme.spacings.spacing16),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        modifier = Modifier
                            .padding(top = theme.spacings.spacing16)
                            .withSemanticsId("careservicesList_repairsItemTitle_text"),
                        text = getProductName(repair),
                        color = contentIntenseColor(theme),
                        style = theme.typography.labelXSRegular,
                    )
                    if (onGoing) {
                        // Falls back to the status enum name when the long status is empty or no translation matches
                        val status = try {
                            // first throws NoSuchElementException when no entry's id equals the
                            // repair's status; the catch below turns that into the enum-name
                            // fallback. The list is searched a second time in the else branch.
                            val repairStatus = viewState.repairStatus
                            // The emptiness of statusLong only gates the choice. When it is
                            // non-empty, the shorter status field is what gets displayed, not
                            // statusLong.
                            if (repairStatus.first { it.id == repair.myLVCareStatus }.statusLong.isEmpty()) {
                                repair.myLVCareStatus.name
                            } else {
                                viewState.repairStatus.first { it.id == repair.myLVCareStatus }.status
                            }
                        } catch (e: Throwable) {
                            repair.myLVCareStatus.name
                        }
                        Text(
                            text = if (status.isNotEmpty()) {
                                // Both translated text and enum names are normalised here. For
                                // example, the fallback name REQUEST_SUBMITTED is lowercased to
                                // request_submitted, becomes "request submitted", and then goes
                                // through capitalizeFirst using the device default locale.
                                status.lowercase(Locale.ROOT).replace("_", " ")
                                    .capitalizeFirst(Locale.getDefault())
                            } else {
                                // An empty status is passed through unchanged, so the Text stays
                                // in the layout with no content.
                                status
                            },
                            modifier = Modifier.withSemanticsId("careservicesList_repairsItemStatus_text"),
                            color = contentSubtleColor(theme),
                            style = theme.typography.labelXXSRegular,
                        )
                    }
                }
                Icon(
                    painter = chevronRightPainter(theme),
                    modifier = Modifier
                        .align(Alignment.Top)
                        .size(theme.dimens.dimens16),
                    contentDescription = "chevron",
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = theme.spacings.spacing16,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label has weight(1f), so it takes the free space and pushes the date value
                // to the row's trailing edge.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .withSemanticsId("careservicesList_repairsItemDateTitle_text"),
                    text = if (onGoing) stringResource(CoreR.string.dr_repair_date) else stringResource(
                        CoreR.string.dr_delivered_on
                    ),
                    color = contentSubtleColor(theme),
                    style = theme.typography.labelXSRegular,
                )
                // For an ongoing repair the creation date is formatted in LONG style via
                // inAppDispatch. Otherwise the first non-null of lastMyRepairStatusChangedDate,
                // updatedDeliveryDate and deliveryDate is used. If all three are null, a single
                // space is shown instead.
                Text(
                    modifier = Modifier.withSemanticsId("careservicesList_repairsItemDate_text"),
                    text = if (onGoing) DateTimeUtils.formatDate(
                        viewState.inAppDispatch,
                        repair.createdDate,
                        FormatStyle.LONG,
                    ) else (repair.lastMyRepairStatusChangedDate
                        ?: repair.updatedDeliveryDate
                        ?: repair.deliveryDate)?.let {
                        // The chosen string is handed over with the yyyy-MM-dd pattern and LONG
                        // style, using the locale that inAppDispatch carries.
                        DateTimeUtils.formatDateForLocale(
                            viewState.inAppDispatch.dateTimeFormatLocale,
                            it,
                            "yyyy-MM-dd",
                            FormatStyle.LONG
                        )
                    } ?: " ",
                    color = contentIntenseColor(theme),
                    style = theme.typography.labelXSRegular,
                )
            }
            // All CTAs and their divider are hidden unless repair interaction is enabled.
            if (viewState.featureFlags.isRepairInteractionEnabled) {
                // The model and callbacks are passed straight through; RepairItemCta decides
                // whether anything is drawn at all.
                RepairItemCta(
                    repair,
                    onTrackMyShipmentClick,
                    onShowAssessmentClick,
                    onConfirmAddressClick
                )
            }
        }
    }
}

/**
 * The when branches are checked top to bottom and only the first true flag renders, so a repair
 * shows at most one action. For example, if both shouldShowPbl and shouldShowTrackShipment are
 * true, only the payment link appears. If no flag is true, nothing is emitted, not even the
 * divider.
 */
@Composable
private fun RepairItemCta(
    model: CareServiceUiModel,
    onTrackMyShipmentClick: (String) -> Unit,
    onShowAssessmentClick: (CareServiceIdUiModel) -> Unit,
    onConfirmAddressClick: (CareServiceIdUiModel) -> Unit,
) {
    when {
        model.shouldShowPbl -> {
            // The payment action calls onConfirmAddressClick with the repair id, the same callback
            // and argument as the confirm-address branch. Only the label differs between the two.
            RepairItemCtaInternal(stringResource(CoreR.string.dr_cta_proceed_payment)) {
                onConfirmAddressClick(model.id)
            }
        }
        model.shouldShowTrackShipment -> {
            RepairItemCtaInternal(stringResource(CoreR.string.dr_cta_track_my_shippment)) {
                // This is the only action that passes the transaction id string rather than the
                // CareServiceIdUiModel id.
                onTrackMyShipmentClick(model.transactionId)
            }
        }
        model.shouldShowAcceptAssessment -> {
            RepairItemCtaInternal(stringResource(CoreR.string.dr_cta_accept_estimate)) {
                onShowAssessmentClick(model.id)
            }
        }
        model.shouldShowConfirmAddress -> {
            RepairItemCtaInternal(stringResource(CoreR.string.dr_cta_confirm_shipping_address)) {
                onConfirmAddressClick(model.id)
            }
        }
    }
}

/**
 * Emits a divider and then a primary link, each with spacing24 top padding. Both are placed
 * directly into the caller's Column, so they stack vertically beneath the date row.
 */
@Composable
private fun RepairItemCtaInternal(text: String, onClick: () -> Unit) {
    val theme = LVAppDalteTiaTheme
    HorizontalDivider(
        modifier = Modifier.padding(top = theme.spacings.spacing24),
        color = borderThinColor(theme),
    )
    LVLinkPrimary(
        modifier = Modifier.padding(top = theme.spacings.spacing24),
        text = text,
        onClick = onClick,
    )
}

@Composable
private fun getProductName(model: CareServiceUiModel): String {
    val id = model.myLVCareStatus
    val productName: String = when {
        id == RepairStatusUiModel.PRELIMINARY_ASSESSMENT || id == RepairStatusUiModel.REQUEST_SUBMITTED -> stringResource(
            CoreR.string.dr_repair
        )
        // This check runs only after the status check above, so an empty transaction id never
        // reaches the concatenation below.
        model.transactionId.isEmpty() -> stringResource(CoreR.string.dr_repair)
        else -> (if (model.productName.isNotEmpty()) {
            model.productName + "\n"
        } else if (model.productFamily.isNotEmpty()) {
            model.productFamily + "\n"
        } else ""
                ) + stringResource(CoreR.string.dr_care_prefix) + model.transactionId
    }
    return productName
}
