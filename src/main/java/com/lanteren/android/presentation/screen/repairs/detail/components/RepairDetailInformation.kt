/*
 * Renders the repair-information card on a repair detail screen. The card is a titled, rounded
 * surface whose body depends on the repair's record type and status. RepairDetailInformation draws
 * the shared header, divider and bottom spacer, then passes the model to one of three private
 * composables: store care services, requests not yet assessed, or assessed, atelier and payment
 * repairs. Each body reads only the CareServiceDetailUiModel and AssessmentViewState it receives
 * and formats prices and dates through PriceHelper and DateTimeUtils. User actions go back out
 * through the openContactPanel, onModifyDelivery and onInfoClick callbacks, and every label and
 * flag is recomputed from the model on each composition.
 */
package com.lanteren.android.presentation.screen.repairs.detail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.heightSpacing16
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.borderThinColor
import app.ui.remember.clipRadius8
import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel
import com.lanteren.android.presentation.screen.cyletra.models.isAssessmentStatus
import com.lanteren.android.presentation.screen.cyletra.models.isAtelierOrPaymentStatus
import com.lanteren.android.presentation.screen.cyletra.models.isOngoingStatus
import com.lanteren.android.presentation.screen.cyletra.models.isPaymentOrShippingStatus
import com.lanteren.android.presentation.screen.repairs.models.formatShippingAddress
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.android.presentation.utils.PriceHelper
import com.lanteren.foundation.model.domain.model.careservices.CareServiceOrigin
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.repair.RepairType
import com.lanteren.foundation.resources.phrase.CoreR
import java.time.format.FormatStyle

/**
 * Entry point for the card. It owns the frame (header, divider, spacer) and picks one body
 * composable. The callbacks are forwarded unchanged, so the caller decides what contact, delivery
 * changes and info taps do.
 */
@Composable
fun RepairDetailInformation(
    viewStateAssessment: AssessmentViewState,
    repairDetail: CareServiceDetailUiModel,
    openContactPanel: (CareServiceTransactionIdUiModel) -> Unit,
    onModifyDelivery: (CareServiceDetailUiModel) -> Unit,
    onInfoClick: () -> Unit
) {
    val theme = LVAppDalteTiaTheme
    // The horizontal padding is passed into clipRadius8 before background is chained, so the
    // tinted surface is drawn inside that padding and sits inset from the screen edges.
    Column(
        modifier = clipRadius8(
            theme,
            Modifier.padding(horizontal = theme.spacings.spacing16)
        )
            .background(theme.surfaceExtraLightColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = CoreR.string.repair_informations),
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing16
            ),
            color = theme.contentIntenseColor,
            style = theme.typography.labelMRegular,
        )
        HorizontalDivider(
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                end = theme.spacings.spacing16,
                top = theme.spacings.spacing24
            ),
            color = borderThinColor(theme)
        )
        // A when with no else branch. A status that matches none of the branches still renders the
        // header, divider and spacer, but leaves the body empty.
        when {
            // Record type is checked before any status. A STORE_CARE_SERVICE record therefore
            // always gets the store layout, even if its status would match a later branch.
            repairDetail.recordType == RepairType.STORE_CARE_SERVICE -> {
                RepairInformationStoreCareService(
                    inAppDispatch = viewStateAssessment.inAppDispatch,
                    model = repairDetail, onInfoClick = onInfoClick
                )
            }

            // Because the first matching branch wins, a non-store UNDER_ASSESSMENT repair stops
            // here. It never reaches RepairInformationAssessment from this caller, even though
            // that composable lists UNDER_ASSESSMENT in its title logic.
            repairDetail.myLVCareStatus in arrayOf(
                RepairStatusUiModel.REQUEST_SUBMITTED,
                RepairStatusUiModel.UNDER_ASSESSMENT
            ) -> {
                RepairInformationBeforeAssessment(
                    model = repairDetail,
                    openContactPanel = openContactPanel,
                )
            }

            (repairDetail.myLVCareStatus == RepairStatusUiModel.PRELIMINARY_ASSESSMENT ||
                    repairDetail.myLVCareStatus == RepairStatusUiModel.PRELIMINARY_ASSESSMENT_ACC ||
                    repairDetail.myLVCareStatus == RepairStatusUiModel.DELIVERED_TO_CLIENT ||
                    repairDetail.myLVCareStatus.isAtelierOrPaymentStatus
                    ) -> {
                // inAppDispatch is passed separately and also as part of the state. The price
                // formatting inside uses the separate argument.
                RepairInformationAssessment(
                    inAppDispatch = viewStateAssessment.inAppDispatch,
                    state = viewStateAssessment,
                    model = repairDetail,
                    openContactPanel = openContactPanel,
                    onModifyDelivery = onModifyDelivery
                )
            }
        }
        // Adds bottom space inside the rounded surface, so the last row of any body does not touch
        // the clipped edge.
        Spacer(modifier = theme.heightSpacing16(Modifier))
    }
}

/**
 * Body for assessed and later repairs. From top to bottom it shows an optional price block, an
 * extra card for PRELIMINARY_ASSESSMENT_ACC, the delivery address with an optional modify button,
 * and the contact-an-expert link. Each section is gated by its own status test.
 */
@Composable
private fun RepairInformationAssessment(
    inAppDispatch: InAppDispatch,
    state: AssessmentViewState,
    model: CareServiceDetailUiModel,
    openContactPanel: (CareServiceTransactionIdUiModel) -> Unit,
    onModifyDelivery: (CareServiceDetailUiModel) -> Unit
) {
    // The context is read here because formatShippingAddress needs it to build the fallback
    // address text.
    val context = LocalContext.current
    // priceTitle falls back to an empty string for any status outside both branches; titleCta only
    // uses it when no updated total exists or the totals match, so that text label can render blank.
    val priceTitle = when {
        model.myLVCareStatus.isPaymentOrShippingStatus -> {
            stringResource(id = CoreR.string.dr_mylv_final_assessment_title)
        }

        model.myLVCareStatus in arrayOf(
            RepairStatusUiModel.PRELIMINARY_ASSESSMENT,
            RepairStatusUiModel.PRELIMINARY_ASSESSMENT_ACC,
            RepairStatusUiModel.RECEIVED_AT_ATELIER,
            RepairStatusUiModel.SHIPPED_FROM_EHUB,
            RepairStatusUiModel.SHIPPING_TO_ATELIER,
            RepairStatusUiModel.UNDER_ASSESSMENT
        ) || model.myLVCareStatus.isAtelierOrPaymentStatus -> {
            stringResource(id = CoreR.string.dr_prass_card1_title)
        }

        else -> {
            ""
        }
    }
    // The final-assessment label is used only when totalAmountUpdated exists and differs from
    // totalAmount; priceTitle is kept when no updated amount exists or it equals the original.
    val titleCta = if (model.totalAmountUpdated == null || model.totalAmount == model.totalAmountUpdated) {
        priceTitle
    } else stringResource(id = CoreR.string.dr_final_assessment)

    val theme = LVAppDalteTiaTheme
    // The price block is skipped only when there is no updated amount and the original total is
    // exactly 0.0. For example, totalAmount 0.0 with totalAmountUpdated null hides both texts.
    // totalAmount 0.0 with totalAmountUpdated 80.0 still shows them.
    if (model.totalAmountUpdated != null || model.totalAmount != 0.0) {
        Text(
            text = titleCta,
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing16
            ),
            color = theme.contentSubtleColor,
            style = theme.typography.labelXSRegular,
        )
        // Assessment statuses show the original totalAmount. Ongoing statuses prefer
        // totalAmountUpdated and fall back to totalAmount. For example, with totalAmount 120.0 and
        // totalAmountUpdated 150.0, an ongoing repair shows 150.0 under the dr_final_assessment
        // title, while an assessment status shows 120.0. A status in neither group leaves price
        // empty.
        var price = ""
        if (model.myLVCareStatus.isAssessmentStatus) {
            price = PriceHelper.formatPrice(
                inAppDispatch,
                model.currencyCode,
                model.totalAmount
            )
        } else if (model.myLVCareStatus.isOngoingStatus) {
            val convertedPrice = model.totalAmountUpdated ?: model.totalAmount
            price = PriceHelper.formatPrice(
                inAppDispatch,
                model.currencyCode,
                convertedPrice
            )
        }
        Text(
            text = price,
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing8
            ),
            color = theme.contentIntenseColor,
            style = theme.typography.labelXSRegular,
        )
    }

    // Only PRELIMINARY_ASSESSMENT_ACC gets this second card. It is a fixed title and a fixed text
    // from resources, with no model data.
    if (model.myLVCareStatus == RepairStatusUiModel.PRELIMINARY_ASSESSMENT_ACC) {
        Text(
            text = stringResource(id = CoreR.string.dr_prass_card2_title),
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing16
            ),
            color = theme.contentSubtleColor,
            style = theme.typography.labelXSRegular,
        )
        Text(
            text = stringResource(id = CoreR.string.dr_prass_card2_text3),
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing8
            ),
            color = theme.contentIntenseColor,
            style = theme.typography.labelXSRegular,
        )
    }

    // Every status reaching this composable shows the delivery address, except
    // PRELIMINARY_ASSESSMENT.
    if (model.myLVCareStatus != RepairStatusUiModel.PRELIMINARY_ASSESSMENT) {
        Text(
            text = stringResource(id = CoreR.string.dr_prass_card3_title),
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing16
            ),
            color = theme.contentSubtleColor,
            style = theme.typography.labelXSRegular,
        )
        // An address chosen in the view state wins when it is non-null and non-empty. Otherwise
        // the text is built from the model as "first last" on one line, followed by the formatted
        // shipping address on the next.
        Text(
            text = state.selectedAddressToDisplay.takeIf { !it.isNullOrEmpty() }
                ?: "${model.addressFirstName} ${model.addressLastName}\n${model.formatShippingAddress(context, appJson)}",
            modifier = Modifier.padding(start = theme.spacings.spacing16, top = theme.spacings.spacing8),
            color = theme.contentIntenseColor,
            style = theme.typography.labelXSRegular,
        )
        // The modify-address button needs two things: the status must be one of these eight, and
        // state.isRepairInteractionEnabled must be true. If either test fails, the button is not
        // composed at all.
        if (model.myLVCareStatus in arrayOf(
                RepairStatusUiModel.AWAITING_PAYMENT,
                RepairStatusUiModel.CONFIRM_ADDRESS,
                RepairStatusUiModel.PAYMENT_CONTACT,
                RepairStatusUiModel.PAYMENT_INITIATED,
                RepairStatusUiModel.PRELIMINARY_ASSESSMENT_ACC,
                RepairStatusUiModel.RECEIVED_AT_ATELIER,
                RepairStatusUiModel.REPAIR_IN_PROGRESS,
                RepairStatusUiModel.SHIPPING_TO_ATELIER
            ) && state.isRepairInteractionEnabled
        ) {
            // The whole model is handed to onModifyDelivery, so the caller receives the current
            // repair rather than just an id.
            LVButton(
                modifier = Modifier
                    .padding(
                        start = theme.spacings.spacing16,
                        end = theme.spacings.spacing16,
                        top = theme.spacings.spacing8
                    )
                    .fillMaxWidth(),
                configuration = theme.buttons.secondary,
                text = stringResource(id = CoreR.string.dr_modify_address_cta),
                onClick = { onModifyDelivery(model) },
            )
        }
    }

    // The contact link is hidden once the repair is DELIVERED_TO_CLIENT or HOME_DELIVERY.
    // DELIVERED_TO_CLIENT is one of the statuses the outer when routes here.
    if (model.myLVCareStatus != RepairStatusUiModel.DELIVERED_TO_CLIENT
        && model.myLVCareStatus != RepairStatusUiModel.HOME_DELIVERY
    ) {
        Row(
            modifier = Modifier
                .padding(start = theme.spacings.spacing16, top = theme.spacings.spacing32),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = theme.icons.info),
                contentDescription = "Contact an expert",
                modifier = Modifier.size(theme.dimens.dimens14)
            )
            // When transactionId is null, the click does nothing, because openContactPanel needs a
            // CareServiceTransactionIdUiModel.
            LVLinkPrimary(
                modifier = Modifier.padding(start = theme.spacings.spacing8),
                text = stringResource(id = CoreR.string.dr_prass_cta_contact),
                onClick = { model.transactionId?.let(openContactPanel) }
            )
        }
    }
}

/**
 * Body for REQUEST_SUBMITTED and UNDER_ASSESSMENT repairs. It shows appointment details depending
 * on how the request was made, then contact info, an optional product description and the contact
 * link.
 */
@Composable
private fun RepairInformationBeforeAssessment(
    model: CareServiceDetailUiModel,
    openContactPanel: (CareServiceTransactionIdUiModel) -> Unit,
) {
    // These are plain locals rather than remembered state. They are recomputed from model.origin
    // on every composition, so they always match the current model.
    var showAppointmentDetails = true
    var title = ""
    var schedule = ""

    // App-form origins hide the appointment rows. Call and video-call origins show a title chosen
    // by channel, plus the formatted appointment date and time.
    when (model.origin) {
        CareServiceOrigin.AppForm,
        CareServiceOrigin.CSC_APPFORM -> {
            showAppointmentDetails = false
        }

        CareServiceOrigin.Call,
        CareServiceOrigin.CSC_CALL -> {
            showAppointmentDetails = true
            title = stringResource(id = CoreR.string.dr_card1_call_appointment)
            // The same date parsing is used for phone and video-call appointments; only the title
            // resource differs.
            schedule = DateTimeUtils.parseRepairsAppointmentDate(model.appointmentDateTime)
        }

        CareServiceOrigin.VideoCall -> {
            showAppointmentDetails = true
            title = stringResource(id = CoreR.string.dr_card1_video_call_appointment)
            schedule = DateTimeUtils.parseRepairsAppointmentDate(model.appointmentDateTime)
        }
    }
    val theme = LVAppDalteTiaTheme
    if (showAppointmentDetails) {
        Text(
            text = title,
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing16
            ),
            color = theme.contentSubtleColor,
            style = theme.typography.labelXSRegular,
        )
        Text(
            text = schedule,
            modifier = Modifier.padding(start = theme.spacings.spacing16, top = theme.spacings.spacing8),
            color = theme.contentIntenseColor,
            style = theme.typography.labelXSRegular,
        )
    }

    // Contact info is always shown. Email and phone number are rendered as-is, each in its own
    // row.
    Text(
        text = stringResource(id = CoreR.string.dr_contact_info),
        modifier = Modifier.padding(
            start = theme.spacings.spacing16,
            top = theme.spacings.spacing16
        ),
        color = theme.contentSubtleColor,
        style = theme.typography.labelXSRegular,
    )
    Text(
        text = model.email,
        modifier = Modifier.padding(start = theme.spacings.spacing16, top = theme.spacings.spacing8),
        color = theme.contentIntenseColor,
        style = theme.typography.labelXSRegular,
    )
    Text(
        text = model.phoneNumber,
        modifier = Modifier.padding(start = theme.spacings.spacing16, top = theme.spacings.spacing8),
        color = theme.contentIntenseColor,
        style = theme.typography.labelXSRegular,
    )

    // The description heading and text appear only when productDescription has at least one
    // non-whitespace character. A blank description hides both.
    if (model.productDescription.isNotBlank()) {
        Text(
            text = stringResource(id = CoreR.string.dr_card3_sub_description),
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing16
            ),
            color = theme.contentSubtleColor,
            style = theme.typography.labelXSRegular,
        )
        Text(
            text = model.productDescription,
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing8
            ),
            color = theme.contentIntenseColor,
            style = theme.typography.labelXSRegular,
        )
    }

    // Same visibility rule as the contact link in RepairInformationAssessment. This row adds
    // bottom padding because it is the last element of this body.
    if (model.myLVCareStatus != RepairStatusUiModel.DELIVERED_TO_CLIENT
        && model.myLVCareStatus != RepairStatusUiModel.HOME_DELIVERY
    ) {
        Row(
            modifier = Modifier
                .padding(
                    start = theme.spacings.spacing16,
                    top = theme.spacings.spacing32,
                    bottom = theme.spacings.spacing16
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = theme.icons.info),
                contentDescription = "Contact an expert",
                modifier = Modifier.size(theme.dimens.dimens14)
            )
            LVLinkPrimary(
                modifier = Modifier.padding(start = theme.spacings.spacing8),
                text = stringResource(id = CoreR.string.dr_prass_cta_contact),
                onClick = { model.transactionId?.let(openContactPanel) },
            )
        }
    }
}

/**
 * Body for store care services. It shows the updated and original restitution dates, then an
 * optional price block.
 */
@Composable
private fun RepairInformationStoreCareService(
    inAppDispatch: InAppDispatch,
    model: CareServiceDetailUiModel,
    onInfoClick: () -> Unit
) {
    val theme = LVAppDalteTiaTheme
    // The title takes weight 1f, so the help icon is pushed to the end of the row whatever the
    // title's length.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = stringResource(id = CoreR.string.care_services_restitution_date_updated),
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = theme.spacings.spacing16,
                    top = theme.spacings.spacing16
                ),
            color = theme.contentSubtleColor,
            style = theme.typography.labelXSRegular,
        )
        // The help icon is the only tappable element in this body. Its taps go through
        // clickableOnce to onInfoClick.
        Icon(
            painter = painterResource(id = theme.icons.info),
            contentDescription = "Help icon",
            modifier = Modifier.padding(
                top = theme.spacings.spacing16,
                end = theme.spacings.spacing16
            ).size(theme.dimens.dimens20).clickableOnce(onClick = { onInfoClick() }),
        )
    }
    // The updated date is shown only when it is non-empty and differs from deliveryDate. If the
    // two strings are equal, only the original date below appears, under its own label.
    if (model.updatedDeliveryDate.isNotEmpty() && model.deliveryDate != model.updatedDeliveryDate) {
        Text(
            text = DateTimeUtils.parseRepairsDeliveryDate(
                inAppDispatch,
                model.updatedDeliveryDate,
                format = FormatStyle.FULL
            ),
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing8
            ),
            color = theme.contentIntenseColor,
            style = theme.typography.labelXSRegular,
        )
    }
    // The original delivery date is always rendered, whether or not an updated date exists.
    Text(
        text = stringResource(id = CoreR.string.original_date),
        modifier = Modifier.padding(start = theme.spacings.spacing16, top = theme.spacings.spacing16),
        color = theme.contentSubtleColor,
        style = theme.typography.labelXSRegular,
    )
    Text(
        text = DateTimeUtils.parseRepairsDeliveryDate(
            inAppDispatch,
            model.deliveryDate,
            format = FormatStyle.FULL
        ),
        modifier = Modifier.padding(start = theme.spacings.spacing16, top = theme.spacings.spacing8),
        color = theme.contentIntenseColor,
        style = theme.typography.labelXSRegular,
    )

    // Both price strings start empty. Any status path that does not assign them leaves the price
    // section hidden, because of the isNotEmpty check below.
    var updatedPrice = ""
    var priceTitle = ""
    // HISTORY and DROPPED_IN_STORE never show a price. For other statuses, assessment shows
    // totalAmount titled dr_prass_card1_title, and ongoing shows totalAmountUpdated (or
    // totalAmount when it is null) titled updated_cost.
    if (model.myLVCareStatus != RepairStatusUiModel.HISTORY) {
        if (model.myLVCareStatus != RepairStatusUiModel.DROPPED_IN_STORE) {
            if (model.myLVCareStatus.isAssessmentStatus) {
                updatedPrice = PriceHelper.formatPrice(
                    inAppDispatch,
                    model.currencyCode,
                    model.totalAmount
                )
                priceTitle = stringResource(id = CoreR.string.dr_prass_card1_title)
            } else if (model.myLVCareStatus.isOngoingStatus) {
                val convertedPrice = model.totalAmountUpdated ?: model.totalAmount
                updatedPrice = PriceHelper.formatPrice(
                    inAppDispatch,
                    model.currencyCode,
                    convertedPrice
                )
                priceTitle = stringResource(id = CoreR.string.updated_cost)
            }
        }
    }
    // Whether the section shows depends only on the formatted price text. A non-empty priceTitle
    // with an empty price still hides both rows.
    if (updatedPrice.isNotEmpty()) {
        Text(
            text = priceTitle,
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing16
            ),
            color = theme.contentSubtleColor,
            style = theme.typography.labelXSRegular,
        )
        Text(
            text = updatedPrice,
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing8
            ),
            color = theme.contentIntenseColor,
            style = theme.typography.labelXSRegular,
        )
    }
}

@Preview
@Composable
private fun RepairInformationPreview() {
    LVAppDalteTiaTheme { }
}
