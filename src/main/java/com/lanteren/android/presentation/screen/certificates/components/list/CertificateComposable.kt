/*
 * Renders the certificate list screen and its bottom sheets from a view model's state and forwards
 * every user action to caller-supplied callbacks. CertificateComposable collects the view state
 * and picks one of the error, loading, empty or list screens, and all of them share one top bar. A
 * tap on a certificate's transfer action records that certificate in remembered state and opens
 * the transfer sheet, whose buttons send it back out. The contact-us flow uses two more sheet
 * states and is passed the system bar insets. View model notifications are shown through a
 * snackbar host that only the list screen receives.
 */
package com.lanteren.android.presentation.screen.certificates.components.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheet
import com.lanteren.android.presentation.contact.compose.ContactUsIcon
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import app.ui.remember.clipRadius4Modifier
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.certificates.CertificateViewModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateTrackingUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateViewState
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor

/**
 * Navigation and tracking are left to the caller's lambdas. The view model itself is only called
 * for the screen-open tracking event, the resume refresh and the terms acceptance.
 */
@Composable
fun CertificateComposable(
    modifier: Modifier = Modifier,
    viewModel: CertificateViewModel,
    addCertificate: () -> Unit,
    routeToCertificateDetails: (CertificateDiamondUiModel) -> Unit,
    onViewCertificateClick: (CertificateUiModel) -> Unit,
    trackCertificateTransferClick: (CertificateUiModel) -> Unit,
    onBottomSheetTransferClick: (CertificateUiModel) -> Unit,
    onBottomSheetCancelClick: (CertificateUiModel) -> Unit,
    onRetryButtonClick: () -> Unit,
    onNavigateBackPressed: () -> Unit,
    onUnlockCertificateClick: (CertificateUiModel) -> Unit,
    onContactUsSelected: (ContactUsMethod, Int, Int) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
    onViewStoneClicked: (String, CertificateDiamondUiModel) -> Unit
) {
    // The Unit key runs this once each time the composable enters composition, so the tracking
    // event is not re-sent on recomposition.
    LaunchedEffect(Unit) {
        viewModel.openTracking(CertificateTrackingUiModel.CertificateScreen)
    }

    // Refreshes the contact-us state on every resume, as the view model expects.
    LifecycleResumeEffect(Unit) {
        viewModel.onScreenResumed()
        // LifecycleResumeEffect requires an onPauseOrDispose block. It is empty, so nothing is
        // undone on pause.
        onPauseOrDispose { }
    }

    // The collection runs while the composable is in composition and is cancelled when it leaves.
    // Every diamond model the deep-link flow emits triggers one navigation to its details.
    LaunchedEffect(true) {
        viewModel.certificateDeepLinkFlow.collect { diamondUiModel ->
            routeToCertificateDetails(diamondUiModel)
        }
    }

    // Starts as an empty CertificateDiamondUiModel so the state is never null before a transfer is
    // tapped. The transfer click handler overwrites it in the same handler that shows the sheet,
    // so the sheet renders the certificate that was tapped.
    val bottomSheetCertificate = remember { mutableStateOf<CertificateUiModel>(CertificateDiamondUiModel()) }
    // The transfer sheet, the contact-us sheet and its terms sheet each get their own state, so
    // each sheet opens and closes on its own.
    val bottomSheetState = rememberLVModalBottomSheetState()
    val contactUsBottomSheet = rememberLVModalBottomSheetState()
    val contactUsTermsBottomSheet = rememberLVModalBottomSheetState()

    val viewState = viewModel.viewState.collectAsState()
    // The initial ContactUsUiModel covers the time before the first emission. The later elvis
    // fallbacks cover a null emission.
    val contactUsUiModel = viewModel.contactUsUiModel.collectAsState(ContactUsUiModel())
    // The top bar lambda reads this wrapper, so it calls the latest back callback even if the
    // caller passes a new lambda without this state being recreated.
    val currentOnNavigateBackPressed by rememberUpdatedState(newValue = onNavigateBackPressed)

    // System bar insets passed along with the selected contact method
    val top = dpToDp(WindowInsets.systemBars.asPaddingValues().calculateTopPadding().value).value.toInt()
    // .value.toInt() truncates the converted value, so 24.7 becomes 24 before it is handed to
    // onContactUsSelected.
    val bottom = dpToDp(WindowInsets.systemBars.asPaddingValues().calculateBottomPadding().value).value.toInt()

    // Shared by all four screen branches so the bar looks the same in every state. The icon tap
    // opens the contact sheet, and the notification path sends the chosen method with the inset
    // values.
    val topBar = @Composable {
        CertificateTopAppBar(
            contactUsUiModel.value ?: ContactUsUiModel(),
            contactUsBottomSheet::show,
            { contactUsMethod ->
                onContactUsSelected(
                    contactUsMethod,
                    top,
                    bottom
                )
            },
            currentOnNavigateBackPressed
        )
    }
    // Remembered so queued snackbars survive recomposition. Only the non-empty list branch is
    // given this host state.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    // showSnackbar suspends until the current snackbar is dismissed, so notifications are shown
    // one at a time in emission order. Each one is converted with the current context and the
    // default colour scheme.
    LaunchedEffect(Unit) {
        viewModel.notification.collect { notification ->
            snackbarHostState.showSnackbar(
                notification.toSnackbarVisuals(
                    context,
                    LVColorScheme.DEFAULT
                )
            )
        }
    }

    // Matching on the sealed view state picks exactly one screen. All branches receive the same
    // topBar.
    when (val state = viewState.value) {
        is CertificateViewState.Error ->
            CertificateErrorScreen(
                topBar = topBar,
                onActionClicked = onRetryButtonClick
            )

        is CertificateViewState.Loading ->
            CertificateLoadingScreen(topBar = topBar)

        is CertificateViewState.Success -> {
            // An empty successful result gets an empty-state screen rather than an empty list.
            if (state.certificateList.isEmpty()) {
                // The certificateNextToLove flag chooses between the newer and legacy empty
                // screens. Both route their action to addCertificate.
                if (state.featureFlags.certificateNextToLove) {
                    CertificateEmptyScreen(
                        topBar = topBar,
                        onActionClicked = addCertificate
                    )
                } else {
                    LegacyCertificateEmptyScreen(
                        topBar = topBar,
                        onActionClicked = addCertificate
                    )
                }
            } else {
                // Transfer clicks are intercepted here. The click is tracked first, then the sheet
                // is shown and the tapped certificate is stored for the sheet to display.
                CertificateScreen(
                    modifier = modifier,
                    topBar = topBar,
                    snackbarHostState = snackbarHostState,
                    viewState = state,
                    addCertificate = addCertificate,
                    onViewCertificateClick = onViewCertificateClick,
                    onTransferCertificateClick = { cert ->
                        trackCertificateTransferClick(cert)
                        bottomSheetState.show()
                        bottomSheetCertificate.value = cert
                    },
                    onUnlockCertificateClick = onUnlockCertificateClick,
                    onViewStoneClicked = onViewStoneClicked
                )
            }
        }
    }

    // The transfer sheet is composed only while its state reports it visible, so its content is
    // built from whatever certificate was stored last.
    if (bottomSheetState.showBottomSheet) {
        LVModalBottomSheet(
            closeContentDescription = stringResource(CoreR.string.alt_close),
            sheetState = bottomSheetState
        ) {
            CertificateTransferBottomSheetContent(
                bottomSheetCertificate.value,
                {
                    // Transfer hides the sheet before forwarding the certificate. Cancel below
                    // forwards first and then hides.
                    bottomSheetState.hide()
                    onBottomSheetTransferClick(it)
                },
                {
                    onBottomSheetCancelClick(it)
                    bottomSheetState.hide()
                }
            )
        }
    }

    // Unlike the transfer sheet, this is composed on every pass, and both of its sheet states are
    // handed over. Accepting the terms informs the view model before the caller's callback runs.
    ContactUsBottomSheet(
        contactUsUiModel = contactUsUiModel.value ?: ContactUsUiModel(),
        contactUsBottomSheetState = contactUsBottomSheet,
        termsAndConditionsBottomSheetState = contactUsTermsBottomSheet,
        onContactUsSelected = { contactUsMethod ->
            onContactUsSelected(
                contactUsMethod,
                top,
                bottom
            )
        },
        onAcceptTermsAndConditionsClicked = {
            viewModel.onAcceptTermsAndConditionsClicked()
            onAcceptTermsAndConditionsClicked()
        }
    )
}

/**
 * Lays out one label/value pair pushed to opposite ends of a full-width row, with the title in the
 * subtle colour and the value in the intense colour. Both texts carry fixed semantics ids.
 */
@Composable
fun CertificateProductRow(
    modifier: Modifier = Modifier,
    title: String,
    value: String
) {
    val theme = LVAppDalteTiaTheme
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = theme.spacings.spacing16),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.withSemanticsId("certificateList_attributeTitle_text"),
            text = title,
            color = contentSubtleColor(theme),
            style = theme.typography.labelXSRegular
        )
        Text(
            modifier = Modifier.withSemanticsId("certificateList_attributeValue_text"),
            text = value,
            color = contentIntenseColor(theme),
            style = theme.typography.labelXSRegular
        )
    }
}

/**
 * Shows one attribute row with the reference label and a sample value inside the app theme.
 */
@Composable
@Preview
private fun CertificateProductRowPreview() {
    LVAppDalteTiaTheme {
        CertificateProductRow(
            title = stringResource(CoreR.string.certificate_attributes_reference),
            value = "B160741"
        )
    }
}

/**
 * The contact icon appears only when canOpenContactUs is true. Tapping it runs onContactClick, and
 * tapping its notification selects ContactUsMethod.Chat directly, skipping the sheet.
 */
@Composable
private fun CertificateTopAppBar(
    model: ContactUsUiModel,
    onContactClick: () -> Unit,
    onContactUsSelected: (method: ContactUsMethod) -> Unit,
    onBack: () -> Unit
) {
    LVStandardTopBar(
        title = stringResource(CoreR.string.my_certificate_title),
        onBackClick = onBack,
        actions = {
            if (model.canOpenContactUs) {
                ContactUsIcon(
                    modifier = Modifier.padding(end = LVAppDalteTiaTheme.spacings.spacing24),
                    contactUsUiModel = model,
                    onClick = onContactClick,
                    onNotificationClick = { onContactUsSelected(ContactUsMethod.Chat) }
                )
            }
        }
    )
}

/**
 * Builds the transfer warning: a title and subtitle, a row with the product image and name, then a
 * primary transfer button and a secondary cancel button. Each button returns the same model it was
 * given. The no-op defaults let the preview call it without handlers.
 */
@Composable
private fun CertificateTransferBottomSheetContent(
    model: CertificateUiModel,
    onSelect: (CertificateUiModel) -> Unit = {},
    onCancel: (CertificateUiModel) -> Unit = {}
) {
    LVCustomBottomSheetContent(
        title = stringResource(
            CoreR.string.certificate_transfer_warning_title
        )
    ) {
        Text(
            modifier = Modifier
                .padding(
                    top = LVAppDalteTiaTheme.spacings.spacing16,
                    bottom = LVAppDalteTiaTheme.spacings.spacing24
                )
                .withSemanticsId("certificateListTransferBottomSheet_description_text"),
            text = stringResource(
                id = CoreR.string.certificate_transfer_warning_subtitle
            ),
            style = LVAppDalteTiaTheme.typography.bodyS,
            color = contentIntenseColor(LVAppDalteTiaTheme)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The default product background is painted to fill the square box, and the loaded
            // image is drawn over it inside the same rounded clip.
            Box(
                modifier = Modifier
                    .size(LVAppDalteTiaTheme.dimens.dimens109)
                    .clipRadius4Modifier(LVAppDalteTiaTheme)
                    .paint(
                        painterResource(R.drawable.background_product_default),
                        contentScale = ContentScale.FillBounds
                    )
                    .withSemanticsId("certificateListTransferBottomSheet_product_image")
            ) {
                // The product URL is passed on only when isValidNonBlankUrl accepts it. Otherwise
                // an empty string goes to ImageLoader. aspectRatio(1f) keeps the image square
                // within the box.
                ImageLoader(
                    modifier = Modifier
                        .fillMaxSize()
                        .clipRadius4Modifier(LVAppDalteTiaTheme)
                        .aspectRatio(1f),
                    data = ImageData(
                        model.productImageUrl.takeIf { it.isValidNonBlankUrl() }
                            ?: ""
                    ),
                    scale = ContentScale.Crop
                )
            }
            Text(
                modifier = Modifier
                    .padding(
                        start = LVAppDalteTiaTheme.spacings.spacing16
                    )
                    .withSemanticsId("certificateListTransferBottomSheet_productName_text"),
                text = model.productName,
                style = LVAppDalteTiaTheme.typography.labelSMedium,
                color = contentIntenseColor(LVAppDalteTiaTheme)
            )
        }
        LVButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LVAppDalteTiaTheme.spacings.spacing32)
                .withSemanticsId("certificateListTransferBottomSheet_transfer_button"),
            configuration = LVAppDalteTiaTheme.buttons.primary,
            text = stringResource(id = CoreR.string.certificate_transfer_cta_step1),
            onClick = { onSelect(model) }
        )

        LVButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = LVAppDalteTiaTheme.spacings.spacing16,
                    bottom = LVAppDalteTiaTheme.spacings.spacing24
                )
                .withSemanticsId("certificateListTransferBottomSheet_cancel_button"),
            configuration = LVAppDalteTiaTheme.buttons.secondary,
            text = stringResource(id = CoreR.string.certificate_transfer_cta_cancel),
            onClick = { onCancel(model) }
        )
    }
}

/**
 * Uses a long product name and a blank image URL, so the preview shows how a long name lays out
 * next to the image and the path where the URL is rejected.
 */
@Preview
@Composable
private fun TransferCertificateBottomSheetPreview() {
    LVAppDalteTiaTheme {
        CertificateTransferBottomSheetContent(
            model = CertificateDiamondUiModel(
                productName = "Very very big product name. :) You have missed it by that much.",
                productImageUrl = ""
            )
        )
    }
}
