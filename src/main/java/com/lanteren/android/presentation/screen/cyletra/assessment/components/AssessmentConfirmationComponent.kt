/*
 * Renders a scrollable confirmation screen for a finished assessment, made of a header, a summary
 * card and a contact card. AssessmentConfirmationComponent is the public entry: it hands its view
 * state, the pre-formatted total and the address and care-service callbacks to the private card.
 * The card reads the assessment, the date locale and the selected shipping address from that same
 * AssessmentViewState. The e-mail action is wrapped so that it forwards the assessment's
 * transaction id, and it does nothing when there is no id. All text comes from CoreR string
 * resources, and all styling comes from LVAppDalteTiaTheme.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import app.ui.remember.paddingSpacing16
import app.ui.remember.borderThinColor
import app.ui.remember.clipRadius4Modifier
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.screen.account.addressbook.AddressHelper
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState
import com.lanteren.android.presentation.screen.repairs.components.RepairContactCard
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.resources.phrase.CoreR
import java.time.format.FormatStyle

/**
 * Lays out the summary card from top to bottom: id heading, creation date row, amount and repair
 * list, divider, cost-estimation text, return address, and the two action buttons. A missing
 * assessment does not stop rendering, because every field falls back to an empty string.
 */
@Composable
private fun AssessmentConfirmationCard(
    viewState: AssessmentViewState,
    formattedAmount: String,
    onModifyAddressClicked: () -> Unit,
    onGoToCareServiceClicked: () -> Unit,
) {
    // Read once at composable scope so the address formatting further down can pass a Context to
    // AddressHelper.
    val context = LocalContext.current
    // Padding is applied before the clip and background, so it acts as an outer margin and the
    // rounded background is inset by 16 on each side. Swapping the order would paint the
    // background under the margin.
    Box(
        modifier = Modifier
            .paddingSpacing16()
            .fillMaxWidth()
            .clipRadius4Modifier()
            .background(surfaceExtraLightColor(LVAppDalteTiaTheme))
    ) {
        // This second padding spaces the content inside the coloured background, separate from the
        // card's outer margin.
        Column(Modifier.paddingSpacing16()) {
            // The assessment can be null, so each read below goes through a safe call with an
            // empty-string fallback.
            val assessment = viewState.assessment
            // Assessment id
            Text(
                text = stringResource(CoreR.string.dr_prass_repair, assessment?.transactionId ?: ""),
                style = LVAppDalteTiaTheme.typography.headingS,
                color = contentIntenseColor(LVAppDalteTiaTheme),
                modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing8)
            )

            // Assessment Date
            val assessmentDate = DateTimeUtils.formatDateForLocale(
                locale = viewState.inAppDispatch.dateTimeFormatLocale,
                date = assessment?.createdDate,
                pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                format = FormatStyle.FULL
            ) ?: ""

            // The date shown here is the assessment's createdDate, parsed with the ISO-style
            // pattern above and printed in FormatStyle.FULL for the dispatch locale. When
            // formatDateForLocale returns null, the value text is empty and only the label shows.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing24)
            ) {
                Text(
                    text = stringResource(CoreR.string.dr_repair_date),
                    style = LVAppDalteTiaTheme.typography.labelXSRegular,
                    color = contentSubtleColor(LVAppDalteTiaTheme)
                )
                // The weighted spacer takes the leftover width, which pushes the date text to the
                // row's end, opposite the label.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = assessmentDate,
                    style = LVAppDalteTiaTheme.typography.labelXSRegular,
                    color = contentIntenseColor(LVAppDalteTiaTheme)
                )
            }

            // Repairs & Prices
            Text(
                text = stringResource(CoreR.string.dr_prass_card1_title),
                style = LVAppDalteTiaTheme.typography.labelMRegular,
                color = contentIntenseColor(LVAppDalteTiaTheme),
                modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing8)
            )
            // Shown exactly as the caller formatted it; no currency or number formatting happens
            // in this file.
            Text(
                text = formattedAmount,
                style = LVAppDalteTiaTheme.typography.labelXSRegular,
                color = contentSubtleColor(LVAppDalteTiaTheme),
                modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing8)
            )
            // Joins the repair names into one sentence. For items A, B and C the result is "A, B,
            // C."; a single item gives "A."; an empty list appends nothing and yields "". A null
            // assessment or null list also yields "".
            val repairs = assessment?.careServicesItems?.let { careServicesItems ->
                buildString {
                    // The separator depends on position. With size 3, indices 0 and 1 satisfy
                    // index + 1 != 3 and get ", ", while index 2 gets the closing ".".
                    careServicesItems.forEachIndexed { index, it ->
                        // Comma separate the repairs unless it's the last item in which we have a period
                        val separator = if (index + 1 != careServicesItems.size) ", " else "."
                        // Each name is immediately followed by its separator, so no trailing comma
                        // is ever left to trim.
                        append("${it.instructionNameICONiCS}$separator")
                    }
                }
            } ?: ""
            // Rendered even when the list is empty, which leaves an empty text under the amount.
            Text(
                text = repairs,
                style = LVAppDalteTiaTheme.typography.labelXSRegular,
                color = contentIntenseColor(LVAppDalteTiaTheme)
            )

            // Divider
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = LVAppDalteTiaTheme.spacings.spacing24),
                color = borderThinColor(LVAppDalteTiaTheme)
            )

            // Cost Estimation
            Text(
                text = stringResource(CoreR.string.dr_prass_card2_title),
                style = LVAppDalteTiaTheme.typography.labelXSRegular,
                color = contentSubtleColor(LVAppDalteTiaTheme),
                modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing8)
            )
            // Fixed resource text with no data from the view state; its larger bottom padding
            // separates the estimate from the address section.
            Text(
                text = stringResource(CoreR.string.dr_prass_card2_text3),
                style = LVAppDalteTiaTheme.typography.labelXSRegular,
                color = contentIntenseColor(LVAppDalteTiaTheme),
                modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing32)
            )

            // Return Shipping Address
            Text(
                text = stringResource(CoreR.string.dr_prass_card3_title),
                style = LVAppDalteTiaTheme.typography.labelXSRegular,
                color = contentSubtleColor(LVAppDalteTiaTheme),
                modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing8)
            )

            // The description and formatted address render only when an address is selected.
            // Otherwise just the section title stays, followed by the spacer and buttons.
            viewState.selectedShippingAddress?.let { shippingAddress ->
                val rawAddress = shippingAddress.run {
                    // Nullable address parts are replaced with "" before formatting, while first
                    // name, last name, city and region code are passed as they are. realTitle is
                    // always "".
                    AddressHelper.formatAddress(
                        context = context,
                        json = appJson,
                        inAppDispatch = viewState.inAppDispatch,
                        firstName = firstName,
                        lastName = lastName,
                        addressOne = address1 ?: "",
                        addressTwo = address2 ?: "",
                        addressThree = address3 ?: "",
                        city = city,
                        regionCodeIso31661Alpha2 = regionCodeIso31661Alpha2,
                        state = state ?: "",
                        postalCode = postalCode ?: "",
                        county = county ?: "",
                        realTitle = ""
                    )
                }
                // The address description sits above the formatted address and falls back to ""
                // when null.
                Text(
                    text = shippingAddress.description ?: "",
                    style = LVAppDalteTiaTheme.typography.labelXSRegular,
                    color = contentIntenseColor(LVAppDalteTiaTheme)
                )
                // Only the formatted address carries bottom padding, so the description and the
                // address read as one block.
                Text(
                    text = rawAddress,
                    style = LVAppDalteTiaTheme.typography.labelXSRegular,
                    color = contentIntenseColor(LVAppDalteTiaTheme),
                    modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing8)
                )
            }

            // This fixed gap comes before the buttons whether or not an address was rendered.
            Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing32))

            // Actions
            LVButton(
                configuration = LVAppDalteTiaTheme.buttons.secondary,
                text = stringResource(CoreR.string.dr_card1_modify),
                onClick = onModifyAddressClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = LVAppDalteTiaTheme.spacings.spacing16)
            )
            // The primary care-service button is placed last, below the secondary modify button,
            // and fills the card width.
            LVButton(
                configuration = LVAppDalteTiaTheme.buttons.primary,
                text = stringResource(CoreR.string.dr_cta_open_care_service),
                onClick = onGoToCareServiceClicked,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Public screen entry. totalAmount, modifyAddress and goToCareService are passed straight to the
 * summary card. The call and e-mail callbacks are routed to the contact card, with e-mail adapted
 * to receive the transaction id.
 */
@Composable
fun AssessmentConfirmationComponent(
    viewState: AssessmentViewState,
    totalAmount: String,
    onCallButtonClicked: () -> Unit,
    onEmailButtonClicked: (CareServiceTransactionIdUiModel) -> Unit,
    modifyAddress: () -> Unit,
    goToCareService: () -> Unit,
) {
    // The vertical scroll lets the header and both cards exceed the screen height.
    // rememberScrollState keeps the scroll position across recompositions.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        // Header
        Text(
            text = stringResource(CoreR.string.dr_confimation_title),
            style = LVAppDalteTiaTheme.typography.headingS,
            color = contentIntenseColor(LVAppDalteTiaTheme),
            modifier = Modifier.padding(
                start = LVAppDalteTiaTheme.spacings.spacing16,
                end = LVAppDalteTiaTheme.spacings.spacing16,
                top = LVAppDalteTiaTheme.spacings.spacing16
            )
        )

        // Assessment card
        AssessmentConfirmationCard(
            viewState = viewState,
            formattedAmount = totalAmount,
            onModifyAddressClicked = modifyAddress,
            onGoToCareServiceClicked = goToCareService
        )

        // Contact card
        Box(
            modifier = Modifier
                .paddingSpacing16()
                .fillMaxWidth()
                .clipRadius4Modifier()
                .background(surfaceExtraLightColor(LVAppDalteTiaTheme))
        ) {
            // The contact card repeats the summary card's margin, clip, background and inner
            // padding, so both cards look alike.
            Column(Modifier.paddingSpacing16()) {
                Text(
                    text = stringResource(CoreR.string.dr_contact_info_title),
                    style = LVAppDalteTiaTheme.typography.headingS,
                    color = contentIntenseColor(LVAppDalteTiaTheme),
                    modifier = Modifier
                        .padding(bottom = LVAppDalteTiaTheme.spacings.spacing16)
                )
                // Passes the assessment's transaction id to the e-mail action
                val onEmailCallback: () -> Unit = remember(viewState, onEmailButtonClicked) {
                    { viewState.assessment?.transactionId?.let(onEmailButtonClicked) }
                }
                // The remembered wrapper is rebuilt only when viewState or onEmailButtonClicked
                // changes, so RepairContactCard receives a stable lambda between other
                // recompositions. The phone number comes from cyleTraConfig.contactNumber, and the
                // call callback is passed through unchanged.
                RepairContactCard(
                    contactPhoneNumber = viewState.cyleTraConfig.contactNumber,
                    onCallButtonClicked = onCallButtonClicked,
                    onEmailButtonClicked = onEmailCallback
                )
            }
        }
    }
}

@Preview
@Composable
private fun AssessmentConfirmationComponentPreview() = LVAppDalteTiaTheme {
}
