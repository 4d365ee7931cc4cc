/*
 * Renders a repair detail screen from a RepairsBffViewState. The screen has a top bar with an
 * optional contact-us icon, a scrollable body, and a bottom action button chosen from the repair's
 * action. The body shows the product image, a summary card, and the information, follow-up and
 * assessment sections. RepairsDetailBffScreen owns a local modal sheet and its selected page. Each
 * click either goes straight to a caller callback or first opens that sheet on a chosen page. The
 * body and the bottom button compose nothing while repairDetailUiModel is null, and a loading
 * overlay covers the screen while either the repair or the assessment state reports loading.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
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
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffViewState
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.RepairsBffViewState
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceAction
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceCategory
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceType
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Single full-width primary call-to-action shared by every branch of
 * RepairsDetailBffBottomContent, so all bottom actions look and space the same and differ only in
 * label and click handler.
 */
@Composable
private fun BottomButtonView(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    val theme = LVAppDalteTiaTheme
    // Every bottom action uses the theme's primary button configuration; no branch picks a
    // secondary style.
    val button = theme.buttons.primary

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Padding sits inside fillMaxWidth, so the button is inset 16 on each side, with 8 above
        // and a larger 24 below to separate it from the navigation bar area.
        LVButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = theme.spacings.spacing16,
                    top = theme.spacings.spacing8,
                    end = theme.spacings.spacing16,
                    bottom = theme.spacings.spacing24
                ),
            configuration = button,
            text = text,
            onClick = onClick
        )
    }
}

@Preview
@Composable
private fun RepairDetailPreview() {
    LVAppDalteTiaTheme {
    }
}

/**
 * Maps the repair's CareServiceAction to at most one bottom button. Any action not listed falls to
 * the else branch and draws nothing, leaving the bottom bar empty.
 */
@Composable
private fun RepairsDetailBffBottomContent(
    modifier: Modifier = Modifier,
    state: RepairsBffViewState,
    onCancelAppointment: () -> Unit,
    onAcceptEstimate: (CareServiceIdUiModel) -> Unit,
    onTrackMyShipment: (String) -> Unit,
    onConfirmAddress: () -> Unit
) {
    // Early return keeps a local non-null repair for the branches below even though the caller
    // already checks repairDetailUiModel for null before composing this.
    val repair = state.repairDetailUiModel ?: return

    when (repair.action) {
        CareServiceAction.Cancellable -> BottomButtonView(
            modifier,
            stringResource(CoreR.string.dr_cancel_appointment),
            onCancelAppointment
        )
        CareServiceAction.AwaitingPayment -> BottomButtonView(
            modifier,
            stringResource(CoreR.string.dr_cta_proceed_payment),
            onConfirmAddress
        )

        // The estimate button needs the repair id, so the callback is wrapped in a lambda that
        // supplies repair.id rather than passed through directly.
        CareServiceAction.ConfirmEstimate -> BottomButtonView(
            modifier,
            stringResource(CoreR.string.dr_cta_accept_estimate)
        ) {
            onAcceptEstimate(repair.id)
        }
        CareServiceAction.TrackMyShipment -> {
            // Copying into a local val lets the null/blank check smart-cast it to String, so the
            // click lambda below can pass it without another null check.
            val trackingURL = repair.trackingURL
            // With a null, empty or whitespace-only tracking URL no button is composed at all, so
            // TrackMyShipment can still produce an empty bottom bar.
            if (!trackingURL.isNullOrBlank()) {
                BottomButtonView(
                    modifier,
                    stringResource(CoreR.string.dr_cta_track_my_shippment)
                ) {
                    onTrackMyShipment(trackingURL)
                }
            }
        }
        CareServiceAction.ConfirmAddress -> BottomButtonView(
            modifier,
            stringResource(CoreR.string.dr_cta_confirm_shipping_address),
            onConfirmAddress
        )
        else -> Unit
    }
}

/**
 * Builds the scrollable body in a fixed order: product image, title card, information section,
 * follow-up steps and assessment section. It renders nothing when the view state has no repair
 * detail.
 */
@Composable
private fun RepairsDetailBffMainContent(
    modifier: Modifier = Modifier,
    state: RepairsBffViewState,
    onTransactionClick: (CareServiceTransactionIdUiModel?) -> Unit,
    onModifyDelivery: (CareServiceDetailUiModel) -> Unit,
    onCancelRepairClick: () -> Unit
) {
    val uiModel = state.repairDetailUiModel ?: return
    // Only the OnGoing category shows the follow-up steps below; every other category skips that
    // section.
    val isOnGoing = uiModel.category == CareServiceCategory.OnGoing
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Takes the remote-image branch only when the product image URL passes isValidNonBlankUrl;
        // a missing product, image or URL falls to the bundled default picture.
        if (uiModel.product?.image?.url.isValidNonBlankUrl()) {
            // The paint modifier draws the default product background stretched to the clipped box
            // before the child content, so it stays visible behind the loaded image.
            Box(
                modifier = Modifier
                    .clip(LVAppDalteTiaTheme.shapes.radius4)
                    .paint(
                        painterResource(id = R.drawable.background_product_default),
                        contentScale = ContentScale.FillBounds
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Square, full-width image; orEmpty only converts the nullable URL into the String
                // that ImageData takes.
                ImageLoader(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(ratio = 1f),
                    data = ImageData(uiModel.product?.image?.url.orEmpty())
                )
            }
        } else {
            // Fallback image uses the same square full-width frame as the remote image, so the
            // layout below does not shift between the two branches.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(ratio = 1f),
                painter = painterResource(id = R.drawable.default_repair_img),
                contentScale = ContentScale.Crop,
                contentDescription = "repair"
            )
        }
        TitleHeader(uiModel)

        RepairDetailInformationBff(
            uiModel,
            onTransactionClick,
            onModifyDelivery,
            onCancelRepairClick
        )
        // Steps are passed as they are; their rendering is done by RepairDetailFollowUpBff.
        if (isOnGoing)
            RepairDetailFollowUpBff(uiModel.steps)
        AssessmentInformationBff(uiModel)
    }
}


/**
 * Stateless entry point apart from the local sheet state: all data comes from the two view states
 * and the contact-us model, and every user action leaves through a callback. Callers must also
 * supply the contact-us sheet state, which is separate from the repair sheet created here.
 */
@Composable
fun RepairsDetailBffScreen(
    viewState: RepairsBffViewState,
    viewStateAssessment: AssessmentBffViewState,
    snackbarHostState: SnackbarHostState,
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
    contactUsBottomSheetState: LVModalBottomSheetState,
) {
    // Sheet state for the repair's own sheet (cancel confirmation and contact expert); the
    // contact-us icon opens the caller's contactUsBottomSheetState instead.
    val modalSheetState = rememberLVModalBottomSheetState()

    // Null means no sheet page is chosen; the sheet content below composes nothing while this is
    // null.
    var selectedScreen by remember { mutableStateOf<BottomSheetScreen?>(null) }
    // Hides the sheet and passes a callback that clears the selected page, so the next opening
    // always starts from an explicit selection.
    val closeModalSheet: () -> Unit = {
        modalSheetState.hide { selectedScreen = null }
    }
    // The page is assigned before show() so the sheet already has content to draw when it appears.
    val selectScreen: (BottomSheetScreen) -> Unit = {
        selectedScreen = it
        modalSheetState.show()
    }

    // Set by the transaction click to a new CareServiceTransactionIdUiModel rebuilt from the
    // clicked id's value, or to null when that id or its value is null. closeModalSheet does not
    // reset it, so the cancel sheet still receives the last id that was selected.
    var selectedTransactionId: CareServiceTransactionIdUiModel? by remember { mutableStateOf(null) }

    // This runs as an effect keyed on isRepairCancelled, so the callback fires once each time it
    // becomes true.
    LaunchedEffect(viewState.isRepairCancelled) {
        // Example: a false to true change runs onRepairCancelled once; a later true to false
        // change restarts the effect but the check skips the call.
        if (viewState.isRepairCancelled)
            onRepairCancelled.invoke()
    }

    // The top bar, bottom bar and snackbar host go into Scaffold slots, and innerPadding is
    // applied to the body so it is not hidden behind the bars.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(CoreR.string.dr_screen_title),
                onBackClick = onBackPressed,
                actions = {
                    if (contactUsUiModel.canOpenContactUs)
                        ContactUsIcon(
                            modifier = Modifier.padding(end = LVAppDalteTiaTheme.spacings.spacing24),
                            contactUsUiModel = contactUsUiModel,
                            onClick = { contactUsBottomSheetState.show() },
                            onNotificationClick = { onContactUsSelected(ContactUsMethod.Chat) }
                        )
                }
            )
        },
        bottomBar = {
            if (viewState.featureFlags.isRepairInteractionEnabled && viewState.repairDetailUiModel != null) {
                // Shown only when the repair-interaction flag is on and a detail exists. For a
                // non-Distant repair, cancel calls onCancelClick right away. The cancel sheet is
                // given the same onCancelClick, so both paths end in the same callback, a Distant
                // repair only after confirmation.
                RepairsDetailBffBottomContent(
                    modifier = Modifier
                        .background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
                        .navigationBarsPadding(),
                    state = viewState,
                    onCancelAppointment = {
                        // Distant repairs are cancelled through the confirmation sheet
                        if (viewState.repairDetailUiModel?.type == CareServiceType.Distant)
                            selectScreen(BottomSheetScreen.BottomSheetCancel)
                        else
                            onCancelClick()
                    },
                    onAcceptEstimate = onAcceptEstimateClick,
                    onTrackMyShipment = onTrackMyShipmentClick,
                    onConfirmAddress = onConfirmAddressClick
                )
            }
        },
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) }
    ) { innerPadding ->
        RepairsDetailBffMainContent(
            modifier = Modifier
                .fillMaxSize()
                .background(LVAppDalteTiaTheme.colors.sem.surfaceLight)
                .padding(innerPadding),
            state = viewState,
            onTransactionClick = { transactionId ->
                selectedTransactionId = transactionId?.value?.let { CareServiceTransactionIdUiModel(it) }
                selectScreen(
                    BottomSheetScreen.BottomSheetContactExpert
                )
            },
            onModifyDelivery = onModifyDelivery,
            onCancelRepairClick = { selectScreen(BottomSheetScreen.BottomSheetCancel) }
        )

        // The sheet is composed only while modalSheetState reports it visible, so its content
        // leaves composition once the sheet is hidden.
        if (modalSheetState.showBottomSheet) {
            LVModalBottomSheet(
                sheetState = modalSheetState,
                closeContentDescription = stringResource(id = CoreR.string.alt_close),
                content = {
                    selectedScreen?.let {
                        // The phone number comes from the configuration in viewState, and the
                        // email action receives the selected transaction id, which may be null.
                        RepairDetailBottomSheetLayout(
                            currentScreen = it,
                            contactPhoneNumber = viewState.cyleTraConfig.contactNumber,
                            contactEmail = selectedTransactionId,
                            onCancelClick = onCancelClick,
                            onCloseBottomSheet = closeModalSheet,
                            onCallButtonClicked = onCallButtonClicked,
                            onEmailButtonClicked = onEmailButtonClicked,
                            withTitle = true
                        )
                    }
                }
            )
        }
    }

    // Placed after the Scaffold so it draws above the bars and the body; either the repair loading
    // flag or the assessment update loader turns it on.
    if (viewState.isLoading || viewStateAssessment.updateLoader) {
        LVLoadingOverlay()
    }
}

/**
 * Summary card showing the repair's display id, product name, request type and creation date as
 * label/value rows.
 */
@SuppressLint("StringFormatInvalid")
@Composable
private fun TitleHeader(model: CareServiceDetailUiModel) {
    val theme = LVAppDalteTiaTheme

    // Padding comes before clip and background, so the rounded light surface is inset 16 on every
    // side instead of filling the outer space.
    Column(
        modifier = Modifier
            .padding(theme.spacings.spacing16)
            .clip(theme.shapes.radius4)
            .background(theme.colors.sem.surfaceExtraLight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Accent header band holding the displayable id in inverted text colour.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = theme.colors.sem.accent),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier.padding(theme.spacings.spacing16),
                text = (model.displayableId),
                color = theme.colors.sem.invertContentIntense,
                style = theme.typography.labelMRegular
            )
        }
        // The product row is skipped entirely when the product or its name is null or empty; the
        // fallback to an empty string below then only satisfies the type.
        if (!model.product?.name.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) lets the label take the remaining width and pushes the value to the
                // row's end; the same pattern repeats in each row below.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = theme.spacings.spacing16,
                            top = theme.spacings.spacing16
                        ),
                    text = stringResource(id = CoreR.string.dr_product),
                    color = theme.colors.sem.contentSubtle,
                    style = theme.typography.labelXSRegular
                )
                Text(
                    modifier = Modifier.padding(
                        top = theme.spacings.spacing16,
                        end = theme.spacings.spacing16
                    ),
                    text = model.product?.name ?: "",
                    color = theme.colors.sem.contentIntense,
                    style = theme.typography.labelXSRegular
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = theme.spacings.spacing16,
                        top = theme.spacings.spacing16
                    ),
                text = stringResource(id = CoreR.string.dr_repair_type_of_request),
                color = theme.colors.sem.contentSubtle,
                style = theme.typography.labelXSRegular
            )
            // Value column for the request type; it has no weight, so it keeps its own width at
            // the right edge.
            Text(
                modifier = Modifier.padding(
                    top = theme.spacings.spacing16,
                    end = theme.spacings.spacing16
                ),
                text = when (model.type) {
                    // Only Distant reads as requested online; any other type is labelled as
                    // requested in store.
                    CareServiceType.Distant -> stringResource(id = CoreR.string.dr_mylv_repair_requested_online)
                    else -> stringResource(id = CoreR.string.dr_mylv_repair_requested_in_store)
                },
                color = theme.colors.sem.contentIntense,
                style = theme.typography.labelXSRegular
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Only this last label adds bottom padding, which gives the card its bottom spacing;
            // the value beside it has none.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = theme.spacings.spacing16,
                        top = theme.spacings.spacing16,
                        bottom = theme.spacings.spacing16
                    ),
                text = stringResource(id = CoreR.string.dr_repair_date_of_initiation),
                color = theme.colors.sem.contentSubtle,
                style = theme.typography.labelXSRegular
            )
            // creationDate is shown exactly as held in the model; no date formatting happens here.
            Text(
                modifier = Modifier.padding(
                    top = theme.spacings.spacing16,
                    end = theme.spacings.spacing16
                ),
                text = model.creationDate,
                color = theme.colors.sem.contentIntense,
                style = theme.typography.labelXSRegular
            )
        }

    }
}
