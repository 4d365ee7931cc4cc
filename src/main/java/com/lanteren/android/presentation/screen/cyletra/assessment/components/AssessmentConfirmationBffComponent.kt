/*
 * Renders a scrollable confirmation screen for an assessment: a heading, a summary card built from
 * the view state, and a contact box with call and email actions. The public composable passes the
 * view state and the address and care service callbacks to a private card composable. It keeps the
 * call and email actions for the contact box it draws itself. The card reads the care service, its
 * assessment price and items, and the selected shipping address, and shows an empty string
 * wherever a value is missing. The code keeps no state of its own beyond the scroll position and
 * one remembered email lambda.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import app.ui.remember.borderThinColor
import app.ui.remember.clipRadius4Modifier
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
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
import androidx.compose.ui.unit.dp
import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.screen.account.addressbook.AddressHelper
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffViewState
import com.lanteren.android.presentation.screen.repairs.components.RepairContactCard
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.resources.phrase.CoreR
import java.time.format.FormatStyle

/**
 * Draws the whole confirmation screen and sends each user action out through the callbacks it
 * receives. Only the email callback gets an argument, the care service transaction id taken from
 * the view state.
 */
@Composable
fun AssessmentConfirmationBffComponent(
    viewState: AssessmentBffViewState,
    onCallButtonClicked: () -> Unit,
    onEmailButtonClicked: (careServiceTransactionId: CareServiceTransactionIdUiModel) -> Unit,
    modifyAddress: () -> Unit,
    goToCareService: () -> Unit,
) {
    val theme = LVAppDalteTiaTheme

    // Scrolling is on the outer column, so the heading, the card and the contact box scroll
    // together as one page.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The bottom padding is zero because the card below brings its own outer padding, which
        // already spaces it from the heading.
        Text(
            text = stringResource(id = CoreR.string.dr_confimation_title),
            color = theme.colors.contentIntenseColor,
            style = theme.typography.headingS,
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing16,
                end = theme.spacings.spacing16,
                bottom = 0.dp
            )
        )
        // Only the address and care service callbacks reach the card; the call and email callbacks
        // stay with the contact box below.
        AssessmentConfirmationBffCard(
            viewState,
            modifyAddress,
            goToCareService
        )
        // Padding comes before the clip and background, so it acts as an outer margin and only the
        // inner area gets the rounded light surface.
        Box(
            modifier = Modifier
                .padding(LVAppDalteTiaTheme.spacings.spacing16)
                .fillMaxWidth()
                .clipRadius4Modifier()
                .background(theme.colors.surfaceExtraLightColor),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(CoreR.string.dr_contact_info_title),
                    color = theme.colors.contentIntenseColor,
                    style = theme.typography.headingS,
                    modifier = Modifier.padding(bottom = theme.spacings.spacing16)
                )

                val contactNumber = viewState.cyleTraConfig.contactNumber
                // Keyed on the view state and the email callback, so the lambda is rebuilt when
                // either changes. When the care service or its transaction id is null, tapping
                // email does nothing.
                val onCareServiceTransactionEmailButtonClicked: () -> Unit =
                    remember(viewState, onEmailButtonClicked) {
                        { viewState.careService?.transactionId?.let { onEmailButtonClicked(it) } }
                    }

                // The contact card receives a lambda with no arguments, so the transaction id is
                // resolved here rather than inside the card.
                RepairContactCard(
                    contactPhoneNumber = contactNumber,
                    onCallButtonClicked = onCallButtonClicked,
                    onEmailButtonClicked = onCareServiceTransactionEmailButtonClicked
                )
            }
        }
    }
}

/**
 * Lays out the summary card from top to bottom: reference heading, date row, price, service items,
 * a divider, an info text, the shipping address and two action buttons.
 */
@Composable
private fun AssessmentConfirmationBffCard(
    assessmentViewState: AssessmentBffViewState,
    modifyAddress: () -> Unit,
    goToCareService: () -> Unit,
) {
    // The Android context is read here because the address formatter needs it further down.
    val context = LocalContext.current
    val theme = LVAppDalteTiaTheme
    Box(
        modifier = Modifier
            .padding(LVAppDalteTiaTheme.spacings.spacing16)
            .fillMaxWidth()
            .clipRadius4Modifier()
            .background(theme.colors.surfaceExtraLightColor),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The transaction id is filled into the heading's format string; with no care service,
            // an empty string is used and the heading still shows.
            Text(
                text = stringResource(
                    CoreR.string.dr_prass_repair,
                    assessmentViewState.careService?.transactionId?.value ?: ""
                ),
                color = theme.colors.contentIntenseColor,
                style = theme.typography.headingS,
                modifier = Modifier.padding(bottom = theme.spacings.spacing8)
            )

            Row(
                modifier = Modifier.padding(bottom = theme.spacings.spacing24),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = CoreR.string.dr_repair_date),
                    color = theme.colors.contentSubtleColor,
                    style = theme.typography.labelXSRegular
                )

                // The weighted spacer takes up the leftover width, which pushes the date value to
                // the end of the row, opposite its label.
                Spacer(Modifier.weight(1f))

                // The creation date is already formatted for display by the detail mapper; a
                // missing care service shows an empty string and the row keeps its label.
                Text(
                    text = assessmentViewState.careService?.creationDate ?: "",
                    color = theme.colors.contentIntenseColor,
                    style = theme.typography.labelXSRegular
                )
            }

            // Price section: a fixed title followed by the assessment price string from the view
            // state.
            Text(
                text = stringResource(CoreR.string.dr_prass_card1_title),
                color = theme.colors.contentIntenseColor,
                style = theme.typography.labelMRegular,
                modifier = Modifier.padding(bottom = theme.spacings.spacing8)
            )

            // Any null link in the care service → assessment → price chain leaves this line empty,
            // but it keeps its bottom padding.
            Text(
                text = assessmentViewState.careService?.assessment?.price?.price ?: "",
                color = theme.colors.contentSubtleColor,
                style = theme.typography.labelXSRegular,
                modifier = Modifier.padding(bottom = theme.spacings.spacing8)
            )

            // Instructions joined with ", " and terminated by "."
            var serviceItems = ""
            // For example, items with instructions "A", "B" and "C" give "A, B, C.", and a single
            // item "A" gives "A.". A null or empty list leaves the text empty.
            assessmentViewState.careService?.assessment?.items?.forEachIndexed { index, item ->
                serviceItems += item.instruction + if (index + 1 != assessmentViewState.careService.assessment.items.size) ", " else "."
            }

            Text(
                text = serviceItems,
                color = theme.colors.contentIntenseColor,
                style = theme.typography.labelXSRegular
            )

            // The vertical padding sits inside the divider's modifier, giving 24 units of space
            // above and below the line.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = theme.spacings.spacing24),
                color = theme.colors.borderThinColor
            )

            // These two texts come only from string resources and do not depend on the view state.
            Text(
                text = stringResource(id = CoreR.string.dr_prass_card2_title),
                color = theme.colors.contentSubtleColor,
                style = theme.typography.labelXSRegular,
                modifier = Modifier.padding(bottom = theme.spacings.spacing8)
            )
            Text(
                text = stringResource(id = CoreR.string.dr_prass_card2_text3),
                color = theme.colors.contentIntenseColor,
                style = theme.typography.labelXSRegular,
                modifier = Modifier.padding(bottom = theme.spacings.spacing32)
            )

            // The shipping address title always shows, even when the block below it is skipped.
            Text(
                text = stringResource(CoreR.string.dr_prass_card3_title),
                color = theme.colors.contentSubtleColor,
                style = theme.typography.labelXSRegular,
                modifier = Modifier.padding(bottom = theme.spacings.spacing8)
            )
            // With no selected shipping address, both the description and the formatted address
            // are left out.
            assessmentViewState.selectedShippingAddress?.let { shippingAddress ->
                Text(
                    text = shippingAddress.description ?: "",
                    color = theme.colors.contentIntenseColor,
                    style = theme.typography.labelXSRegular
                )
                // Nullable address fields are passed as empty strings, and realTitle is always
                // empty. The first name, last name, city and region code go through as they are,
                // along with the inAppDispatch flag from the view state and the shared appJson
                // instance.
                Text(
                    text = AddressHelper.formatAddress(
                        context = context,
                        json = appJson,
                        inAppDispatch = assessmentViewState.inAppDispatch,
                        firstName = shippingAddress.firstName,
                        lastName = shippingAddress.lastName,
                        addressOne = shippingAddress.address1 ?: "",
                        addressTwo = shippingAddress.address2 ?: "",
                        addressThree = shippingAddress.address3 ?: "",
                        city = shippingAddress.city,
                        regionCodeIso31661Alpha2 = shippingAddress.regionCodeIso31661Alpha2,
                        state = shippingAddress.state ?: "",
                        postalCode = shippingAddress.postalCode ?: "",
                        county = shippingAddress.county ?: "",
                        realTitle = ""
                    ),
                    color = theme.colors.contentIntenseColor,
                    style = theme.typography.labelXSRegular,
                    modifier = Modifier.padding(bottom = theme.spacings.spacing8)
                )
            }

            // This fixed gap keeps the buttons apart from the address, whether or not the address
            // is shown.
            Spacer(Modifier.height(theme.spacings.spacing32))

            // The secondary button calls modifyAddress. Its bottom padding spaces it from the
            // primary button below.
            LVButton(
                onClick = modifyAddress,
                configuration = theme.buttons.secondary,
                text = stringResource(id = CoreR.string.dr_card1_modify),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = theme.spacings.spacing16)
            )

            // The primary button calls goToCareService and closes the card.
            LVButton(
                onClick = goToCareService,
                configuration = theme.buttons.primary,
                text = stringResource(id = CoreR.string.dr_cta_open_care_service),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

@Composable
@Preview
private fun AssessmentConfirmationComponentBffPreview() {
    LVAppDalteTiaTheme {

    }
}
