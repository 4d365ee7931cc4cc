/*
 * Shows the screen a user sees when a repair payment fails. The public entry point reads the
 * user's first name and the contact options from the view model, then passes plain values and
 * callbacks to a stateless screen. That screen draws a top bar and a card holding two messages and
 * a button back to care services. A single contact sheet state is created in the entry point and
 * shared: the top-bar icon shows it, and ContactUsBottomSheet renders it. The system back press is
 * intercepted and sent to goToCareServices.
 */
package com.lanteren.android.presentation.screen.repairs.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheet
import com.lanteren.android.presentation.contact.compose.ContactUsIcon
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModel
import com.lanteren.foundation.resources.phrase.CoreR

import app.ui.remember.clipRadius4Modifier
import app.ui.remember.contentIntenseColor
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.surfaceLightColor
/**
 * Stateful wrapper that keeps the view model out of RepairsPaymentFailedScreen, which receives
 * only plain values, callbacks and the shared sheet state.
 */
@Composable
fun RepairsPaymentFailedComposable(
    viewModel: DistantRepairAssessmentViewModel,
    formattedAmount: String,
    onReturnToCareServiceClicked: () -> Unit,
    goToCareServices: () -> Unit,
    onContactUsSelected: (method: ContactUsMethod) -> Unit,
) {
    // Keyed on Unit, so the first-name request runs once when this composable enters composition,
    // not on every recomposition. The name arrives later through viewState.
    LaunchedEffect(Unit) {
        viewModel.getUserFirstName()
    }
    // Back is routed to goToCareServices, while the button uses onReturnToCareServiceClicked, so
    // the two exits can lead to different places.
    BackHandler {
        goToCareServices()
    }
    val viewState = viewModel.viewState.collectAsState()
    // A default ContactUsUiModel() is shown until the flow emits, and the elvis fallback replaces
    // a null emission, so the screen always receives a non-null model.
    val contactUsUiModel = viewModel.contactUsUiModel.collectAsState(ContactUsUiModel()).value ?: ContactUsUiModel()
    // The same state object goes to both the screen (its icon calls show) and the bottom sheet
    // (which draws it). Separate states would open a sheet that is never drawn.
    val contactUsBottomSheetState = rememberLVModalBottomSheetState()
    RepairsPaymentFailedScreen(
        customerName = viewState.value.userFirstname,
        formattedAmount = formattedAmount,
        onReturnToCareServiceClicked = onReturnToCareServiceClicked,
        contactUsUiModel = contactUsUiModel,
        onContactUsSelected = onContactUsSelected,
        contactUsBottomSheetState = contactUsBottomSheetState,
    )
    // The terms-and-conditions sheet state is remembered inline, so only this sheet holds it.
    // Accepting the terms calls viewModel.reset.
    ContactUsBottomSheet(
        contactUsUiModel = contactUsUiModel,
        contactUsBottomSheetState = contactUsBottomSheetState,
        termsAndConditionsBottomSheetState = rememberLVModalBottomSheetState(),
        onContactUsSelected = onContactUsSelected,
        onAcceptTermsAndConditionsClicked = viewModel::reset,
    )
}

/**
 * Stateless screen. Everything it shows or triggers comes in as parameters.
 */
@Composable
fun RepairsPaymentFailedScreen(
    customerName: String,
    formattedAmount: String,
    onReturnToCareServiceClicked: () -> Unit,
    contactUsUiModel: ContactUsUiModel,
    onContactUsSelected: (method: ContactUsMethod) -> Unit,
    contactUsBottomSheetState: LVModalBottomSheetState,
) {
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(id = CoreR.string.dr_screen_title),
                actions = {
                    if (contactUsUiModel.canOpenContactUs) {
                        ContactUsIcon(
                            modifier =
                                Modifier.padding(
                                    end = LVAppDalteTiaTheme.spacings.spacing24,
                                ),
                            contactUsUiModel = contactUsUiModel,
                            onClick = { contactUsBottomSheetState.show() },
                            onNotificationClick = { onContactUsSelected(ContactUsMethod.Chat) },
                        )
                    }
                },
            )
        },
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) { innerPadding ->
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(LVAppDalteTiaTheme.surfaceLightColor())
                    .padding(innerPadding)
                    .navigationBarsPadding(),
        ) {
            RepairsPaymentFailed(
                onReturnToCareServiceClicked,
                customerName,
                formattedAmount,
            )
        }
    }
}

@Composable
private fun RepairsPaymentFailed(
    onReturnToCareServiceClicked: () -> Unit,
    customerName: String,
    formattedAmount: String,
) {
    // Padding comes before the clip and background, so the rounded extra-light card is inset from
    // the screen edges rather than filling them.
    Column(
        modifier =
            Modifier
                .padding(
                    horizontal = LVAppDalteTiaTheme.spacings.spacing16,
                    vertical = LVAppDalteTiaTheme.spacings.spacing24,
                ).clipRadius4Modifier()
                .background(LVAppDalteTiaTheme.surfaceExtraLightColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Uses customerName as the format argument. Until getUserFirstName delivers, it shows
        // whatever userFirstname holds in the initial view state.
        Text(
            modifier =
                Modifier.padding(
                    start = LVAppDalteTiaTheme.spacings.spacing16,
                    top = LVAppDalteTiaTheme.spacings.spacing24,
                ),
            text =
                stringResource(id = CoreR.string.dr_payment_fail_text_1, customerName),
            color = LVAppDalteTiaTheme.contentIntenseColor(),
            style = LVAppDalteTiaTheme.typography.labelMRegular,
        )
        // Inserts formattedAmount into the second message as given; no formatting happens here.
        Text(
            modifier =
                Modifier.padding(
                    start = LVAppDalteTiaTheme.spacings.spacing16,
                    top = LVAppDalteTiaTheme.spacings.spacing2,
                    end = LVAppDalteTiaTheme.spacings.spacing16,
                    bottom = LVAppDalteTiaTheme.spacings.spacing16,
                ),
            text =
                stringResource(id = CoreR.string.dr_payment_fail_text_2, formattedAmount),
            color = LVAppDalteTiaTheme.contentIntenseColor(),
            style = LVAppDalteTiaTheme.typography.bodyS,
        )
        // Full-width primary button that calls the caller's onReturnToCareServiceClicked directly.
        LVButton(
            modifier =
                Modifier
                    .padding(
                        start = LVAppDalteTiaTheme.spacings.spacing16,
                        end = LVAppDalteTiaTheme.spacings.spacing16,
                        bottom = LVAppDalteTiaTheme.spacings.spacing24,
                    ).fillMaxWidth(),
            configuration = LVAppDalteTiaTheme.buttons.primary,
            text = stringResource(id = CoreR.string.dr_cta_return_care_services),
            onClick = onReturnToCareServiceClicked,
        )
    }
}

@Preview
@Composable
private fun RepairsPaymentFailedScreenPreview() {
    LVAppDalteTiaTheme {
    }
}
