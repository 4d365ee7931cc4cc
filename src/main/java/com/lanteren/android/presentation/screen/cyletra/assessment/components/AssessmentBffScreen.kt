/*
 * Builds the damage-report assessment screen: a Scaffold with a top bar, a confirm bar that slides
 * in at the bottom, and a NavHost that switches between the form and the confirmation
 * destinations. The screen owns no business state. Everything it shows comes from
 * AssessmentBffViewState, and every action goes out through a callback the caller supplies. The
 * caller also supplies the navController and the bottom-sheet state, so the caller decides which
 * route is current and when the contact sheet opens. A preview renders the screen with mock
 * dispatch data and no-op callbacks.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.surfaceLightColor
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.compose.ContactUsIcon
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.cyletra.form.models.FormState
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffViewState
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope

/**
 * The parameters are only wired through to the top bar, the bottom bar and the two navigation
 * destinations. No callback is invoked directly here except setEditStep in the effect below.
 */
@Composable
internal fun AssessmentBffScreen(
    viewState: AssessmentBffViewState,
    snackbarHostState: SnackbarHostState,
    scope: CoroutineScope,
    navController: NavHostController,
    openSheet: (sheetType: AssessmentBottomSheetScreen) -> Unit,
    onBackPressed: () -> Unit,
    modifyAddress: () -> Unit,
    goToCareService: () -> Unit,
    openTerms: () -> Unit,
    acceptAssessment: () -> Unit,
    setEditStep: (step: Step) -> Unit,
    setSelectedAddress: (addressNickname: String?) -> Unit,
    goToNextStep: (nextStep: Step) -> Unit,
    openAddressForm: (addressNickname: String?) -> Unit,
    onCallButtonClicked: () -> Unit,
    onEmailButtonClicked: (transactionId: CareServiceTransactionIdUiModel?) -> Unit,
    trackContactAnExpert: () -> Unit,
    openCancellationReasons: () -> Unit,
    contactUsUiModel: ContactUsUiModel,
    onContactUsSelected: (ContactUsMethod) -> Unit,
    contactUsBottomSheetState: LVModalBottomSheetState
) {
    // Go back to the first step whenever loading or step one availability changes
    LaunchedEffect(
        viewState.isLoading.not(),
        viewState.assessmentState.step1Preliminary == StepState.DISABLED
    ) {
        // Both effect keys are booleans, so changes elsewhere in viewState do not restart this
        // effect. It also runs once when the screen first enters composition. For example, when
        // isLoading goes from true to false, the first key changes from false to true, and the
        // step is reset to Step.ONE.
        setEditStep(Step.ONE)
    }

    // These insets are passed as contentWindowInsets. The content column then applies
    // navigationBarsPadding itself, on top of the innerPadding it receives.
    val confirmButtonInsets = WindowInsets.zeroInsets()

    // The bottom bar is visible only when formState is CONFIRM and nothing is loading. Both slide
    // offsets return the bar's full height, so it moves in from below its own bottom edge and back
    // out the same way. The exit takes 150 ms, and the entry uses the default animation spec.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(id = CoreR.string.dr_screen_title),
                onBackClick = onBackPressed,
                actions = {
                    if (contactUsUiModel.canOpenContactUs) {
                        // The icon is rendered only when canOpenContactUs is true. A normal tap
                        // opens the contact sheet through the shared sheet state, while a tap on
                        // the notification skips the sheet and selects the Chat method directly.
                        ContactUsIcon(
                            modifier = Modifier.padding(
                                end = LVAppDalteTiaTheme.spacings.spacing24
                            ),
                            contactUsUiModel = contactUsUiModel,
                            onClick = { contactUsBottomSheetState.show() },
                            onNotificationClick = { onContactUsSelected(ContactUsMethod.Chat) }
                        )
                    }
                }
            )
        },
        bottomBar = {
            AnimatedVisibility(
                visible = (
                    viewState.assessmentState.formState == FormState.CONFIRM &&
                        viewState.isLoading.not()
                    ),
                enter = slideInVertically(initialOffsetY = { it }),
                exit = slideOutVertically(
                    targetOffsetY = { it },
                    animationSpec = tween(
                        durationMillis = 150,
                        easing = FastOutLinearInEasing
                    )
                )
            ) {
                // The layout has no loading check of its own. It relies on the visibility
                // condition above to hide the button while loading.
                ConfirmAssessmentLayout(acceptAssessment)
            }
        },
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
        contentWindowInsets = confirmButtonInsets
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = LVAppDalteTiaTheme.surfaceLightColor())
                .navigationBarsPadding()
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The destination always starts at Form. Nothing in this function calls navigate, so
            // moving to Confirmation depends entirely on whoever holds navController.
            NavHost(
                navController = navController,
                startDestination = AssessmentRoutes.Form
            ) {
                // Both destinations use typed routes, so each composable is keyed by its route
                // class rather than by a string path.
                composable<AssessmentRoutes.Form> {
                    // The arguments are positional, so their order must match the component's
                    // parameter order. Several of them share the type () -> Unit (for example
                    // onCallButtonClicked, trackContactAnExpert and openTerms), so swapping two of
                    // them would still compile but would call the wrong action.
                    AssessmentFormBffComponent(
                        viewState,
                        scope,
                        setEditStep,
                        setSelectedAddress,
                        openAddressForm,
                        openSheet,
                        goToNextStep,
                        onCallButtonClicked,
                        {
                            // The transaction id is always taken from the view state's care service
                            onEmailButtonClicked(viewState.careService?.transactionId)
                        },
                        trackContactAnExpert,
                        openTerms,
                        openCancellationReasons
                    )
                }
                // The Confirmation destination receives only the view state and the contact,
                // address and care-service actions. It gets no step or form callbacks.
                composable<AssessmentRoutes.Confirmation> {
                    // Here too the arguments are positional. modifyAddress and goToCareService are
                    // both () -> Unit, so their order relative to each other must match the
                    // component's signature.
                    AssessmentConfirmationBffComponent(
                        viewState,
                        onCallButtonClicked,
                        {
                            // The transaction id is always taken from the view state's care service
                            onEmailButtonClicked(viewState.careService?.transactionId)
                        },
                        modifyAddress,
                        goToCareService
                    )
                }
            }
        }
    }
}

/**
 * The preview runs inside the app theme, because the screen reads colours and spacings from
 * LVAppDalteTiaTheme.
 */
@Preview
@Composable
private fun AssessmentBffScreenPreview() {
    LVAppDalteTiaTheme {
        // canOpenContactUs is true, so the preview includes the contact icon. Every other callback
        // is a no-op lambda, and the state holders are freshly remembered instances.
        AssessmentBffScreen(
            viewState = AssessmentBffViewState(inAppDispatch = inAppDispatchMock),
            snackbarHostState = SnackbarHostState(),
            scope = rememberCoroutineScope(),
            navController = rememberNavController(),
            openSheet = {},
            onBackPressed = {},
            modifyAddress = {},
            goToCareService = {},
            openTerms = {},
            acceptAssessment = {},
            setEditStep = { _ -> },
            setSelectedAddress = { _ -> },
            goToNextStep = { _ -> },
            openAddressForm = { _ -> },
            onCallButtonClicked = {},
            onEmailButtonClicked = { _ -> },
            trackContactAnExpert = {},
            openCancellationReasons = {},
            contactUsUiModel = ContactUsUiModel(canOpenContactUs = true),
            onContactUsSelected = {},
            contactUsBottomSheetState = rememberLVModalBottomSheetState()
        )
    }
}

/**
 * This is the full-width create button shown in the animated bottom bar. Its extra-light
 * background sets it apart from the light surface of the content column.
 */
@Composable
private fun ConfirmAssessmentLayout(
    onClick: () -> Unit
) {
    // The horizontal padding of 16 sits on the row, so the button fills the remaining width
    // between those margins.
    Row(
        modifier = Modifier
            .background(color = LVAppDalteTiaTheme.surfaceExtraLightColor())
            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The bottom padding of 40 is larger than the top padding of 8, so the button sits well
        // above the bottom edge of the bar.
        LVButton(
            configuration = LVAppDalteTiaTheme.buttons.primary,
            text = stringResource(id = CoreR.string.dr_cta_create),

            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = LVAppDalteTiaTheme.spacings.spacing8,
                    bottom = LVAppDalteTiaTheme.spacings.spacing40
                ),
            onClick = onClick
        )
    }
}
