/*
 * Hosts the feed screen in Compose by collecting state from a FeedViewModel and a
 * PermissionsViewModel and passing it, with click handlers, to FeedScreen. Clicks either call the
 * view models or start activities built from FeedDestinations intents. Live video and calendar
 * actions go through activity-result launchers whose callbacks report back to the feed view model.
 * Calendar actions are gated by ensureCalendarPermission, which stores the action in remembered
 * state until the permission result arrives. A single modal sheet shows calendar-event and
 * permission content, and an effect that watches both view models' current sheet opens and closes
 * it.
 */
package com.lanteren.android.presentation.screen.feed.components

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheet
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.feed.FeedDestinations
import com.lanteren.android.presentation.screen.feed.FeedViewModel
import com.lanteren.android.presentation.screen.feed.components.bottomsheets.CalendarEventBottomSheetContent
import com.lanteren.android.presentation.screen.feed.components.bottomsheets.PermissionBottomSheetContent
import com.lanteren.android.presentation.screen.feed.models.CalendarEventData
import com.lanteren.android.presentation.screen.feed.models.FeedTab
import com.lanteren.android.presentation.screen.feed.models.FeedTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.LiveFormatUiModel
import com.lanteren.android.presentation.screen.feed.toIntent
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.permissions.models.HandleNotificationsPermissionState
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
import com.lanteren.android.presentation.utils.PermissionUtils
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Only feedTabOverride and the callbacks come from outside. onContactUsSelected is handed both to
 * FeedScreen and to the contact-us sheet, so either one can trigger it.
 */
@Suppress("LongParameterList")
@Composable
fun FeedComposable(
    feedViewModel: FeedViewModel,
    permissionsViewModel: PermissionsViewModel,
    valmeFenNavigator: ValmeFenNavigator,
    feedTabOverride: StateFlow<FeedTab?>,
    updateStatusBarsIcons: (SystemIcons) -> Unit,
    onScrollUpLimitReached: (Boolean) -> Unit,
    onScrollStopped: () -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
) {
    val context = LocalContext.current
    val feedState = feedViewModel.viewState.collectAsState()
    val permissionsState = permissionsViewModel.viewState.collectAsState()
    // There are three separate sheet states. bottomSheetState backs the contact-us sheet opened
    // from FeedScreen, calendarBottomSheetState is handed to that sheet as its
    // terms-and-conditions state, and permissionBottomSheetState backs the modal sheet at the end.
    val bottomSheetState = rememberLVModalBottomSheetState()
    val calendarBottomSheetState = rememberLVModalBottomSheetState()
    val permissionBottomSheetState = rememberLVModalBottomSheetState()
    // Held in remembered state, so an id set in a click handler survives recomposition; the
    // denial callback reads whatever is current when the result arrives.
    var calendarEventId by remember { mutableStateOf("") }
    // Holds the action deferred until the permission result arrives; like calendarEventId, it
    // survives recomposition until the result arrives.
    var pendingActionOnPermissionGranted: () -> Unit by remember { mutableStateOf<() -> Unit>({}) }
    // Captured for onLiveVideoClosed when the player activity returns; kept in remembered state
    // like the other vars.
    var simpleLive by remember { mutableStateOf(LiveVideoIdUiModel("")) }
    // Remembered so the same host survives recomposition, since both FeedScreen and the
    // notification collector below use it.
    val snackbarController = remember { SnackbarHostState() }

    // The action runs only if every entry in the result map is true. If one permission is refused,
    // for example read granted and write denied, the refusal is tracked under calendarEventId
    // instead. Because all on an empty map returns true, an empty result also runs the pending
    // action.
    val notificationsPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissions ->
        if (permissions.values.all { it }) {
            pendingActionOnPermissionGranted()
        } else {
            feedViewModel.trackFeedEvent(FeedTrackingUiModel.OnRefuseCalendarPermissionEvent(calendarEventId))
        }
    }

    // Runs the action right away when calendar permissions are granted, otherwise requests them first
    fun ensureCalendarPermission(onPermissionGranted: () -> Unit) {
        // Without an activity the current grant can't be checked here, so the request is launched
        // directly and the launcher callback decides whether the action runs.
        val activity = context.findActivity()
        if (activity == null) {
            pendingActionOnPermissionGranted = onPermissionGranted
            notificationsPermissionLauncher.launch(PermissionUtils.CALENDAR_PERMISSIONS)
            return
        }
        // Every calendar permission must be granted; a single missing one sends the flow through
        // the launcher.
        val isEventPermissionGranted = PermissionUtils.CALENDAR_PERMISSIONS.all { permission ->
            isPermissionGranted(activity, permission)
        }
        if (isEventPermissionGranted) {
            onPermissionGranted()
        } else {
            // The action must be stored before launching, because the callback reads
            // pendingActionOnPermissionGranted only when the result comes back.
            pendingActionOnPermissionGranted = onPermissionGranted
            notificationsPermissionLauncher.launch(PermissionUtils.CALENDAR_PERMISSIONS)
        }
    }

    // Keyed on Unit, so collection starts once and lasts as long as the composable. collectLatest
    // cancels a snackbar that is still waiting when a newer notification arrives. The color scheme
    // is read from feedState at the moment each notification is shown.
    LaunchedEffect(Unit) {
        feedViewModel.notification.collectLatest { notification ->
            snackbarController.showSnackbar(
                notification.toSnackbarVisuals(context, feedState.value.colorScheme),
            )
        }
    }
    val openCalendarLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { feedViewModel.onBack() }
    // When the player activity returns, whatever the result code, the feed view model gets the
    // value of the id that onCardLiveClicked stored in simpleLive.
    val hlsLiveWebPlayer = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) {
        feedViewModel.onItemClick(simpleLive.value)
    }
    // Runs once, on first composition, in this order; recomposition doesn't repeat these four
    // calls.
    LaunchedEffect(Unit) {
        feedViewModel.onLoginClick()
        feedViewModel.onScrollToTop()
        feedViewModel.loadMore()
        feedViewModel.onPause()
    }
    val feedTabOverrideState = feedTabOverride.collectAsState()
    // Restarts whenever the override emits a different tab; a null value selects nothing and
    // leaves the current tab as it is.
    LaunchedEffect(key1 = feedTabOverrideState.value) {
        feedTabOverrideState.value?.let { feedViewModel.selectTab(it) }
    }
    // One effect, keyed on both view models' sheets, drives the sheet state; it keeps the sheet
    // shown while either view model still has a sheet open.
    LaunchedEffect(
        key1 = feedState.value.currentBottomSheet,
        key2 = permissionsState.value.currentBottomSheet,
    ) {
        if (feedState.value.currentBottomSheet != null ||
            permissionsState.value.currentBottomSheet !is PermissionsBottomSheet.None
        ) {
            permissionBottomSheetState.show()
        } else {
            permissionBottomSheetState.hideSilently()
        }
    }
    // The trailing lambda reports the grant to the permissions view model.
    HandleNotificationsPermissionState(
        permissionsViewModel = permissionsViewModel,
    ) { permissionsViewModel.onNotificationsPermissionGranted() }
    // The alert and live-video handlers write calendarEventId and simpleLive before launching, so
    // the launcher callbacks later see the id of the card that was clicked.
    FeedScreen(
        viewState = feedState.value,
        isRefreshing = permissionsState.value.areNotificationsOnDeviceEnabled &&
            permissionsState.value.personalizationIsEnabled,
        snackbarHostState = snackbarController,
        updateStatusBarsIcons = updateStatusBarsIcons,
        onLVPassClicked = { context.startIntentActivity(FeedDestinations.ToLVPassPage.toIntent(context)) },
        onOrdersClicked = { transaction, item ->
            context.startIntentActivity(FeedDestinations.ToOrderDetailPage(transaction.identifier, item).toIntent(context))
        },
        refreshFeedForYou = feedViewModel::loadMore,
        refreshFeedDiscover = feedViewModel::onScrollToTop,
        onLoginClicked = { context.startIntentActivity(FeedDestinations.ToLoginPage(LoginContext.DEFAULT).toIntent(context)) },
        onRegisterClicked = { context.startIntentActivity(FeedDestinations.ToRegisterPage(LoginContext.DEFAULT).toIntent(context)) },
        onScrollUpLimitReached = onScrollUpLimitReached,
        onScrollStopped = onScrollStopped,
        onTabSelected = feedViewModel::selectTab,
        onCardCountdownFinished = feedViewModel::onOrderClick,
        onCardNotifyMeClicked = { cardId: String ->
            if (permissionsState.value.areNotificationsOnDeviceEnabled) {
                // With notifications already enabled on the device, the card id goes to the feed
                // view model; otherwise the click goes to the permissions view model.
                feedViewModel.onPdpClick(cardId)
            } else {
                permissionsViewModel.onActivateNotificationsClicked()
            }
        },
        onCreateAnAlert = { event: CalendarEventData ->
            calendarEventId = event.key
            ensureCalendarPermission { feedViewModel.addCalendarEvent(event) }
        },
        onCardLiveClicked = { liveVideoId: LiveVideoIdUiModel, format: LiveFormatUiModel ->
            simpleLive = liveVideoId
            hlsLiveWebPlayer.launch(FeedDestinations.ToLiveVideoPage(liveVideoId, format).toIntent(context))
        },
        onLinkClicked = { link: ValmeFenUiModel -> context.findActivity()?.let { valmeFenNavigator.navigate(it, link) } },
        onProductItemClicked = { sku: SkuIdUiModel ->
            val activity = context.findActivity()
            if (activity != null) {
                // Builds the product page intent from the activity rather than the composition
                // context. With no activity the click does nothing, as with onLinkClicked.
                activity.startIntentActivity(FeedDestinations.ToPdpPage(sku).toIntent(activity))
            }
        },
        onContactUsSelected = onContactUsSelected,
        openContactUsBottomSheet = { bottomSheetState.show() },
    )
    // Its accept handler calls the feed view model's onStart before the outer
    // onAcceptTermsAndConditionsClicked callback.
    ContactUsBottomSheet(
        contactUsUiModel = feedState.value.contactUsUiModel,
        contactUsBottomSheetState = bottomSheetState,
        termsAndConditionsBottomSheetState = calendarBottomSheetState,
        onContactUsSelected = onContactUsSelected,
        onAcceptTermsAndConditionsClicked = {
            feedViewModel.onStart()
            onAcceptTermsAndConditionsClicked()
        },
    )
    // The modal is composed only while the sheet state reports showBottomSheet, which the sheet
    // effect above drives. Dismissing it clears the calendar event in the feed view model and
    // dismisses the permissions sheet, so both conditions of that effect can turn false.
    if (permissionBottomSheetState.showBottomSheet) {
        LVModalBottomSheet(
            sheetState = permissionBottomSheetState,
            closeContentDescription = stringResource(CoreR.string.close),
            onDismissRequest = {
                feedViewModel.onCalendarEventClick(null)
                permissionsViewModel.dismiss()
            },
        ) {
            // The two contents are checked independently, so when both view models have a sheet
            // open, both appear stacked in the same modal.
            if (feedState.value.currentBottomSheet != null) {
                // The first two actions pass through the calendar permission check before calling
                // the view model; the third clears the event without asking for any permission.
                CalendarEventBottomSheetContent(
                    feedState.value.calendarEvent,
                    { ensureCalendarPermission(feedViewModel::onBack) },
                    { ensureCalendarPermission(feedViewModel::onRetry) },
                    { feedViewModel.onCalendarEventClick(null) },
                )
            }
            if (permissionsState.value.currentBottomSheet !is PermissionsBottomSheet.None) {
                PermissionBottomSheetContent(
                    permissionsState.value,
                    permissionsViewModel::onActivateNotificationsClicked,
                    { context.startIntentActivity(FeedDestinations.ToPrivacyPolicyPage.toIntent(context)) },
                )
            }
        }
    }
}

/**
 * Any result other than PERMISSION_GRANTED counts as not granted.
 */
private fun isPermissionGranted(activity: Activity, permission: String): Boolean =
    ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
