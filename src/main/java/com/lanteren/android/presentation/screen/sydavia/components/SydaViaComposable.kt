/*
 * Hosts the feed screen. It collects the screen and permission view models' state into Compose and
 * starts one-time tracking, location and loading work when the screen enters composition. It then
 * switches between the loading, error and content views. Actions from the content view become
 * tracking events, view model calls or activity intents built from destinations. Calendar actions
 * share one permission flow: the caller stores the event id, and the action waits in remembered
 * state until the system permission result arrives. One modal sheet is shared by the feed's
 * calendar prompt and the notification permission prompt, while the contact-us flow gets its own
 * sheet states.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheet
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.requireNotificationBuilder
import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel
import com.lanteren.android.presentation.screen.sydavia.SydaViaDestinations
import com.lanteren.android.presentation.screen.sydavia.toIntent
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaSectionUiModel
import com.lanteren.android.presentation.screen.feed.components.bottomsheets.PermissionBottomSheetContent
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaScreenViewState
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaTrackingUiModel
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.permissions.models.HandleNotificationsPermissionState
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel
import com.lanteren.android.presentation.utils.PermissionUtils
import com.lanteren.foundation.model.domain.extensions.isNotNullOrEmpty
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Takes the two view models and the host's callbacks. The scroll and contact-us callbacks pass
 * straight through to the content, and the status bar callback receives the icon style of
 * whichever branch is composed.
 */
@Composable
internal fun SydaViaComposable(
    sydaViaViewModel: SydaViaViewModel,
    permissionsViewModel: PermissionsViewModel,
    valmeFenNavigator: ValmeFenNavigator,
    updateStatusBarsIcons: (SystemIcons) -> Unit,
    onScrollUpLimitReached: (isScrollUp: Boolean) -> Unit,
    onScrollStopped: () -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit
) {
    // There are three separate sheet states. The first is shared by the calendar prompt and the
    // permission prompt. The other two are handed only to the contact-us sheet, so the permissions
    // state here is not the one that shows the notification prompt.
    val notificationPromptBottomSheetState = rememberLVModalBottomSheetState()
    val contactUsBottomSheetState = rememberLVModalBottomSheetState()
    val permissionsBottomSheetState = rememberLVModalBottomSheetState()

    // Resolved on each composition and passed only to the permission event collector further down.
    val notificationBuilder: NotificationBuilder = requireNotificationBuilder()

    // collectAsState turns the view model flows into Compose state. Reading .value during
    // composition subscribes to changes, and reads inside effects see the latest emission at the
    // time they run.
    val state: State<SydaViaScreenViewState> = sydaViaViewModel.viewState.collectAsState()
    val permissionsState: State<PermissionsUiModel> =
        permissionsViewModel.viewState.collectAsState()
    // Read only to compute isConnected for the content view.
    val lastViewedProductsItems = sydaViaViewModel
        .lastViewedProductListToDisplay
        .collectAsState()

    val context: Context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Remembered state read by the callbacks below; the values survive recomposition.
    var pendingCalendarEventId by remember { mutableStateOf("") }

    // Starts as a no-op and holds the action to run once the permission result reports every
    // calendar permission as granted.
    var grantedCalendarAction: () -> Unit by remember { mutableStateOf({}) }
    // Launching this shows the system request for all calendar permissions and returns a map from
    // permission name to granted flag. The result callback reads the remembered action and event
    // id, so it sees values stored after registration.
    val calendarPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { permissions ->
            if (permissions.isNotEmpty() && permissions.values.all { it }) {
                // all() is also true for an empty result map, so an empty result is checked first
                // and does not run the stored action.
                grantedCalendarAction()
            } else {
                // Receives the event id stored by the calendar button callback; a request coming
                // from the bottom sheet stores its own event id the same way.
                sydaViaViewModel.trackEvent(SydaViaTrackingUiModel.OnRefuseCalendarPermissionEvent(pendingCalendarEventId))
            }
        },
    )

    // Runs onAllowed right away when every calendar permission is granted, otherwise keeps it for the permission result.
    fun requestCalendarPermissions(onAllowed: () -> Unit) {
        // findActivity can yield null. In that case the grant check is skipped and the request is
        // launched directly, so onAllowed runs only after the result grants everything.
        val activity = context.findActivity()

        activity?.let {
            // Example: with two calendar permissions where only one is granted, all() is false,
            // and the request is launched for the whole list rather than only the missing
            // permission.
            val allPermissionsGranted = PermissionUtils.CALENDAR_PERMISSIONS.all { permission ->
                ContextCompat.checkSelfPermission(it, permission) == PackageManager.PERMISSION_GRANTED
            }

            if (allPermissionsGranted) {
                onAllowed()
            } else {
                // Stored before launching so the result callback can find it. A second request
                // made before the first result arrives replaces the stored action, so only the
                // latest one runs.
                grantedCalendarAction = onAllowed
                calendarPermissionLauncher.launch(PermissionUtils.CALENDAR_PERMISSIONS)
            }
        } ?: run {
            // Same as the not-granted branch: the launcher is registered with the composition, not
            // with this activity reference, so it can still be launched here.
            grantedCalendarAction = onAllowed
            calendarPermissionLauncher.launch(PermissionUtils.CALENDAR_PERMISSIONS)
        }
    }

    // Runs once when the screen enters composition, not on recomposition. The screen view is
    // tracked before the view model is told the feed screen is shown.
    LaunchedEffect(key1 = Unit) {
        sydaViaViewModel.trackEvent(SydaViaTrackingUiModel.FeedScreen)

        sydaViaViewModel.onScreenShown(screenType = ScreenType.FEED)
    }

    // Separate one-time effects each run in their own coroutine. If requestLocation or load
    // suspends, the other does not wait for it, so neither may rely on the other having finished.
    LaunchedEffect(key1 = Unit) {
        sydaViaViewModel.requestLocation()
    }
    // Load is started here with no force flag; a forced reload goes through refresh instead, as in
    // the swipe and countdown callbacks.
    LaunchedEffect(Unit) {
        sydaViaViewModel.load()
    }

    // This effect and the next both drive the same notificationPromptBottomSheetState. Each hides
    // the sheet only when the other has no content for it.
    LaunchedEffect(key1 = state.value.currentBottomSheet) {
        // Example: if the feed sheet becomes null while the permission sheet holds a non-None
        // value, nothing is hidden and the sheet stays open with only the permission content.
        if (state.value.currentBottomSheet != null) {
            notificationPromptBottomSheetState.show()
        } else if (permissionsState.value.currentBottomSheet is PermissionsBottomSheet.None) {
            notificationPromptBottomSheetState.hideSilently()
        }
    }

    // Keyed on the permission sheet value, so this reruns whenever that value changes,
    // independently of the feed sheet effect above.
    LaunchedEffect(key1 = permissionsState.value.currentBottomSheet) {
        if (permissionsState.value.currentBottomSheet !is PermissionsBottomSheet.None) {
            notificationPromptBottomSheetState.show()
        } else if (state.value.currentBottomSheet == null) {
            notificationPromptBottomSheetState.hideSilently()
        }
    }

    // Hands the permissions view model its own grant callback for the notification permission
    // handling.
    HandleNotificationsPermissionState(
        permissionsViewModel,
        permissionsViewModel::onNotificationsPermissionGranted,
    )

    // Remembered so one host survives recomposition. It is shared by the loading, error and
    // content views and by both event collectors, so a message shows on whichever view is present.
    val snackbarHostState = remember { SnackbarHostState() }

    // The loading flag is read when each notification arrives. Notifications emitted while loading
    // are skipped, not queued for later.
    LaunchedEffect(key1 = Unit) {
        sydaViaViewModel.notification.collect { notification ->
            if (!state.value.isLoading) {
                // showSnackbar suspends until the snackbar is dismissed, so further notifications
                // wait in the collection until then.
                snackbarHostState.showSnackbar(notification.toSnackbarVisuals(context, LVColorScheme.DEFAULT))
            }
        }
    }

    // Null emissions are ignored; each non-null link goes to handleValmeFen with the navigator and
    // the current context.
    LaunchedEffect(key1 = Unit) {
        sydaViaViewModel.valmeFenToLaunch.collect { link ->
            link?.let { handleValmeFen(it, valmeFenNavigator, context) }
        }
    }

    // Runs in its own coroutine for as long as the screen stays in composition, sharing the
    // snackbar host with the notification collector.
    LaunchedEffect(key1 = Unit) {
        collectPermissionEvents(permissionsViewModel, sydaViaViewModel, snackbarHostState, notificationBuilder, context)
    }

    // Fades only when isLoading changes. A switch between the error and content views without a
    // loading change happens inside one branch, without this transition.
    AnimatedContent(
        modifier = Modifier.background(color = LVAppDalteTiaTheme.colors.sem.accent),
        targetState = state.value.isLoading,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
    ) { isLoading ->
        if (isLoading) {
            // Invoked during composition of this branch, so the callback runs again on every
            // recomposition of it.
            updateStatusBarsIcons(SystemIcons.DARK)
            SydaViaLoadingScreen(snackbarHostState)
        } else {
            // Error is checked only after loading has finished, so a state that is both loading
            // and in error shows the loading view.
            if (state.value.isError) {
                updateStatusBarsIcons(SystemIcons.DARK)
                SydaViaErrorScreen(snackbarHostState) { sydaViaViewModel.onRetry() }
            } else {
                // Reruns only when the feed theme changes. The helper receives the State holder
                // rather than a snapshot, so it reads the current value when it runs.
                LaunchedEffect(key1 = state.value.feed.configuration.theme) {
                    applySydaViaThemeSystemIcons(state, updateStatusBarsIcons)
                }

                // Example: with notifications enabled on the device but personalization off,
                // showHeader is false. isConnected depends only on the last-viewed product list. A
                // swipe with force set calls refresh; without force it calls load. onNotifyMeClick
                // stores the event key before requesting permission, so a refusal is tracked with
                // that id.
                SydaViaScreen(
                    viewState = state.value,
                    isConnected = lastViewedProductsItems.value.isNotNullOrEmpty(),
                    showHeader = permissionsState.value.areNotificationsOnDeviceEnabled &&
                        permissionsState.value.personalizationIsEnabled,
                    snackbarHostState = snackbarHostState,
                    onSwipeToRefresh = { force -> if (force) sydaViaViewModel.refresh() else sydaViaViewModel.load() },
                    onProductItemClicked = { key, position, sku, section ->
                        // Only last-viewed and recommended-for-you sections emit a tracking event.
                        when (section) {
                            is SydaViaSectionUiModel.SydaViaLastViewProductUiModel ->
                                sydaViaViewModel.trackEvent(SydaViaTrackingUiModel.OnHitLastViewedItemEvent(key, position, sku))
                            is SydaViaSectionUiModel.SydaViaRecommendedForYouUiModel ->
                                sydaViaViewModel.trackEvent(SydaViaTrackingUiModel.OnHitRecommendedForYouItemEvent(key, position, sku))
                            else -> Unit
                        }
                        context.findActivity()?.let { activity ->
                            SydaViaDestinations.ToPdpPage(sku).toIntent(activity).startIntentActivity(activity)
                        }
                    },
                    handleLink = { link ->
                        val activity = context.findActivity()
                        if (link != null && activity != null) valmeFenNavigator.navigate(activity, link)
                    },
                    goToLiveVideo = { liveVideoId ->
                        liveVideoId?.let { SydaViaDestinations.ToLiveVideoPage(it).toIntent(context).startIntentActivity(context) }
                    },
                    navigateToInbox = {
                        sydaViaViewModel.trackEvent(SydaViaTrackingUiModel.OnHitInboxBellEvent)
                        SydaViaDestinations.ToInboxPage.toIntent(context).startIntentActivity(context)
                    },
                    onNotifyMeClick = { event ->
                        pendingCalendarEventId = event.key
                        requestCalendarPermissions { sydaViaViewModel.addCalendarEvent(event) }
                    },
                    onEventNotifyMeClick = { eventId ->
                        sydaViaViewModel.trackEvent(SydaViaTrackingUiModel.OnNotifyMeClickEvent(eventId))
                        permissionsViewModel.onNotificationButtonClick(false) { notificationPromptBottomSheetState.show() }
                    },
                    onCountdownLiveFinished = { sydaViaViewModel.refresh() },
                    onCountdownEventFinished = sydaViaViewModel::refresh,
                    onScrollUpLimitReached = onScrollUpLimitReached,
                    onScrollStopped = onScrollStopped,
                    trackCardClick = { label, sectionId, index ->
                        sydaViaViewModel.trackEvent(SydaViaTrackingUiModel.CardClickEvent(sectionId, label, index))
                    },
                    trackOnHitSlideShowItem = { id, index ->
                        sydaViaViewModel.trackEvent(SydaViaTrackingUiModel.OnHitSlideShowItemEvent(id, index))
                    },
                    trackOnSlideShowPageChange = { label, from, to, pageAmount ->
                        sydaViaViewModel.trackEvent(SydaViaTrackingUiModel.OnSlideShowPageChangeEvent(label, from, to, pageAmount))
                    },
                    trackLastViewedSwipe = { id, index ->
                        sydaViaViewModel.trackEvent(SydaViaTrackingUiModel.LastViewedSwipeEvent(id, index))
                    },
                    trackOnHitCurationItem = { id, index ->
                        sydaViaViewModel.trackEvent(SydaViaTrackingUiModel.OnHitCurationItemEvent(id, index))
                    },
                    trackCurationSwipe = { id, index ->
                        sydaViaViewModel.trackEvent(SydaViaTrackingUiModel.CurationSwipeEvent(id, index))
                    },
                    trackOnHitArchiveItem = { id, index ->
                        sydaViaViewModel.trackEvent(SydaViaTrackingUiModel.OnHitArchiveItemEvent(id, index))
                    },
                    trackOnArchivePageChange = { label, from, to, pageAmount ->
                        sydaViaViewModel.trackEvent(SydaViaTrackingUiModel.OnArchivePageChangeEvent(label, from, to, pageAmount))
                    },
                    trackOnHitBannerItem = { id, index ->
                        sydaViaViewModel.trackEvent(SydaViaTrackingUiModel.OnHitBannerItemEvent(id, index))
                    },
                    trackOnBannerPageChange = { label, from, to, pageAmount ->
                        sydaViaViewModel.trackEvent(SydaViaTrackingUiModel.OnBannerPageChangeEvent(label, from, to, pageAmount))
                    },
                    trackRecommendedSwipe = { id, index ->
                        sydaViaViewModel.trackEvent(SydaViaTrackingUiModel.RecommendedForYouSwipeEvent(id, index))
                    },
                    trackScrollPercentageReached = { percentage ->
                        sydaViaViewModel.trackEvent(SydaViaTrackingUiModel.ScrollPercentageReachedEvent(percentage))
                    },
                    onContactUsSelected = onContactUsSelected,
                    openContactUsBottomSheet = { contactUsBottomSheetState.show() },
                )

                // The shared sheet is composed only while its state asks for it. Its body can hold
                // the feed sheet, the permission content, or both stacked when both are set.
                // Dismissing calls onBack on the feed view model and dismiss on the permissions
                // view model.
                if (notificationPromptBottomSheetState.showBottomSheet) {
                    LVModalBottomSheet(
                        title = stringResource(CoreR.string.FEED_BOTTOM_SHEET_TITLE),
                        onDismissRequest = {
                            sydaViaViewModel.onBack()
                            permissionsViewModel.dismiss()
                        },
                        sheetState = notificationPromptBottomSheetState,
                    ) {
                        // A null feed sheet adds nothing here. The primary click tracks the add,
                        // stores the event key (a null key becomes an empty string) for the
                        // refusal event, and adds the event only once calendar permission is in
                        // place.
                        state.value.currentBottomSheet?.let { bottomSheet ->
                            SydaViaBottomSheet(
                                bottomSheetType = bottomSheet,
                                feedSelectedEvent = state.value.calendarEvent,
                                onPrimaryClick = {
                                    sydaViaViewModel.trackEvent(
                                        SydaViaTrackingUiModel.OnHitAddToCalendarEvent(state.value.calendarEvent.key)
                                    )
                                    pendingCalendarEventId = state.value.calendarEvent.key.orEmpty()
                                    requestCalendarPermissions(sydaViaViewModel::addEventToCalendar)
                                },
                                onSecondaryClick = {
                                    if (state.value.calendarEvent.isAlreadyInCalendar == true) {
                                        // isAlreadyInCalendar is nullable and only true counts, so
                                        // a null value falls to the cancel branch.
                                        sydaViaViewModel.trackEvent(
                                            SydaViaTrackingUiModel.OnHitRemoveFromCalendarEvent(state.value.calendarEvent.key)
                                        )
                                        // Stored before the request so that a refused permission
                                        // is tracked against this event.
                                        pendingCalendarEventId = state.value.calendarEvent.key.orEmpty()
                                        // Removal goes through the same permission flow as adding,
                                        // since it also touches the calendar.
                                        requestCalendarPermissions(sydaViaViewModel::removeEventFromCalendar)
                                    } else {
                                        // The cancel path only tracks and goes back; it makes no
                                        // permission request and no calendar change.
                                        sydaViaViewModel.trackEvent(SydaViaTrackingUiModel.OnHitCancelEvent(state.value.calendarEvent.key))
                                        sydaViaViewModel.onBack()
                                    }
                                },
                            )
                        }
                        // Any permission sheet value other than None shows this content, even when
                        // the feed sheet is also present.
                        if (permissionsState.value.currentBottomSheet !is PermissionsBottomSheet.None) {
                            // The activate action goes to the permissions view model, and the
                            // privacy policy link opens as an activity from the current context.
                            PermissionBottomSheetContent(
                                permissionsState.value,
                                permissionsViewModel::onActivateNotificationsClicked,
                                { SydaViaDestinations.ToPrivacyPolicyPage.toIntent(context).startIntentActivity(context) },
                            )
                        }
                    }
                }

                // The contact-us sheet sits outside the shared sheet block, so it is composed on
                // every content composition and is driven by its own sheet states.
                val contactUsUiModel: ContactUsUiModel = state.value.contactUsUiModel
                ContactUsBottomSheet(
                    contactUsUiModel,
                    contactUsBottomSheetState,
                    permissionsBottomSheetState,
                    onContactUsSelected,
                    {
                        // launch returns at once, so onAcceptTermsAndConditionsClicked runs before
                        // onChatConsentEnabled finishes. The coroutine belongs to this
                        // composition's scope and is cancelled if the screen leaves composition.
                        coroutineScope.launch { sydaViaViewModel.onChatConsentEnabled() }
                        onAcceptTermsAndConditionsClicked()
                    },
                )
            }
        }
    }
}
