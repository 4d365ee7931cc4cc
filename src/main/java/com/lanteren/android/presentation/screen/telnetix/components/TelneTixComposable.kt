/*
 * Hosts the article screen. It collects state from the article, audio-player and permissions view
 * models and routes their messages into one snackbar host. It then passes everything to
 * TelneTixScreen with callbacks that record share, notify-me and expanded-player events through
 * viewModel.trackArticle. Long-running listeners run in LaunchedEffect blocks, and the podcast
 * effect feeds the player once the media controller and a podcast are both present. Back presses
 * either clear the local notified flag or leave through exitWithFade.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.requireNotificationBuilder
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.audioplayer.AudioPlayerViewModel
import com.lanteren.android.presentation.screen.telnetix.TelneTixNotificationAction
import com.lanteren.android.presentation.screen.telnetix.TelneTixViewModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixNavigationType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.telnetix.models.ProductsArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.WallpaperArticleSectionUiModel
import com.lanteren.android.presentation.screen.permissions.PermissionContext
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.permissions.models.HandleNotificationsPermissionState
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun TelneTixComposable(
    viewModel: TelneTixViewModel,
    permissionsViewModel: PermissionsViewModel,
    audioPlayerViewModel: AudioPlayerViewModel,
    articleKey: String,
    articleType: TelneTixType,
    telneTixSections: List<TelneTixSectionUiModel>,
    isLoading: Boolean,
    exitWithFade: () -> Unit,
    onNavigateFromTelneTix: (TelneTixNavigationType) -> Unit,
    share: (Bitmap?) -> Unit,
    onProductWishlistClick: (ProductsArticleSectionUiModel.ImmersiveProductUiModel) -> Unit,
    onWallpaperModuleClick: (WallpaperArticleSectionUiModel) -> Unit,
    openPrivacyPolicy: () -> Unit,
) {

    // Each collectAsState read recomposes this function on a new emission, so the callbacks passed
    // below are rebuilt with the latest viewState; onShareNotificationClick relies on this for the
    // current screenshot.
    val viewState by viewModel.viewState.collectAsState()
    val audioPlayerState by audioPlayerViewModel.audioPlayerControllerUiState.collectAsState()
    val permissionState by permissionsViewModel.viewState.collectAsState()

    // Obtained during composition and captured by two users: the permission-event effect, which
    // keeps the instance from its first run, and the already-registered callback.
    val notificationBuilder = requireNotificationBuilder()

    // Local flag read by the back handler; it lasts only while this composable stays in
    // composition.
    val isAlreadyNotified = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Remembered so the effects above and TelneTixScreen share one host and queue.
    val snackbarHostState = remember { SnackbarHostState() }

    // Scope bound to this composition, used to call the suspending snackbar helper from a plain
    // click callback; its jobs are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    BackHandler {
        // While the flag is true, a back press only clears it and stays on the screen; the next
        // press exits via exitWithFade.
        if (isAlreadyNotified.value) {
            isAlreadyNotified.value = false
        } else {
            exitWithFade()
        }
    }

    // Keyed on Unit, so the collector starts once and runs until this composable leaves
    // composition.
    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar is dismissed, so with collectLatest a newer
        // notification cancels the one in progress and its action check below never runs.
        viewModel.notification.collectLatest {
            val result = snackbarHostState.showSnackbar(
                it.toSnackbarVisuals(
                    context = context,
                    colorScheme = LVColorScheme.DEFAULT
                )
            )
            // Navigation happens only when the user tapped the snackbar action and that
            // notification carries GoToWishlist; a timeout or dismissal does nothing.
            if (result == SnackbarResult.ActionPerformed && it.action == TelneTixNotificationAction.GoToWishlist) {
                onNavigateFromTelneTix(TelneTixNavigationType.RedirectToWishlist)
            }
        }
    }

    // Restarts whenever either key changes, so the podcast is added once the controller is ready
    // and a podcast exists, and again if the podcast value changes while the controller is ready.
    LaunchedEffect(audioPlayerState.isMediaControllerReady, viewState.podcast) {
        if (audioPlayerState.isMediaControllerReady && viewState.podcast != null) {
            viewModel.addAudioItemToPlayer()
        }
    }

    // Reports a granted notifications permission back to the permissions view model.
    HandleNotificationsPermissionState(permissionsViewModel) {
        permissionsViewModel.onNotificationsPermissionGranted()
    }

    LaunchedEffect(Unit) {
        // The emitted value is ignored: every permission event is treated as a successful
        // notify-me registration. It is tracked first and then confirmed with a snackbar, because
        // showSnackbar suspends until dismissal.
        permissionsViewModel.getPermissionEvents().collectLatest {
            viewModel.trackArticle(
                TelneTixTrackingUiModel
                    .NotifyMeSuccessEvent(articleKey, articleType)
            )
            snackbarHostState.showSnackbar(
                notificationBuilder
                    .buildNotification(StringResourceUiModel.ResId(CoreR.string.toast_success_register))
                    .toSnackbarVisuals(
                        context = context,
                        colorScheme = LVColorScheme.DEFAULT
                    )
            )
        }
    }

    // The expanded podcast player is open while this is true.
    val isPodcastExpanded = remember { mutableStateOf(false) }

    // isCloseStyle is fixed to false, and onPlayerReadyForFirstVideo and onSceneLoaded are no-ops.
    // The screenshot share callback shares only when a screenshot is present, but it tracks the
    // event either way.
    TelneTixScreen(
        viewState = viewState,
        permissionViewState = permissionState,
        audioPlayerControllerUiState = audioPlayerState,
        snackbarHostState = snackbarHostState,
        telneTixSections = telneTixSections,
        articleKey = articleKey,
        articleType = articleType,
        isCloseStyle = false,
        isPodcastExpanded = isPodcastExpanded.value,
        onPodcastEvent = audioPlayerViewModel::onEvent,
        exitWithFade = exitWithFade,
        // No bitmap: the share falls back to the article's shared image.
        onShareClick = {
            viewModel.trackArticle(TelneTixTrackingUiModel.ShareButtonClickEvent(articleKey, articleType))
            share(null)
        },
        onNotificationsAlreadyAllowed = { sectionId ->
            viewModel.trackArticle(TelneTixTrackingUiModel.NotifyMeAlreadyNotifiedEvent(articleKey, articleType, sectionId))
            scope.launch {
                // SnackbarHostState shows one snackbar at a time, so this waits behind any
                // snackbar already displayed.
                showAlreadyRegisteredSnackbar(snackbarHostState, notificationBuilder, context)
            }
        },
        onExpandedPodcastOpen = {
            isPodcastExpanded.value = true
            viewModel.trackArticle(TelneTixTrackingUiModel.OnExpandedPlayerOpenEvent(articleKey, articleType))
        },
        onExpandedPodcastDragDown = { isPodcastExpanded.value = false },
        onVideoModuleCtaClick = { onNavigateFromTelneTix(TelneTixNavigationType.OnLookModuleCtaClick(it)) },
        onNavigateFromTelneTix = onNavigateFromTelneTix,
        onPlayerReadyForFirstVideo = {},
        onProductWishlistClick = onProductWishlistClick,
        onWallpaperModuleClick = onWallpaperModuleClick,
        onNotificationButtonClick = { sectionId ->
            viewModel.trackArticle(TelneTixTrackingUiModel.NotifyMeClickEvent(articleKey, articleType, sectionId))
            permissionsViewModel.onNotificationButtonClick(false) {}
        },
        onSceneLoaded = {},
        on3dError = viewModel::showError3d,
        hideScreenshotNotification = viewModel::hideScreenshotNotification,
        onShareNotificationClick = {
            viewState.screenshotNotification.screenshot?.let { share(it) }
            viewModel.trackArticle(TelneTixTrackingUiModel.ShareOnScreenshotEvent(articleKey, articleType))
        },
        closePermissionsBottomSheet = permissionsViewModel::dismiss,
        onPermissionBottomSheetPositiveClick = { permissionsViewModel.onPositiveClickBottomSheet(PermissionContext.Immersive) },
        openPrivacyPolicy = openPrivacyPolicy,
        trackEvent = viewModel::trackArticle,
    )
}
