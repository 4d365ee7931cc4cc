/*
 * Shows the confirmation page of a distant repair request, with a header card, the shipping
 * address, a confirm button and a contact card. The public entry composable takes state from the
 * view model, starts two one-time loads and passes the collected state and callbacks to a
 * stateless screen. That screen splits the state across a details section, whose header derives
 * its title, request type and creation date from the assessment, and a contact section that works
 * only from a phone number string. Every user action is sent back through the caller's lambdas,
 * and nothing here changes the state directly.
 */
package com.lanteren.android.presentation.screen.repairs.components

import app.ui.remember.borderThinColor
import app.ui.remember.clipRadius4Modifier
import app.ui.remember.paddingSpacing16
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.runtime.collectAsState
import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModel
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.formatShippingAddress
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.repair.RepairType
import com.lanteren.foundation.resources.phrase.CoreR
import java.time.format.FormatStyle

/**
 * Shipping confirmation screen of a distant repair request.
 */
@Suppress("FunctionName")
@Composable
fun RepairShippingConfirmationComposable(
    viewModel: DistantRepairAssessmentViewModel,
    careServiceId: CareServiceIdUiModel?,
    onBackPressed: () -> Unit,
    onCallButtonClicked: (String) -> Unit,
    onEmailButtonClicked: () -> Unit,
    onConfirmClicked: () -> Unit,
    goToCareServices: () -> Unit,
) {
    // The system back gesture goes to the care services list, while the top bar's back arrow calls
    // onBackPressed, so the two back paths can lead to different places.
    BackHandler { goToCareServices() }

    // Keyed on Unit, this effect runs once when the composable enters composition and is not
    // restarted on recomposition; the with scope lets orEmpty resolve on the nullable
    // careServiceId, so a null id still yields a value to pass on.
    LaunchedEffect(Unit) {
        viewModel.updateAddressId(with(CareServiceIdUiModel) { careServiceId.orEmpty() }.value)
    }

    // A second one-time effect, launched after the address update in declaration order, that asks
    // the view model to load the assessment detail.
    LaunchedEffect(Unit) {
        viewModel.getAssessmentDetail()
    }

    // Reading value from collectAsState subscribes to the view model's state flow, so each new
    // emission recomposes this composable with fresh state.
    val viewState = viewModel.viewState.collectAsState().value

    // goToCareServices is not passed down; it is used only by the back handler above.
    RepairsShippingConfirmationScreen(
        viewState,
        onBackPressed,
        onCallButtonClicked,
        onEmailButtonClicked,
        onConfirmClicked,
    )
}

/**
 * Stateless rendering of the whole page from an AssessmentViewState, kept apart from the view
 * model so the preview can call it directly.
 */
@Suppress("FunctionName")
@Composable
private fun RepairsShippingConfirmationScreen(
    viewState: AssessmentViewState,
    onBackPressed: () -> Unit,
    onCallButtonClicked: (String) -> Unit,
    onEmailButtonClicked: () -> Unit,
    onConfirmClicked: () -> Unit,
) {
    val theme = LVAppDalteTiaTheme
    // The modifier order draws the background across the full size, including the scaffold
    // padding, and makes only the padded content scrollable.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(id = CoreR.string.dr_screen_title),
                onBackClick = onBackPressed,
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(theme.colors.sem.surfaceLight)
                .padding(innerPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // While loading, only the progress indicator is shown and every other section is left
            // out of composition.
            if (viewState.isLoading) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    ProgressView()
                }
            } else {
                Text(
                    text = stringResource(id = CoreR.string.dr_title_confirmation_page),
                    modifier = Modifier
                        .padding(horizontal = theme.spacings.spacing16, vertical = theme.spacings.spacing24),
                    color = theme.colors.sem.contentIntense,
                    style = theme.typography.headingM,
                )
                RepairsDetailsSection(
                    viewState,
                    onConfirmClicked,
                )
                // The contact number comes from the config and may be empty; ContactSection
                // substitutes a resource value in that case.
                ContactSection(viewState.cyleTraConfig.contactNumber, onCallButtonClicked, onEmailButtonClicked)
            }
        }
    }
}

/**
 * Card holding the repair header, the shipment text, the resolved address and the confirm button.
 */
@Suppress("FunctionName")
@Composable
private fun RepairsDetailsSection(
    viewState: AssessmentViewState,
    onConfirmClicked: () -> Unit,
) {
    val theme = LVAppDalteTiaTheme
    // Padding comes before the clip and the background, so the card is inset from the screen edges
    // and its fill takes the clipped shape.
    Column(
        modifier = Modifier
            .padding(horizontal = theme.spacings.spacing16)
            .clipRadius4Modifier()
            .background(theme.colors.sem.surfaceExtraLight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        RepairHeader(
            dispatch = viewState.inAppDispatch,
            model = viewState.assessment,
        )

        AddressConfirmationDivider(Modifier.padding(horizontal = theme.spacings.spacing16))

        Text(
            modifier = Modifier
                .padding(horizontal = theme.spacings.spacing16),
            text = stringResource(id = CoreR.string.dr_confirmation_page_title_shipment_details),
            color = theme.colors.sem.contentIntense,
            style = theme.typography.labelMRegular,
        )
        Text(
            modifier = Modifier.paddingSpacing16(),
            text = stringResource(id = CoreR.string.dr_confirmation_page_subtitle_shipment_details),
            color = theme.colors.sem.contentIntense,
            style = theme.typography.bodyS,
        )

        // Falls back to the care service address when no address was selected
        with(viewState) {
            // An empty selectedAddressToDisplay becomes null so the elvis falls back to the care
            // service's formatted address; for example, "" with a null careService gives null
            // overall, and the let then skips the address Text entirely.
            selectedAddressToDisplay.ifEmpty { null }
                ?: careService?.formatShippingAddress(LocalContext.current, appJson)
        }?.let {
            Text(
                modifier = Modifier.padding(horizontal = theme.spacings.spacing16),
                text = it,
                color = theme.colors.sem.contentIntense,
                style = theme.typography.bodyS,
            )
        }
        // The button is always enabled, so confirmation does not depend on whether an address line
        // was shown.
        LVButton(
            modifier = Modifier
                .padding(
                    start = theme.spacings.spacing16,
                    top = theme.spacings.spacing32,
                    end = theme.spacings.spacing16,
                    bottom = theme.spacings.spacing16,
                )
                .fillMaxWidth(),
            configuration = theme.buttons.primary,
            text = stringResource(id = CoreR.string.dr_cta_open_care_service),
            enabled = true,
            onClick = onConfirmClicked,
        )
    }
}

/**
 * Contact card with a call block and an email block, built only from the phone number and the two
 * callbacks.
 */
@Suppress("FunctionName")
@Composable
private fun ContactSection(phoneNumber: String, onCallButtonClicked: (String) -> Unit, onEmailButtonClicked: () -> Unit) {
    val theme = LVAppDalteTiaTheme

    // The same resolved string is both shown on the call button and handed to onCallButtonClicked,
    // so the number dialled always matches the label, including the resource fallback when the
    // config number is empty.
    val contactNumber = phoneNumber.ifEmpty { stringResource(id = CoreR.string.dr_contact_info_phone_number) }

    // Outer padding, then clip and background, then inner padding, so the card sits inset on the
    // page and its content is inset again inside the card.
    Column(
        modifier = Modifier
            .padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing16,
                end = theme.spacings.spacing16,
                bottom = theme.spacings.spacing24,
            )
            .clipRadius4Modifier()
            .background(theme.colors.sem.surfaceExtraLight)
            .padding(theme.spacings.spacing16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = CoreR.string.dr_contact_info_title),
            color = theme.colors.sem.contentIntense,
            style = theme.typography.headingS,
        )
        // Dividers here get only their own 24 vertical padding, with no horizontal inset, because
        // the card's inner padding already provides it.
        AddressConfirmationDivider()
        Text(
            text = stringResource(id = CoreR.string.dr_contact_info_subtitle_callus),
            color = theme.colors.sem.contentIntense,
            style = theme.typography.headingS,
        )
        Text(
            text = stringResource(id = CoreR.string.dr_contact_info_opening_hours),
            modifier = Modifier.padding(top = theme.spacings.spacing16),
            color = theme.colors.sem.contentIntense,
            style = theme.typography.bodyS,
        )
        LVButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = theme.spacings.spacing16),
            configuration = theme.buttons.secondary,
            text = contactNumber,
            onClick = { onCallButtonClicked(contactNumber) },
        )
        AddressConfirmationDivider()
        Text(
            text = stringResource(id = CoreR.string.dr_contact_info_subtitle_emailus),
            color = theme.colors.sem.contentIntense,
            style = theme.typography.headingS,
        )
        Text(
            text = stringResource(id = CoreR.string.dr_contact_info_mail_text),
            modifier = Modifier.padding(top = theme.spacings.spacing16),
            color = theme.colors.sem.contentIntense,
            style = theme.typography.bodyS,
        )
        LVButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = theme.spacings.spacing16),
            configuration = theme.buttons.secondary,
            text = stringResource(id = CoreR.string.dr_contact_info_mail_cta),
            onClick = onEmailButtonClicked,
        )
    }
}

/**
 * Header block of the repair card: a title banner, then label and value rows for the request type
 * and the creation date.
 */
@SuppressLint("StringFormatInvalid")
@Suppress("FunctionName")
@Composable
private fun RepairHeader(modifier: Modifier = Modifier, dispatch: InAppDispatch, model: CareServiceDetailUiModel?) {
    val theme = LVAppDalteTiaTheme
    // The context is captured so that getString can be called inside the plain if expression that
    // builds the title.
    val context = LocalContext.current
    Column(
        modifier = modifier.background(
            theme.colors.sem.surfaceExtraLight,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(theme.colors.sem.accent),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Title choice: a PRELIMINARY_ASSESSMENT or REQUEST_SUBMITTED status gives the plain
            // repair title, and otherwise an EMPTY transaction id also does; with a null model the
            // status check fails, the null transaction id makes the inner test false, and the
            // formatted title is built with "" as its argument.
            Text(
                text = if (model?.myLVCareStatus in arrayOf(RepairStatusUiModel.PRELIMINARY_ASSESSMENT, RepairStatusUiModel.REQUEST_SUBMITTED)) {
                    context.getString(CoreR.string.dr_repair)
                } else {
                    if (model?.transactionId?.let { it == CareServiceTransactionIdUiModel.EMPTY } == true) {
                        context.getString(CoreR.string.dr_repair)
                    } else {
                        context.getString(
                            CoreR.string.dr_prass_repair,
                            model?.transactionId ?: "",
                        )
                    }
                },
                modifier = Modifier.padding(theme.spacings.spacing16),
                color = theme.colors.sem.invertContentIntense,
                style = theme.typography.labelMRegular,
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) lets the label take the remaining width, which pushes the value text to
            // the end of the row.
            Text(
                text = stringResource(id = CoreR.string.dr_repair_type_of_request),
                color = theme.colors.sem.contentSubtle,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = theme.spacings.spacing16, top = theme.spacings.spacing16),
                style = theme.typography.labelXSRegular,
            )
            // Only DISTANT_CARE_SERVICE shows the online label; every other record type, and a
            // null model, shows the in-store label.
            Text(
                text = if (model?.recordType == RepairType.DISTANT_CARE_SERVICE) {
                    stringResource(id = CoreR.string.dr_mylv_repair_requested_online)
                } else {
                    stringResource(id = CoreR.string.dr_mylv_repair_requested_in_store)
                },
                modifier = Modifier.padding(top = theme.spacings.spacing16, end = theme.spacings.spacing16),
                color = theme.colors.sem.contentIntense,
                style = theme.typography.labelXSRegular,
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(id = CoreR.string.dr_repair_date_of_initiation),
                color = theme.colors.sem.contentSubtle,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = theme.spacings.spacing16, top = theme.spacings.spacing16),
                style = theme.typography.labelXSRegular,
            )
            // The creation date is parsed with the pattern given here and formatted in the long
            // style for the dispatch's locale; orEmpty turns a null result into blank text instead
            // of failing.
            Text(
                text = DateTimeUtils.formatDateForLocale(
                    dispatch.dateTimeFormatLocale,
                    model?.createdDate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    FormatStyle.LONG,
                ).orEmpty(),
                color = theme.colors.sem.contentIntense,
                modifier = Modifier.padding(top = theme.spacings.spacing16, end = theme.spacings.spacing16),
                style = theme.typography.labelXSRegular,
            )
        }
    }
}

/**
 * The 24 vertical padding is appended to the caller's modifier, so a caller's horizontal padding
 * is kept, as in the details section.
 */
@Composable
@Suppress("FunctionName")
private fun AddressConfirmationDivider(modifier: Modifier = Modifier) {
    val theme = LVAppDalteTiaTheme
    HorizontalDivider(
        modifier = modifier.padding(
            vertical = theme.spacings.spacing24,
        ),
        color = theme.borderThinColor,
    )
}

/**
 * The preview calls the stateless screen directly, so no view model is created and neither
 * launched effect runs.
 */
@Preview
@Composable
@Suppress("FunctionName")
private fun RepairsAddressConfirmationScreenPreview() {
    LVAppDalteTiaTheme {
        // The preview uses an AssessmentViewState with the mock dispatch, so it shows whichever branch that state's
        // isLoading selects, along with its default contact number and addresses.
        RepairsShippingConfirmationScreen(
            viewState = AssessmentViewState(inAppDispatch = inAppDispatchMock),
            onBackPressed = { },
            onCallButtonClicked = { },
            onEmailButtonClicked = { },
            onConfirmClicked = { },
        )
    }
}
