/*
 * Wires the OSA booking flow's in-activity navigation and the hand-off to login and registration
 * screens outside it. OsaNavHost hosts five routes that all share the location, reasons and
 * contact form view models passed in by the caller, so a store, reason or prebook result set on
 * one screen is read on the next; only the list screen gets its own view model. The usual path
 * runs from List or Login to LocationForm, then through Kisa when consent is still needed, then to
 * ContactForm. osaGoToLogin and osaGoToRegister turn OsaDestinations into intents and pick which
 * result launcher receives the outcome.
 */
package com.lanteren.android.presentation.screen.osa

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import android.content.Intent
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.lanteren.android.core.extensions.launchIntent
import com.lanteren.android.presentation.screen.osa.form.contactinformation.OsaContactFormViewModel
import com.lanteren.android.presentation.screen.osa.form.storeselection.OsaLocationFormViewModel
import com.lanteren.android.presentation.screen.osa.reasons.OsaReasonsFormViewModel
import androidx.compose.runtime.Composable
import kotlinx.coroutines.launch
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.lanteren.android.presentation.screen.authentication.social.SocialLoginViewModel
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeComposable
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormComposable
import com.lanteren.android.presentation.screen.osa.form.kisa.OsaKisaComposable
import com.lanteren.android.presentation.screen.osa.form.storeselection.components.OsaLocationFormComposable
import com.lanteren.android.presentation.screen.osa.list.OsaListViewModelImpl
import com.lanteren.android.presentation.screen.osa.list.components.OsaListComposable
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.models.AuthenticationTrackingUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * Both branches launch the same login intent; isLoggedIn only chooses which launcher receives the
 * activity result, and so which result callback registered by the caller will run.
 */
internal fun osaGoToLogin(
    activity: OsaActivity,
    isLoggedIn: Boolean,
    loginLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    moveToListLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    val launcher = if (isLoggedIn) moveToListLauncher else loginLauncher
    OsaDestinations.ToLoginPage.toIntent(context = activity).launchIntent(launcher)
}

/**
 * Builds the effect block for DisposableEffect: nothing happens on entry, and on dispose the three
 * shared form view models are reset so a later entry into the flow starts empty. The parameter
 * called orderDetailsViewModel receives the reasons form view model.
 */
internal fun osaObserveArguments(
    locationFormViewModel: OsaLocationFormViewModel,
    orderDetailsViewModel: OsaReasonsFormViewModel,
    contactFormViewModel: OsaContactFormViewModel,
): DisposableEffectScope.() -> DisposableEffectResult = {
    onDispose {
        locationFormViewModel.refresh()
        orderDetailsViewModel.closeReasons()
        contactFormViewModel.clearForm()
    }
}

/**
 * The OSA flow's navigation host, written from OsaActivity's call: the appointment list, the login
 * choice, the store/slot form, the contact form and the Kisa consent, one destination per OsaRoutes
 * entry. With no start route the flow opens on the location form.
 */
@Composable
internal fun OsaNavHost(
    startRoute: OsaRoutes?,
    navController: NavHostController,
    locationFormViewModel: OsaLocationFormViewModel,
    contactFormViewModel: OsaContactFormViewModel,
    reasonsFormViewModel: OsaReasonsFormViewModel,
    socialLoginViewModel: SocialLoginViewModel,
    openPlaceSearch: () -> Unit,
    onAddToCalendar: (InAppDispatch, OsaItemUiModel) -> Unit,
    goToLogin: (Boolean) -> Unit,
    goToRegister: () -> Any?,
    openPrivacyPolicy: () -> Unit,
    onCreateAccount: () -> Any?,
    registerWithCid: () -> Unit,
    onReasonConfirmed: () -> Any?,
    goToList: () -> Any?,
    exit: () -> Unit,
) {
    // Tied to this composable's composition, so the KISA check and consent coroutines launched
    // below are cancelled if OsaNavHost leaves the composition.
    val scope = rememberCoroutineScope()
    // Back from the first screen of the flow leaves the activity.
    val navigateBack: () -> Unit = {
        if (navController.previousBackStackEntry != null) navController.navigateUp() else exit()
    }
    // Leaving the flow resets the three form view models.
    DisposableEffect(Unit, effect = osaObserveArguments(locationFormViewModel, reasonsFormViewModel, contactFormViewModel))
    NavHost(navController = navController, startDestination = startRoute ?: OsaRoutes.LocationForm) {
        // Each destination is keyed by its @Serializable OsaRoutes type, so navigate calls must
        // use these same objects.
        composable<OsaRoutes.List> {
            // hiltViewModel here is scoped to the List back-stack entry, so this view model is
            // created per entry and cleared when the entry is popped, unlike the form view models
            // passed in.
            val listViewModel = hiltViewModel<OsaListViewModelImpl>()
            OsaListComposable(
                viewModel = listViewModel,
                onBackPressed = navigateBack,
                onBookAppointmentClicked = { navController.navigate(OsaRoutes.LocationForm) },
                onAddToCalendarClicked = onAddToCalendar,
                onModifyAppointmentClicked = { appointment ->
                    listViewModel.trackOsaEvent(
                        OsaTrackingUiModel.ModifyAppointmentEvent(appointment.id, appointment.storeInformation?.id ?: "")
                    )
                    // The appointment's reason is carried over before the store is selected.
                    appointment.reason?.let { reason ->
                        reasonsFormViewModel.selectReason(reason)
                        // true is passed where the location form passes isAppointmentModification,
                        // since an existing appointment is being changed.
                        reasonsFormViewModel.submitSelection(true)
                    }
                    if (appointment.isVirtualStudioAppointment) reasonsFormViewModel.openReasons()
                    // Selecting the appointment's store puts the form in modification mode.
                    locationFormViewModel.selectStore(appointment)
                    contactFormViewModel.setLoading(appointment.isVirtualStudioAppointment)
                    navController.navigate(OsaRoutes.LocationForm)
                },
            )
        }

        // Login and register clicks are tracked with the OSA flag before leaving the activity;
        // continuing as guest stays in the flow and pushes the location form.
        composable<OsaRoutes.Login> {
            // The welcome screen's state comes from the location form view model, not from an auth
            // view model; only the social login part comes from socialLoginViewModel.
            val welcomeViewState by locationFormViewModel.welcomeViewState.collectAsState()
            val socialLoginViewState by socialLoginViewModel.viewState.collectAsState()
            WelcomeComposable(
                viewState = welcomeViewState,
                socialLoginViewState = socialLoginViewState,
                onLoginClicked = {
                    locationFormViewModel.trackAuthentication(AuthenticationTrackingUiModel.LoginInClickEvent(isOsa = true))
                    goToLogin(false)
                },
                onRegisterClicked = {
                    locationFormViewModel.trackAuthentication(AuthenticationTrackingUiModel.RegisterClickEvent(isOsa = true))
                    goToRegister()
                },
                onBackClick = navigateBack,
                onGuestClick = {
                    locationFormViewModel.trackAuthentication(AuthenticationTrackingUiModel.ContinueAsGuestClickedEvent(true))
                    navController.navigate(OsaRoutes.LocationForm)
                },
                notificationFlow = socialLoginViewModel.notification,
            )
        }

        // The reason picker sits inside the location form and talks to reasonsFormViewModel
        // directly; the modification flag is read from the location view state at click time and
        // passed both to tracking and to submitSelection.
        composable<OsaRoutes.LocationForm> {
            OsaLocationFormComposable(
                viewModel = locationFormViewModel,
                reasonViewModel = reasonsFormViewModel,
                onBackPressed = navigateBack,
                openPlaceSearch = openPlaceSearch,
                onModifyReason = {
                    reasonsFormViewModel.track(
                        OsaTrackingUiModel.ModifyReasonClickedEvent(locationFormViewModel.viewState.value.isAppointmentModification)
                    )
                    reasonsFormViewModel.enableSubmit()
                },
                onReasonSelected = reasonsFormViewModel::selectReason,
                onReasonConfirmClicked = {
                    reasonsFormViewModel.submitSelection(locationFormViewModel.viewState.value.isAppointmentModification)
                    onReasonConfirmed()
                },
                onPrebookResult = { result ->
                    contactFormViewModel.submitPrebook(result)
                    // The KISA consent screen comes first when the user still has to give it.
                    scope.launch {
                        // submitPrebook runs first so the contact form already holds the prebook
                        // result, then the branch is chosen in the coroutine; when the check
                        // returns true, the back stack gains Kisa, and ContactForm is pushed on
                        // top only after consent is accepted.
                        if (locationFormViewModel.shouldShowKisaConsentScreen()) {
                            navController.navigate(OsaRoutes.Kisa)
                        } else {
                            navController.navigate(OsaRoutes.ContactForm)
                        }
                    }
                },
            )
        }

        // Here a reason pick goes to contactFormViewModel.selectReason, while the location form
        // sends it to the reasons view model; the reasons state is still collected and passed in
        // as reasonViewState.
        composable<OsaRoutes.ContactForm> {
            val reasonViewState by reasonsFormViewModel.viewState.collectAsState()
            OsaContactFormComposable(
                viewModel = contactFormViewModel,
                reasonViewState = reasonViewState,
                onBackPressed = navigateBack,
                onLogInClicked = { goToLogin(false) },
                onCancelClicked = {
                    locationFormViewModel.trackEvent(
                        OsaTrackingUiModel.BookAppointmentContactInfoCancelClickedEvent(
                            locationFormViewModel.viewState.value.isAppointmentModification
                        )
                    )
                    navigateBack()
                },
                onOpenPrivacyPolicy = openPrivacyPolicy,
                onConnectedGuestUpdateClicked = { onCreateAccount() },
                onExitOsa = exit,
                onAddToCalendarClicked = { dispatch, appointment ->
                    appointment?.let { onAddToCalendar(dispatch, it) }
                },
                onManageAppointmentsClicked = { goToList() },
                onCreateAnAccountClicked = registerWithCid,
                onReplaceThisAppointmentClicked = contactFormViewModel::continueToNextStep,
                onGoToYourAppointmentsClicked = { goToList() },
                onReasonModifyClicked = {
                    reasonsFormViewModel.track(
                        OsaTrackingUiModel.ModifyReasonFromContactInfoClickedEvent(
                            locationFormViewModel.viewState.value.isAppointmentModification
                        )
                    )
                    reasonsFormViewModel.enableSubmit()
                },
                onReasonSelected = contactFormViewModel::selectReason,
            )
        }

        composable<OsaRoutes.Kisa> {
            // The loading flag comes from the location form's state, the same view model whose
            // acceptKisaConsent runs on confirm.
            val locationViewState by locationFormViewModel.viewState.collectAsState()
            OsaKisaComposable(
                isLoading = locationViewState.isAcceptKisaLoading,
                onBackPressed = navigateBack,
                onConfirmClicked = {
                    scope.launch {
                        // Navigation waits for acceptKisaConsent to return; Kisa is not popped, so
                        // Back from the contact form returns here.
                        locationFormViewModel.acceptKisaConsent()
                        navController.navigate(OsaRoutes.ContactForm)
                    }
                },
                onTrackKisaScreen = { locationFormViewModel.trackEvent(OsaTrackingUiModel.KisaConsentScreen) },
            )
        }
    }
}

/**
 * Registration from the OSA flow: with the CID flag on, the register page is prefilled from the
 * account status (a null status passes a null CID) and launched with [cidLauncher]; otherwise the
 * plain register page uses [registerLauncher].
 */
internal fun osaGoToRegister(
    activity: OsaActivity,
    cidLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    registerLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    // Reads the current value once at call time; a later change to the contact form state does not
    // affect an intent already launched.
    val viewState = activity.osaContactFormViewModel.viewState.value
    if (viewState.isOsaCidEnabled) {
        OsaDestinations.ToRegisterWithPrefilledEmailPage(viewState.accountStatus?.cid).toIntent(activity)
            .launchIntent(cidLauncher)
    } else {
        OsaDestinations.ToRegisterPage.toIntent(activity).launchIntent(registerLauncher)
    }
}
