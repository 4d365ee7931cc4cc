/*
 * Builds the assessment screen: a Scaffold whose top bar, snackbar host and animated confirm bar
 * surround a NavHost that shows the assessment destinations. On every composition it formats the
 * assessment price into a remembered MutableState, which is handed to AssessmentNavBuilder so the
 * hosted content can read it. A LaunchedEffect sends editing back to Step.ONE as loading or the
 * preliminary step state flips. The confirm bar appears only in the CONFIRM form state while
 * nothing is loading.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.presentation.contact.compose.ContactUsIcon
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.cyletra.form.models.FormState
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState
import com.lanteren.android.presentation.screen.cyletra.models.isAssessmentStatus
import com.lanteren.android.presentation.screen.cyletra.models.isOngoingStatus
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.android.presentation.utils.PriceHelper
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.CoroutineScope

/**
 * Stateless apart from the remembered price: every action is forwarded to the caller through a
 * lambda. The caller also supplies the NavHostController, so it decides which assessment route is
 * on screen.
 */
@Composable
fun AssessmentScreen(
    viewState: AssessmentViewState,
    snackbarHostState: SnackbarHostState,
    scope: CoroutineScope,
    navController: NavHostController,
    openSheet: (AssessmentBottomSheetScreen) -> Unit,
    onBackPressed: () -> Unit,
    modifyAddress: () -> Unit,
    goToCareService: () -> Unit,
    openTerms: () -> Unit,
    acceptAssessment: () -> Unit,
    setEditStep: (Step) -> Unit,
    setSelectedAddress: (String) -> Unit,
    goToNextStep: (Step) -> Unit,
    openAddressForm: (String) -> Unit,
    onCallButtonClicked: () -> Unit,
    onEmailButtonClicked: (transactionId: CareServiceTransactionIdUiModel?) -> Unit,
    trackContactAnExpert: () -> Unit,
    openCancellationReasons: () -> Unit,
    contactUsUiModel: ContactUsUiModel,
    onContactUsSelected: (ContactUsMethod) -> Unit,
    contactUsBottomSheetState: LVModalBottomSheetState,
) {
    // Starts as an empty string and stays empty until an assessment is present with a matching
    // status. Because the same MutableState object lives across recompositions, only its value
    // changes.
    val price = remember { mutableStateOf("") }
    // The assignment runs in composition each time this function recomposes. If the assessment is
    // null, or its status is neither assessment nor ongoing, nothing is written and the last price
    // is kept.
    viewState.assessment?.let { assessmentUiModel ->
        when {
            // The when checks the assessment status first, so a status that satisfies both checks
            // is priced from totalAmount alone.
            assessmentUiModel.myLVCareStatus.isAssessmentStatus -> {
                price.value =
                    PriceHelper.formatPrice(
                        inAppDispatch = viewState.inAppDispatch,
                        currencyCode = assessmentUiModel.currencyCode,
                        price = assessmentUiModel.totalAmount,
                    )
            }
            // Ongoing assessments prefer the updated total. For example, with totalAmountUpdated
            // null and totalAmount set, the formatted price falls back to totalAmount.
            assessmentUiModel.myLVCareStatus.isOngoingStatus -> {
                price.value =
                    PriceHelper.formatPrice(
                        inAppDispatch = viewState.inAppDispatch,
                        currencyCode = assessmentUiModel.currencyCode,
                        price =
                            assessmentUiModel.totalAmountUpdated ?: assessmentUiModel.totalAmount,
                    )
            }
        }
    }
    // Go back to the first step whenever loading ends or the preliminary step state changes.
    LaunchedEffect(
        key1 = !viewState.isLoading,
        key2 = viewState.assessmentState.step1Preliminary == StepState.DISABLED,
    ) {
        // Both keys are booleans, so the effect runs on first composition and again on every flip
        // of either one. Loading going from false to true flips key1 just as loading ending does,
        // so the step is reset in both cases.
        setEditStep(Step.ONE)
    }
    // contentWindowInsets is zeroed, so the Scaffold adds no system inset padding of its own. The
    // body applies navigationBarsPadding before innerPadding instead.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(CoreR.string.dr_screen_title),
                onBackClick = onBackPressed,
                actions = {
                    if (contactUsUiModel.canOpenContactUs) {
                        // Shown only when canOpenContactUs is true. A normal tap opens the contact
                        // bottom sheet, while a tap on the notification skips the sheet and
                        // reports ContactUsMethod.Chat directly.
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
        snackbarHost = {
            LVSnackbar(snackbarHostState = snackbarHostState)
        },
        bottomBar = {
            AnimatedVisibility(
                visible =
                    viewState.assessmentState.formState == FormState.CONFIRM && !viewState.isLoading,
                enter = slideInVertically(initialOffsetY = { fullHeight -> fullHeight }),
                exit =
                    slideOutVertically(
                        animationSpec = tween(durationMillis = 150, easing = FastOutLinearInEasing),
                        targetOffsetY = { fullHeight -> fullHeight },
                    ),
            ) {
                // Both slides use the bar's full height as the offset, so it moves completely off
                // the bottom edge. Only the exit has an explicit 150 ms tween; the entry uses the
                // default animation spec.
                ConfirmAssessmentLayout(acceptAssessment)
            }
        },
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) { innerPadding ->
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(surfaceLightColor(LVAppDalteTiaTheme))
                    .navigationBarsPadding()
                    .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The builder is remembered against the view state, the scope and each callback it
            // captures, so any new view state instance rebuilds the navigation graph. price is not
            // a key: it is the same MutableState object each time, and its value changes reach
            // readers without a new builder.
            val navBuilder =
                remember(
                    viewState,
                    scope,
                    setEditStep,
                    setSelectedAddress,
                    openAddressForm,
                    openSheet,
                    goToNextStep,
                    onCallButtonClicked,
                    onEmailButtonClicked,
                    trackContactAnExpert,
                    openTerms,
                    openCancellationReasons,
                    modifyAddress,
                    goToCareService,
                ) {
                    // The screen's callback names are mapped onto the builder's own parameter
                    // names here: setEditStep becomes onStepSelected, goToNextStep becomes
                    // onSelectionChange, and openAddressForm becomes onEditAddress.
                    AssessmentNavBuilder(
                        viewState = viewState,
                        scope = scope,
                        onStepSelected = setEditStep,
                        onAddressSelection = setSelectedAddress,
                        onEditAddress = openAddressForm,
                        openSheet = openSheet,
                        onSelectionChange = goToNextStep,
                        onCallButtonClicked = onCallButtonClicked,
                        onEmailButtonClicked = onEmailButtonClicked,
                        trackContactAnExpert = trackContactAnExpert,
                        openTerms = openTerms,
                        openCancellationReasons = openCancellationReasons,
                        price = price,
                        modifyAddress = modifyAddress,
                        goToCarService = goToCareService,
                    )
                }
            // The graph opens on AssessmentRoutes.Form. Moving to other routes goes through the
            // navController supplied by the caller.
            NavHost(
                navController,
                startDestination = AssessmentRoutes.Form,
                builder = navBuilder,
            )
        }
    }
}

/**
 * Renders a full-width primary button on the extra-light surface, with 8 spacing above and 40
 * below. Tapping it calls acceptAssessment directly, with no check of its own.
 */
@Composable
private fun ConfirmAssessmentLayout(acceptAssessment: () -> Unit) {
    Row(
        modifier =
            Modifier
                .background(LVAppDalteTiaTheme.surfaceExtraLightColor())
                .padding(
                    horizontal = LVAppDalteTiaTheme.spacings.spacing16,
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        LVButton(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        top = LVAppDalteTiaTheme.spacings.spacing8,
                        bottom = LVAppDalteTiaTheme.spacings.spacing40,
                    ),
            configuration = LVAppDalteTiaTheme.buttons.primary,

            text = stringResource(CoreR.string.dr_cta_create),
            onClick = acceptAssessment,
        )
    }
}

/**
 * Previews the screen with the mock in-app dispatch, isLoading set to false and no-op callbacks.
 */
@Composable
@Preview
private fun AssessmentScreenPreview() {
    // The view state here has no assessment, so no price is formatted and the remembered price
    // stays an empty string.
    LVAppDalteTiaTheme {
        AssessmentScreen(
            viewState = AssessmentViewState(inAppDispatch = inAppDispatchMock, isLoading = false),
            openAddressForm = {},
            navController = rememberNavController(),
            scope = rememberCoroutineScope(),
            snackbarHostState = SnackbarHostState(),
            onBackPressed = {},
            goToNextStep = { },
            setSelectedAddress = {},
            modifyAddress = {},
            goToCareService = {},
            openTerms = {},
            acceptAssessment = {},
            setEditStep = {},
            onCallButtonClicked = {},
            onEmailButtonClicked = {},
            trackContactAnExpert = {},
            openCancellationReasons = {},
            contactUsUiModel = ContactUsUiModel(),
            onContactUsSelected = {},
            contactUsBottomSheetState = rememberLVModalBottomSheetState(),
            openSheet = {},
        )
    }
}
