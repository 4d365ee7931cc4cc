/*
 * Draws the assessment card on a repair detail screen: a title that depends on the status, one row
 * per care service item, a total row and an info note, separated by padded dividers.
 * AssessmentInformation reads a CareServiceDetailUiModel and the status extension properties to
 * pick which title and which total to show. It formats every price through PriceHelper with the
 * detail's currency code and passes each item's name, quantity and price to AssessmentItem.
 * Nothing is drawn for STORE_CARE_SERVICE records or while the status is REQUEST_SUBMITTED. All
 * colours, spacings and type styles come from LVAppDalteTiaTheme.instance.
 */
package com.lanteren.android.presentation.screen.repairs.detail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.borderThinColor
import app.ui.remember.clipRadius8
import app.ui.remember.paddingSpacing16
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel
import com.lanteren.android.presentation.screen.cyletra.models.isAssessmentStatus
import com.lanteren.android.presentation.screen.cyletra.models.isOngoingStatus
import com.lanteren.android.presentation.screen.cyletra.models.isPaymentOrShippingStatus
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel
import com.lanteren.android.presentation.utils.PriceHelper
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.repair.RepairType
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Divider with 16 insets on both sides and a 32 gap above but none below, so the section that
 * follows must supply its own top padding.
 */
@Composable
private fun AssessmentDivider() {
    val appTheme = LVAppDalteTiaTheme.instance
    HorizontalDivider(
        color = borderThinColor(appTheme),
        modifier = Modifier.padding(
            start = appTheme.spacings.spacing16,
            end = appTheme.spacings.spacing16,
            top = appTheme.spacings.spacing32,
        )
    )
}

@Composable
fun AssessmentInformation(
    inAppDispatch: InAppDispatch,
    repairDetail: CareServiceDetailUiModel
) {
    // Returning here makes the composable emit nothing at all, not even the empty card background.
    if (repairDetail.recordType == RepairType.STORE_CARE_SERVICE ||
        repairDetail.myLVCareStatus == RepairStatusUiModel.REQUEST_SUBMITTED) {
        return
    }

    val theme = LVAppDalteTiaTheme.instance

    Column(
        modifier = clipRadius8(theme, paddingSpacing16(theme, Modifier))
            .background(surfaceExtraLightColor(theme)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Assessment Title
        var assessmentTitle = ""
        // The payment or shipping check runs first, so a status that also appears in the
        // preliminary list below gets the final-assessment title. Any other status leaves the
        // title empty, but the Text is still composed and keeps its padding.
        if (repairDetail.myLVCareStatus.isPaymentOrShippingStatus) {
            assessmentTitle = stringResource(CoreR.string.dr_mylv_final_assessment_title)
        } else if (repairDetail.myLVCareStatus in listOf(
                RepairStatusUiModel.PRELIMINARY_ASSESSMENT,
                RepairStatusUiModel.PRELIMINARY_ASSESSMENT_ACC,
                RepairStatusUiModel.RECEIVED_AT_ATELIER,
                RepairStatusUiModel.SHIPPED_FROM_EHUB,
                RepairStatusUiModel.SHIPPING_TO_ATELIER,
                RepairStatusUiModel.UNDER_ASSESSMENT
            )) {
            assessmentTitle = stringResource(CoreR.string.dr_prass_card1_title)
        }
        Text(
            text = assessmentTitle,
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing16,
            ),
            color = contentIntenseColor(theme),
            style = theme.typography.labelMRegular
        )

        AssessmentDivider()

        // Each item shows updatedPrice when it is non-null and initialPrice otherwise. For the
        // listed payment, repair and shipping statuses the price is still formatted but passed
        // with hidePrice set, so AssessmentItem leaves it out. With no items, this block and its
        // divider are skipped, leaving one divider between the title and the total.
        if (repairDetail.careServicesItems.isNotEmpty()) {
            // Assessment Items
            repairDetail.careServicesItems.forEach { item ->
                AssessmentItem(
                    name = item.instructionNameICONiCS,
                    quantity = item.quantity,
                    price = PriceHelper.formatPrice(
                        inAppDispatch,
                        repairDetail.currencyCode,
                        item.updatedPrice ?: item.initialPrice
                    ),
                    hidePrice = repairDetail.myLVCareStatus in listOf(
                        RepairStatusUiModel.AWAITING_PAYMENT,
                        RepairStatusUiModel.CONFIRM_ADDRESS,
                        RepairStatusUiModel.DELIVERED_TO_CLIENT,
                        RepairStatusUiModel.PAYMENT_CONFIRMED,
                        RepairStatusUiModel.PAYMENT_CONTACT,
                        RepairStatusUiModel.PAYMENT_INITIATED,
                        RepairStatusUiModel.REPAIR_IN_PROGRESS,
                        RepairStatusUiModel.SHIPPING,
                        RepairStatusUiModel.SHIPPING_IN_PREPARATION
                    )
                )
            }


            // Closes the item list; it is drawn only when there are items, so dividers never
            // appear twice in a row.
            AssessmentDivider()
        }

        // Total Row
        Row(
            modifier = Modifier
                .padding(
                    start = theme.spacings.spacing16,
                    end = theme.spacings.spacing16,
                    top = theme.spacings.spacing32
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) lets the label take the remaining width, which pushes the price text to
            // the end of the row.
            Text(
                text = stringResource(CoreR.string.dr_prass_total),
                modifier = Modifier.weight(1f),
                color = contentIntenseColor(theme),
                style = theme.typography.labelXSRegular
            )
            var price = ""
            // Assessment statuses show the original totalAmount. Ongoing statuses prefer
            // totalAmountUpdated and fall back to totalAmount when it is null. Any status in
            // neither group leaves the price empty, while the Total label is still shown. The
            // assessment check wins if a status belongs to both groups.
            if (repairDetail.myLVCareStatus.isAssessmentStatus) {
                price = PriceHelper.formatPrice(
                    inAppDispatch,
                    repairDetail.currencyCode,
                    repairDetail.totalAmount
                )
            } else if (repairDetail.myLVCareStatus.isOngoingStatus) {
                price = PriceHelper.formatPrice(
                    inAppDispatch,
                    repairDetail.currencyCode,
                    repairDetail.totalAmountUpdated ?: repairDetail.totalAmount
                )
            }
            Text(
                text = price,
                color = contentIntenseColor(theme),
                style = theme.typography.labelXSRegular
            )
        }

        AssessmentDivider()


        // Info Row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = theme.spacings.spacing16,
                    end = theme.spacings.spacing16,
                    top = theme.spacings.spacing32,
                    bottom = theme.spacings.spacing16
                )
                .background(surfaceLightColor(theme)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The icon and the text beside it both use a top padding of 16, so their tops line up
            // inside the row.
            Icon(
                painter = painterResource(theme.icons.info),
                contentDescription = "Info",
                modifier = Modifier
                    .padding(start = theme.spacings.spacing16, top = theme.spacings.spacing16)
                    .size(theme.dimens.dimens14)
            )

            // Fixed explanatory note taken from string resources; it does not depend on the status
            // or on the items.
            Text(
                text = stringResource(
                    CoreR.string.dr_prass_com
                ),
                modifier = Modifier.padding(
                    start = theme.spacings.spacing12,
                    top = theme.spacings.spacing16,
                    end = theme.spacings.spacing16,
                    bottom = theme.spacings.spacing16
                ),
                color = contentIntenseColor(theme),
                style = theme.typography.labelXSRegular
            )
        }
    }
}

/**
 * Single line of the assessment list: a title that takes the free width, followed by an optional
 * price aligned to the end.
 */
@Composable
fun AssessmentItem(
    name: String?,
    quantity: Int?,
    price: String?,
    hidePrice: Boolean = false
) {
    val theme = LVAppDalteTiaTheme.instance
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = theme.spacings.spacing16, end = theme.spacings.spacing16, top = theme.spacings.spacing16),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A null name becomes an empty title, so the row still renders and keeps its height.
        var title: String = name ?: ""
        // The quantity is shown only when it is greater than one. For example, 3 adds a formatted
        // quantity suffix, while 1, 0, a negative value or null leave the name on its own.
        val nQuantity: Int? = if(quantity != null && quantity > 1) quantity else null
        nQuantity?.let {
            // The resource string is used as the format pattern with the quantity as its single
            // argument, joined to the name by one space.
            title += " " + String.format(
                format = stringResource(CoreR.string.dr_preliminary_assessment_item_number),
                args = *arrayOf(it)
            )
        }

        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = contentSubtleColor(theme),
            style = theme.typography.labelXSRegular
        )
        // When hidePrice is true, the price Text is not composed at all, so the weighted title
        // fills the whole row. A null price shows as empty text.
        if(!hidePrice) {
            Text(
                text = price ?: "",
                color = contentIntenseColor(theme),
                style = theme.typography.labelXSRegular
            )
        }
    }
}
