/*
 * Builds the repair detail screen from the repair view state and the assessment view state, and
 * passes user actions back out through the callbacks it is given. RepairsDetailScreen sets up the
 * Scaffold: a top bar with an optional contact icon, a bottom bar whose single button depends on
 * the repair status, scrolling main content, a modal bottom sheet and a loading overlay. The
 * screen owns the sheet's local state, which is which sheet screen is showing and the transaction
 * id chosen for the contact-expert sheet. Both main content callbacks and the bottom bar write
 * that state through openBottomSheet. RepairsDetailMainContent stacks the product image,
 * TitleHeader, the detail information, the optional follow-up and the assessment blocks, while
 * RepairsDetailBottomContent maps the status to one BottomButtonView.
 */
package com.lanteren.android.presentation.screen.repairs.detail.components

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.components.LVLoadingOverlay
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.compose.ContactUsIcon
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel
import com.lanteren.android.presentation.screen.cyletra.models.isPaymentOrShippingStatus
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.repair.RepairType
import com.lanteren.foundation.resources.phrase.CoreR
import java.time.format.FormatStyle

/**
 * Entry composable for the repair detail screen, driven by the state holders and callbacks passed
 * in. The contact-us sheet state comes from the caller, while the repair sheet state and the
 * selected sheet screen are remembered here. They therefore survive recomposition only while this
 * composable stays in the composition.
 */
@Suppress("LongMethod")
@Composable
fun RepairsDetailScreen(
    viewState: RepairsViewState,
    viewStateAssessment: AssessmentViewState,
    snackbarHostState: SnackbarHostState,
    fetchSelectedAddress: (addressLine: String, addressId: String) -> Unit,
    onBackPressed: () -> Unit,
    onRepairCancelled: () -> Unit,
    onModifyDelivery: (CareServiceDetailUiModel) -> Unit,
    onCancelClick: () -> Unit,
    onAcceptEstimateClick: (CareServiceIdUiModel) -> Unit,
    onTrackMyShipmentClick: (String) -> Unit,
    onConfirmAddressClick: () -> Unit,
    onCallButtonClicked: (String) -> Unit,
    onEmailButtonClicked: (CareServiceTransactionIdUiModel) -> Unit,
    contactUsUiModel: ContactUsUiModel,
    onContactUsSelected: (ContactUsMethod) -> Unit,
    contactUsBottomSheetState: LVModalBottomSheetState
) {
    // Sheet state used only by the repair sheet below; the contact-us sheet uses
    // contactUsBottomSheetState instead.
    val bottomSheetState: LVModalBottomSheetState = rememberLVModalBottomSheetState()
    // Which RepairDetailBottomSheetLayout screen to show; null means no sheet content is drawn,
    // even while the sheet is visible.
    val bottomSheetScreen = remember { mutableStateOf<BottomSheetScreen?>(null) }
    // Hides the sheet and then clears the screen, so the next open always starts from a fresh
    // selection.
    val closeBottomSheet: () -> Unit = {
        bottomSheetState.hide()
        bottomSheetScreen.value = null
    }
    // Sets the screen before showing the sheet, so the sheet's first frame already has content to
    // draw; reversing the order could compose the sheet while bottomSheetScreen is still null.
    val openBottomSheet: (BottomSheetScreen) -> Unit = { screen ->
        bottomSheetScreen.value = screen
        bottomSheetState.show()
    }
    // Transaction id for the contact-expert sheet. It is written only by the main content's email
    // callback and read only by the sheet layout as contactEmail.
    val selectedCareServiceTransactionId: MutableState<CareServiceTransactionIdUiModel?> = remember {
        mutableStateOf(null)
    }

    // This runs as an effect keyed on isRepairCancelled, so the callback fires once each time it
    // becomes true.
    LaunchedEffect(viewState.isRepairCancelled) {
        // The effect also runs on first composition and when the flag turns back to false. This
        // check keeps onRepairCancelled from firing in those cases.
        if (viewState.isRepairCancelled) {
            onRepairCancelled.invoke()
        }
    }

    // The email callback in the content slot rewraps the incoming id's value in a new
    // CareServiceTransactionIdUiModel, or stores null when none is given, before opening the
    // contact-expert sheet. A later sheet therefore never shows an id left over from an earlier
    // one.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(CoreR.string.dr_screen_title),
                onBackClick = onBackPressed,
                actions = {
                    if (contactUsUiModel.canOpenContactUs) {
                        // Tapping the icon opens the caller-owned contact-us sheet, while a
                        // notification tap skips the sheet and reports ContactUsMethod.Chat
                        // straight away.
                        ContactUsIcon(
                            modifier = Modifier.padding(end = LVAppDalteTiaTheme.spacings.spacing24),
                            contactUsUiModel = contactUsUiModel,
                            onClick = { contactUsBottomSheetState.show() },
                            onNotificationClick = { onContactUsSelected(ContactUsMethod.Chat) }
                        )
                    }
                }
            )
        },
        bottomBar = {
            if (viewState.featureFlags.isRepairInteractionEnabled && viewState.repairDetailUiModel != null) {
                // The bottom bar is present only when the interaction feature flag is on and
                // repair details have loaded. Otherwise the Scaffold reserves no bottom space for
                // it.
                RepairsDetailBottomContent(
                    modifier = Modifier
                        .background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
                        .navigationBarsPadding(),
                    state = viewState,
                    onCancel = {
                        if (viewState.repairDetailUiModel?.recordType == RepairType.DISTANT_CARE_SERVICE) {
                            // Distant care repairs ask for confirmation in the cancel sheet first,
                            // and the sheet's cancel action then calls onCancelClick. Every other
                            // record type cancels immediately.
                            openBottomSheet(BottomSheetScreen.BottomSheetCancel)
                        } else {
                            // Any record type other than DISTANT_CARE_SERVICE reaches this branch,
                            // including store repairs.
                            onCancelClick()
                        }
                    },
                    onAcceptEstimate = onAcceptEstimateClick,
                    onTrackMyShipment = onTrackMyShipmentClick,
                    onConfirmAddress = onConfirmAddressClick
                )
            }
        },
        snackbarHost = {
            LVSnackbar(
                snackbarHostState = snackbarHostState
            )
        }
    ) { innerPadding ->
        RepairsDetailMainContent(
            modifier = Modifier
                .fillMaxSize()
                .background(LVAppDalteTiaTheme.colors.sem.surfaceLight)
                .padding(innerPadding),
            state = viewState,
            assessmentState = viewStateAssessment,
            fetchSelectedAddress = fetchSelectedAddress,
            onEmailButtonClicked = {
                selectedCareServiceTransactionId.value = it?.let { CareServiceTransactionIdUiModel(it.value) }
                openBottomSheet(BottomSheetScreen.BottomSheetContactExpert)
            },
            onModifyDelivery = onModifyDelivery,
            onConfirmAddress = { openBottomSheet(BottomSheetScreen.BottomSheetInfo) }
        )

        // The sheet is composed only while its state reports showBottomSheet, so its content is
        // torn down after hide().
        if (bottomSheetState.showBottomSheet) {
            LVModalBottomSheet(
                sheetState = bottomSheetState,
                closeContentDescription = stringResource(CoreR.string.alt_close),
                content = {
                    bottomSheetScreen.value?.let {
                        // The phone number always comes from the view state's config, while the
                        // email id is whatever the last email click stored, possibly null. Closing
                        // from inside the sheet goes through closeBottomSheet, which also clears
                        // the screen.
                        RepairDetailBottomSheetLayout(
                            currentScreen = it,
                            contactPhoneNumber = viewState.cyleTraConfig.contactNumber,
                            contactEmail = selectedCareServiceTransactionId.value,
                            onCancelClick = onCancelClick,
                            onCloseBottomSheet = closeBottomSheet,
                            onCallButtonClicked = onCallButtonClicked,
                            onEmailButtonClicked = onEmailButtonClicked,
                            withTitle = true
                        )
                    }
                }
            )
        }
    }

    // Drawn after the Scaffold so it covers the whole screen. It shows while either the repair
    // state or the assessment state is loading.
    if (viewState.isLoading || viewStateAssessment.updateLoader) {
        LVLoadingOverlay()
    }
}

/**
 * Scrollable body of the screen. The whole column is skipped while repairDetailUiModel is null, so
 * callers see a blank area under the top bar until details arrive.
 */
@Suppress("LongMethod")
@Composable
private fun RepairsDetailMainContent(
    modifier: Modifier = Modifier,
    state: RepairsViewState,
    assessmentState: AssessmentViewState,
    fetchSelectedAddress: (addressLine: String, addressId: String) -> Unit,
    onEmailButtonClicked: (CareServiceTransactionIdUiModel?) -> Unit,
    onModifyDelivery: (CareServiceDetailUiModel) -> Unit,
    onConfirmAddress: () -> Unit
) {
    // isFollowUpStep is true only for unfinished repairs. For example, a distant care repair at
    // DELIVERED_TO_CLIENT gives false, a store repair at HISTORY gives false, and any other record
    // type always gives false.
    state.repairDetailUiModel?.also { repair ->

        val isFollowUpStep = (repair.recordType == RepairType.DISTANT_CARE_SERVICE &&
            repair.myLVCareStatus != RepairStatusUiModel.DELIVERED_TO_CLIENT) ||
            (
                repair.recordType == RepairType.STORE_CARE_SERVICE &&
                    repair.myLVCareStatus != RepairStatusUiModel.HISTORY
                )
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The address is needed only for the accepted preliminary assessment, delivered, and
            // payment or shipping statuses. Other statuses never trigger the fetch.
            if (repair.myLVCareStatus == RepairStatusUiModel.PRELIMINARY_ASSESSMENT_ACC ||
                repair.myLVCareStatus == RepairStatusUiModel.DELIVERED_TO_CLIENT ||
                repair.myLVCareStatus.isPaymentOrShippingStatus
            ) {
                // This call runs during composition, not inside an effect. It therefore repeats on
                // every recomposition until the assessment state holds a non-empty address.
                if (assessmentState.selectedAddressToDisplay.isEmpty()) {
                    fetchSelectedAddress(repair.shippingAddressLine1, repair.shippingAddressId)
                }
            }
            // A usable URL is loaded over a default product background painted to fill the clipped
            // box; anything else falls back to a bundled repair image. Both branches keep a 1:1
            // square at full width, so the layout height does not change between them.
            if (repair.productImage.isValidNonBlankUrl()) {
                Box(
                    modifier = Modifier
                        .clip(LVAppDalteTiaTheme.shapes.radius4)
                        .paint(
                            painter = painterResource(id = R.drawable.background_product_default),
                            contentScale = ContentScale.FillBounds
                        )
                ) {
                    ImageLoader(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f),
                        data = ImageData(repair.productImage)
                    )
                }
            } else {
                Image(
                    painter = painterResource(id = R.drawable.default_repair_img),
                    contentDescription = "repair",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f),
                    contentScale = ContentScale.Crop
                )
            }

            // Order of the sections below: header, detail information, optional follow-up, then
            // assessment. This sets their vertical order in the scrolling column.
            TitleHeader(state.inAppDispatch, repair)
            // The detail information receives the screen's email and confirm-address callbacks. In
            // this screen, confirm address opens the info sheet instead of calling the caller
            // directly.
            RepairDetailInformation(
                assessmentState,
                repair,
                onEmailButtonClicked,
                onModifyDelivery,
                onConfirmAddress
            )
            if (isFollowUpStep) {
                RepairDetailFollowUp(state.followUp)
            }
            AssessmentInformation(state.inAppDispatch, repair)
        }
    }
}

/**
 * Picks at most one primary action for the current status. Statuses without a branch, and a null
 * repair, render nothing, so the bottom bar collapses.
 */
@Suppress("LongMethod")
@Composable
private fun RepairsDetailBottomContent(
    modifier: Modifier = Modifier,
    state: RepairsViewState,
    onCancel: () -> Unit,
    onAcceptEstimate: (CareServiceIdUiModel) -> Unit,
    onTrackMyShipment: (String) -> Unit,
    onConfirmAddress: () -> Unit
) {
    val repair = state.repairDetailUiModel
    // A null repair yields a null subject, which matches no listed status and falls to the else
    // branch.
    when (repair?.myLVCareStatus) {
        RepairStatusUiModel.REQUEST_SUBMITTED -> {
            BottomButtonView(modifier, stringResource(CoreR.string.dr_cancel_appointment)) {
                onCancel.invoke()
            }
        }

        RepairStatusUiModel.PRELIMINARY_ASSESSMENT -> {
            BottomButtonView(
                modifier,
                stringResource(CoreR.string.dr_cta_accept_estimate)
            ) {
                // repair is non-null here because a listed status matched, so its id can be passed
                // without a null check.
                onAcceptEstimate.invoke(repair.id)
            }
        }

        RepairStatusUiModel.PAYMENT_INITIATED,
        RepairStatusUiModel.AWAITING_PAYMENT -> {
            // Payment statuses show the button only when shouldShowPbl is set. The button reuses
            // onConfirmAddress, which calls the caller's confirm-address callback without opening
            // a sheet.
            if (repair.shouldShowPbl) {
                BottomButtonView(
                    modifier,
                    stringResource(CoreR.string.dr_cta_proceed_payment)
                ) {
                    onConfirmAddress.invoke()
                }
            }
        }
        RepairStatusUiModel.CONFIRM_ADDRESS -> {
            BottomButtonView(
                modifier,
                stringResource(CoreR.string.dr_cta_confirm_shipping_address)
            ) {
                onConfirmAddress.invoke()
            }
        }

        RepairStatusUiModel.SHIPPING_TO_ATELIER,
        RepairStatusUiModel.SHIPPING -> {
            // A blank tracking number hides the button, so onTrackMyShipment only ever receives a
            // non-blank value.
            if (repair.trackingNumber.isNotBlank()) {
                BottomButtonView(
                    modifier,
                    stringResource(CoreR.string.dr_cta_track_my_shippment)
                ) {
                    onTrackMyShipment.invoke(repair.trackingNumber)
                }
            }
        }

        else -> Unit
    }
}

/**
 * Header card showing the request title, product, request type and creation date.
 */
@Composable
@SuppressLint("StringFormatInvalid")
private fun TitleHeader(inAppDispatch: InAppDispatch, repairDetailUiModel: CareServiceDetailUiModel) {

    // For a submitted or preliminary-assessment repair, the title is always the plain repair
    // label, even when a transaction id exists.
    val showRepair = repairDetailUiModel.myLVCareStatus.let {
        it == RepairStatusUiModel.PRELIMINARY_ASSESSMENT ||
            it == RepairStatusUiModel.REQUEST_SUBMITTED
    }
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
            .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
            .background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(LVAppDalteTiaTheme.colors.sem.accent)
        ) {
            Text(
                modifier = Modifier
                    .padding(LVAppDalteTiaTheme.spacings.spacing16),
                text = if (showRepair) {
                    context.getString(CoreR.string.dr_repair)
                } else {
                    // The id-based title needs a non-null id that also differs from EMPTY. The id
                    // object itself is passed as the format argument, so the text uses its string
                    // conversion.
                    if (repairDetailUiModel.transactionId != null &&
                        repairDetailUiModel.transactionId != CareServiceTransactionIdUiModel.EMPTY
                    ) {
                        context.getString(
                            CoreR.string.dr_prass_repair,
                            repairDetailUiModel.transactionId
                        )
                    } else {
                        context.getString(CoreR.string.dr_repair)
                    }
                },
                color = LVAppDalteTiaTheme.colors.sem.invertContentIntense,
                style = LVAppDalteTiaTheme.typography.labelMRegular
            )
        }

        // The product row shows when either field has text, and productName takes priority. For
        // example, an empty name with the family "Bags" displays "Bags".
        if (repairDetailUiModel.productName.isNotEmpty() || repairDetailUiModel.productFamily.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            top = LVAppDalteTiaTheme.spacings.spacing16,
                            start = LVAppDalteTiaTheme.spacings.spacing16
                        ),
                    text = stringResource(CoreR.string.dr_product),
                    color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
                    style = LVAppDalteTiaTheme.typography.labelXSRegular
                )
                Text(
                    modifier = Modifier.padding(
                        end = LVAppDalteTiaTheme.spacings.spacing16,
                        top = LVAppDalteTiaTheme.spacings.spacing16
                    ),
                    text = repairDetailUiModel.productName.ifEmpty {
                        repairDetailUiModel.productFamily
                    },
                    color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                    style = LVAppDalteTiaTheme.typography.labelXSRegular
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        top = LVAppDalteTiaTheme.spacings.spacing16,
                        start = LVAppDalteTiaTheme.spacings.spacing16
                    ),
                text = stringResource(CoreR.string.dr_repair_type_of_request),
                color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
                style = LVAppDalteTiaTheme.typography.labelXSRegular
            )
            // Only DISTANT_CARE_SERVICE reads as requested online; every other record type shows
            // the in-store label.
            Text(
                modifier = Modifier.padding(
                    end = LVAppDalteTiaTheme.spacings.spacing16,
                    top = LVAppDalteTiaTheme.spacings.spacing16
                ),
                text = if (repairDetailUiModel.recordType == RepairType.DISTANT_CARE_SERVICE) {
                    stringResource(CoreR.string.dr_mylv_repair_requested_online)
                } else {
                    stringResource(CoreR.string.dr_mylv_repair_requested_in_store)
                },
                color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                style = LVAppDalteTiaTheme.typography.labelXSRegular
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        top = LVAppDalteTiaTheme.spacings.spacing16,
                        bottom = LVAppDalteTiaTheme.spacings.spacing16,
                        start = LVAppDalteTiaTheme.spacings.spacing16
                    ),
                text = stringResource(CoreR.string.dr_repair_date_of_initiation),
                color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
                style = LVAppDalteTiaTheme.typography.labelXSRegular
            )
            // createdDate is parsed with the given ISO-like pattern and printed in LONG style for
            // the dispatch locale. A null result becomes an empty string, leaving the label with
            // no value beside it.
            Text(
                modifier = Modifier.padding(
                    end = LVAppDalteTiaTheme.spacings.spacing16,
                    top = LVAppDalteTiaTheme.spacings.spacing16
                ),
                text = DateTimeUtils
                    .formatDateForLocale(
                        locale = inAppDispatch.dateTimeFormatLocale,
                        date = repairDetailUiModel.createdDate,
                        pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                        format = FormatStyle.LONG
                    ).orEmpty(),
                color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                style = LVAppDalteTiaTheme.typography.labelXSRegular
            )
        }
    }
}

@Composable
@Preview
private fun RepairDetailPreview() {
    LVAppDalteTiaTheme {
        Column {
        }
    }
}

/**
 * Full-width primary button used for each bottom bar action. The caller's modifier goes on the
 * Row, so the screen's background and navigation bar padding wrap the button's own padding.
 */
@Composable
private fun BottomButtonView(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        LVButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = LVAppDalteTiaTheme.spacings.spacing16,
                    top = LVAppDalteTiaTheme.spacings.spacing8,
                    end = LVAppDalteTiaTheme.spacings.spacing16,
                    bottom = LVAppDalteTiaTheme.spacings.spacing24
                ),
            configuration = LVAppDalteTiaTheme.buttons.primary,
            text = text,
            onClick = onClick
        )
    }
}
