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
import androidx.compose.runtime.remember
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
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaScreenViewState
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaTrackingUiModel
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.permissions.models.HandleNotificationsPermissionState
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel
import com.lanteren.android.presentation.utils.PermissionUtils
import com.lanteren.android.presentation.utils.requestUserLocation
import com.lanteren.foundation.model.domain.extensions.isNotNullOrEmpty
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import com.lanteren.foundation.resources.phrase.CoreR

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
    val notificationPromptBottomSheetState = rememberLVModalBottomSheetState()
    val contactUsBottomSheetState = rememberLVModalBottomSheetState()
    val permissionsBottomSheetState = rememberLVModalBottomSheetState()

    val notificationBuilder: NotificationBuilder = requireNotificationBuilder()

    val state: State<SydaViaScreenViewState> = sydaViaViewModel.viewState.collectAsState()
    val permissionsState: State<PermissionsUiModel> =
        permissionsViewModel.viewState.collectAsState()
    val lastViewedProductsItems = sydaViaViewModel
        .lastViewedProductListToDisplay
        .collectAsState()

    val context: Context = LocalContext.current

    // Plain locals captured by the callbacks below; they start again from the remembered values on each recomposition.
    var pendingCalendarEventId = remember { "" }

    // Holds the action to run once the permission result reports every calendar permission
    // granted. It is reassigned before each launch so the result runs the most recent request.
    var grantedCalendarAction: () -> Unit = remember { {} }
    val calendarPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { permissions ->
            if (permissions.values.all { it }) {
                // all() is also true for an empty result map, so an empty result still runs the
                // stored action.
                grantedCalendarAction()
            } else {
                // Receives the event id stored by the calendar button callback; a request coming
                // from the bottom sheet passes whatever id that callback last stored.
                sydaViaViewModel.onCalendarPermissionDenied(context, pendingCalendarEventId)
            }
        },
    )

    // Runs onAllowed right away when every calendar permission is granted, otherwise keeps it for the permission result.
    fun requestCalendarPermissions(onAllowed: () -> Unit) {
        val activity = context.findActivity()

        activity?.let {
            // Every entry in CALENDAR_PERMISSIONS must be granted; one missing permission sends
            // the whole set to the system request.
            val allPermissionsGranted = PermissionUtils.CALENDAR_PERMISSIONS.all { permission ->
                ContextCompat.checkSelfPermission(it, permission) == PackageManager.PERMISSION_GRANTED
            }

            if (allPermissionsGranted) {
                onAllowed()
            } else {
                grantedCalendarAction = onAllowed
                calendarPermissionLauncher.launch(PermissionUtils.CALENDAR_PERMISSIONS)
            }
        } ?: run {
            grantedCalendarAction = onAllowed
            calendarPermissionLauncher.launch(PermissionUtils.CALENDAR_PERMISSIONS)
        }
    }

    // Keyed on Unit, so tracking and screen type are sent once each time this composable enters
    // composition, not on every recomposition.
    LaunchedEffect(key1 = Unit) {
        sydaViaViewModel.trackEvent(SydaViaTrackingUiModel.FeedScreen)

        sydaViaViewModel.setScreenType(type = ScreenType.FEED)
    }

    // Location success and the unknown-result case each report to the view model; the feed is
    // loaded by a separate effect and does not wait for location.
    LaunchedEffect(key1 = Unit) {
        context.requestUserLocation(
            dispatch = { location -> sydaViaViewModel.onLocationRetrieved(location) },
            onRequestResultUnknown = { sydaViaViewModel.onLocationUnavailable() },
        )
    }
    LaunchedEffect(Unit) {
        sydaViaViewModel.load()
    }

    // This effect and the next both drive the same notificationPromptBottomSheetState. A hide from
    // one can close the sheet while the other still has content for it.
    LaunchedEffect(key1 = state.value.currentBottomSheet) {
        if (state.value.currentBottomSheet != null) {
            notificationPromptBottomSheetState.show()
        } else {
            notificationPromptBottomSheetState.hideSilently()
        }
    }

    // None is the only value that hides the sheet; any other permissions sheet shows the shared
    // prompt.
    LaunchedEffect(key1 = permissionsState.value.currentBottomSheet) {
        if (permissionsState.value.currentBottomSheet != PermissionsBottomSheet.None) {
            notificationPromptBottomSheetState.show()
        } else {
            notificationPromptBottomSheetState.hideSilently()
        }
    }

    HandleNotificationsPermissionState(
        permissionsViewModel,
        permissionsViewModel::onNotificationPermissionGranted,
    )

    val snackbarHostState = remember { SnackbarHostState() }

    // Messages that arrive while the screen is loading are dropped, not queued. The State is read
    // when each message is collected, so it reflects the current loading flag.
    LaunchedEffect(key1 = Unit) {
        sydaViaViewModel.snackbarMessages.collect { messageRes ->
            if (!state.value.isLoading) {
                snackbarHostState.showSnackbar(message = context.getString(messageRes))
            }
        }
    }

    LaunchedEffect(key1 = Unit) {
        sydaViaViewModel.contributionLinks.collect { link ->
            valmeFenNavigator.navigate(context, link)
        }
    }

    // Order per reminder: schedule it, tell the permissions view model, then show the
    // confirmation. showSnackbar suspends until the snackbar is dismissed, so the next reminder
    // waits for it.
    LaunchedEffect(key1 = Unit) {
        sydaViaViewModel.countdownReminders.collect { reminder ->
            notificationBuilder.scheduleReminder(context, reminder)
            permissionsViewModel.onReminderScheduled()
            snackbarHostState.showSnackbar(message = reminder.confirmationMessage)
        }
    }

    // Only isLoading is animated. Switching between the error and content branches happens inside
    // one target and does not fade.
    AnimatedContent(
        modifier = Modifier.background(color = LVAppDalteTiaTheme.colors.accentColor),
        targetState = state.value.isLoading,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
    ) { isLoading ->
        if (isLoading) {
            // Loading and error set dark icons on every recomposition of their branch. The content
            // branch sets them from the feed theme in an effect, only when the theme changes.
            updateStatusBarsIcons(SystemIcons.DARK)
            SydaViaLoadingScreen(snackbarHostState)
        } else {
            if (state.value.isError) {
                updateStatusBarsIcons(SystemIcons.DARK)
                SydaViaErrorScreen(snackbarHostState) { sydaViaViewModel.retry() }
            } else {
                // Keyed on the theme, so the icons follow a theme change without being reset on
                // unrelated recompositions.
                LaunchedEffect(key1 = state.value.feed.configuration.theme) {
                    updateStatusBarsIcons(state.value.feed.configuration.theme.statusBarIcons)
                }

                SydaViaScreen(
                    state.value,
                    lastViewedProductsItems.value.isNotNullOrEmpty(),
                    permissionsState.value.areNotificationsOnDeviceEnabled &&
                        permissionsState.value.personalizationIsEnabled,
                    snackbarHostState,
                    sydaViaViewModel::fetchFeed,
                    { link, title, position, section ->
                        sydaViaViewModel.onCardClicked(context, link, title, position, section)
                    },
                    { link -> valmeFenNavigator.navigate(context, link) },
                    { url -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
                    {
                        // Opens this app's own notification settings page, identified by its
                        // package name.
                        context.startActivity(
                            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        )
                    },
                    { eventId ->
                        pendingCalendarEventId = eventId
                        requestCalendarPermissions { sydaViaViewModel.addEventToCalendar(context, eventId) }
                    },
                    { isEnabled ->
                        sydaViaViewModel.onNotificationToggleClicked(isEnabled, permissionsState.value)
                        // The feed view model is called first, with the permissions state as it
                        // was before the permissions view model handles the same toggle.
                        permissionsViewModel.onNotificationToggleClicked(isEnabled)
                    },
                    sydaViaViewModel::onCountdownLiveFinished,
                    sydaViaViewModel::onCountdownEventFinished,
                    onScrollUpLimitReached,
                    onScrollStopped,
                    { id, position, section -> sydaViaViewModel.onProductClicked(id, position, section) },
                    { id, position -> sydaViaViewModel.onLookClicked(id, position) },
                    { id, title, position, section -> sydaViaViewModel.onStoryClicked(id, title, position, section) },
                    { id, position -> sydaViaViewModel.onVideoClicked(id, position) },
                    { id, position -> sydaViaViewModel.onArticleClicked(id, position) },
                    { id, position -> sydaViaViewModel.onEventClicked(id, position) },
                    { id, position -> sydaViaViewModel.onCategoryClicked(id, position) },
                    { id, title, position, section ->
                        sydaViaViewModel.onCarouselItemClicked(id, title, position, section)
                    },
                    { id, position -> sydaViaViewModel.onPushClicked(id, position) },
                    { id, title, position, section ->
                        sydaViaViewModel.onLastViewedProductClicked(id, title, position, section)
                    },
                    { id, position -> sydaViaViewModel.onWishlistClicked(id, position) },
                    { id -> sydaViaViewModel.onCountdownClicked(id) },
                    onContactUsSelected,
                    { contactUsBottomSheetState.show() },
                )

                // The sheet is composed only while its state flag is set; hideSilently clears the
                // flag without going through onDismissRequest.
                if (notificationPromptBottomSheetState.showBottomSheet) {
                    LVModalBottomSheet(
                        title = stringResource(CoreR.string.FEED_BOTTOM_SHEET_TITLE),
                        onDismissRequest = {
                            sydaViaViewModel.onBottomSheetDismissed()
                            permissionsViewModel.onBottomSheetDismissed()
                        },
                        sheetState = notificationPromptBottomSheetState,
                    ) {
                        // Both view models' current sheets are passed in, and the content decides
                        // which one to render. Calendar actions from the sheet go through the same
                        // permission check as the feed.
                        SydaViaBottomSheetContent(
                            bottomSheet = state.value.currentBottomSheet,
                            permissionsBottomSheet = permissionsState.value.currentBottomSheet,
                            onAddToCalendar = { onAllowed -> requestCalendarPermissions(onAllowed) },
                            onFeedAction = { action -> sydaViaViewModel.onBottomSheetAction(action) },
                            onPermissionsAction = { action -> permissionsViewModel.onBottomSheetAction(context, action) },
                        )
                    }
                }

                val contactUsUiModel: ContactUsUiModel = state.value.contactUsUiModel
                ContactUsBottomSheet(
                    contactUsUiModel,
                    contactUsBottomSheetState,
                    permissionsBottomSheetState,
                    onContactUsSelected,
                    {
                        // The view model records the acceptance before the caller's callback runs.
                        sydaViaViewModel.onTermsAndConditionsAccepted()
                        onAcceptTermsAndConditionsClicked()
                    },
                )
            }
        }
    }
}
