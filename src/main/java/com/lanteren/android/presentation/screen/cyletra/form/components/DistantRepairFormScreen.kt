/*
 * Lays out the distant repair request as a Scaffold whose top bar, bottom button and snackbar
 * surround a NavHost with two type-safe destinations, Form and Confirmation. Everything drawn
 * comes from the single viewState passed in, and every user action goes back out through a
 * callback, so the caller owns state, sheet content and navigation. The navController is only
 * handed to NavHost here: this function never moves between the two routes itself.
 */
package com.lanteren.android.presentation.screen.cyletra.form.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.contact.compose.ContactUsIcon
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod
import com.lanteren.android.presentation.screen.cyletra.form.models.FormState
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.CoroutineScope

/**
 * The distant repair request: the three-step form, then its confirmation once the request is sent.
 * The send button shows when the form reaches CONFIRM; the sheets it needs are opened through
 * openSheet and drawn by the caller.
 */
@Composable
fun DistantRepairFormScreen(
    navController: NavHostController,
    viewState: DistantRepairFormViewState,
    snackbarHostState: SnackbarHostState,
    scope: CoroutineScope,
    contactUsUiModel: ContactUsUiModel,
    contactUsBottomSheetState: LVModalBottomSheetState,
    onBackPressed: () -> Unit,
    onSendRepairData: () -> Unit,
    onGetAvailableDates: () -> Unit,
    setEditStep: (Step) -> Unit,
    goToNextStep: (Step) -> Unit,
    setContactMethod: (DistantRepairContactMethod) -> Unit,
    setPhoneNumber: (String, String, String) -> Unit,
    setDescription: (String) -> Unit,
    getPhoto: (Int) -> Unit,
    openSheet: (DistantRepairFormBottomSheetScreen) -> Unit,
    addToCalendar: () -> Unit,
    goToCareService: () -> Unit,
    onCallButtonClicked: () -> Unit,
    onEmailButtonClicked: (CareServiceIdUiModel) -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit,
    onZipPostalCodeUpdated: (String) -> Unit,
) {
    // contentWindowInsets is zeroed, so the Scaffold adds no system-bar padding of its own.
    // innerPadding then covers only the top bar and bottom bar, and the button applies
    // navigationBarsPadding itself.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(CoreR.string.dr_screen_title),
                onBackClick = onBackPressed,
                actions = {
                    if (contactUsUiModel.canOpenContactUs) {
                        // Shown only when canOpenContactUs is true. A tap on the icon opens the
                        // contact-us sheet through its state, while a tap on the notification goes
                        // straight to the Chat method.
                        ContactUsIcon(
                            modifier = Modifier.padding(end = LVAppDalteTiaTheme.spacings.spacing24),
                            contactUsUiModel = contactUsUiModel,
                            onClick = { contactUsBottomSheetState.show() },
                            onNotificationClick = { onContactUsSelected(ContactUsMethod.Chat) },
                        )
                    }
                },
            )
        },
        bottomBar = {
            if (viewState.formStateUIModel.formState == FormState.CONFIRM && !viewState.isLoading) {
                // Present only when the form state is CONFIRM and nothing is loading. While a
                // request is loading the button is removed, and innerPadding's bottom shrinks with
                // it.
                LVButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .padding(LVAppDalteTiaTheme.spacings.spacing16),
                    configuration = LVAppDalteTiaTheme.buttons.primary,
                    text = stringResource(CoreR.string.dr_cta_create),
                    onClick = onSendRepairData,
                )
            }
        },
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LVAppDalteTiaTheme.surfaceLightColor())
                .padding(innerPadding),
        ) {
            // Form is the start destination. Confirmation is reached only when the caller
            // navigates the controller there, and both destinations read the same viewState rather
            // than route arguments.
            NavHost(navController = navController, startDestination = DistantRepairFormRoutes.Form) {
                composable<DistantRepairFormRoutes.Form> {
                    // The four sheet triggers all go through openSheet. Only the deletion carries
                    // data: the index of the photo to remove, passed into BottomSheetDeletion.
                    DistantRepairFormComponent(
                        viewState = viewState,
                        scope = scope,
                        onGetAvailableDates = onGetAvailableDates,
                        setEditStep = setEditStep,
                        goToNextStep = goToNextStep,
                        setContactMethod = setContactMethod,
                        setPhoneNumber = setPhoneNumber,
                        setDescription = setDescription,
                        getPhoto = getPhoto,
                        onDelete = { index -> openSheet(DistantRepairFormBottomSheetScreen.BottomSheetDeletion(index)) },
                        openTutorial = { openSheet(DistantRepairFormBottomSheetScreen.BottomSheetTutorial) },
                        onEligibilityClicked = { openSheet(DistantRepairFormBottomSheetScreen.BottomSheetPrepare) },
                        onZipCodeExcluded = { openSheet(DistantRepairFormBottomSheetScreen.BottomSheetExcludedRegion) },
                        onZipPostalCodeUpdated = onZipPostalCodeUpdated,
                    )
                }
                // The confirmation uses the same viewState as the form, so whatever the form last
                // held is what it shows.
                composable<DistantRepairFormRoutes.Confirmation> {
                    // The prepare-appointment action opens the same BottomSheetPrepare screen that
                    // the form's eligibility link opens.
                    DistantRepairConfirmationComponent(
                        viewState = viewState,
                        openPrepareAppointmentBS = { openSheet(DistantRepairFormBottomSheetScreen.BottomSheetPrepare) },
                        addToCalendar = addToCalendar,
                        goToCareService = goToCareService,
                        onCallButtonClicked = onCallButtonClicked,
                        onEmailButtonClicked = onEmailButtonClicked,
                    )
                }
            }
        }
    }
}
