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
    share: (Bitmap) -> Unit,
    onProductWishlistClick: (ProductsArticleSectionUiModel.ImmersiveProductUiModel) -> Unit,
    onWallpaperModuleClick: (WallpaperArticleSectionUiModel) -> Unit,
    openPrivacyPolicy: () -> Unit,
) {

    val viewState by viewModel.viewState.collectAsState()
    val audioPlayerState by audioPlayerViewModel.audioPlayerControllerUiState.collectAsState()
    val permissionState by permissionsViewModel.viewState.collectAsState()

    val notificationBuilder = requireNotificationBuilder()

    // Holds the notify-me toggle state for this screen; remember keeps it across recompositions
    // but not past leaving the composition.
    val isAlreadyNotified = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Remembered so the effects above and TelneTixScreen share one host and queue.
    val snackbarHostState = remember { SnackbarHostState() }

    val scope = rememberCoroutineScope()

    // Back first clears the notify-me toggle when it is on, so one press resets it and only a
    // second press leaves through exitWithFade.
    BackHandler {
        if (isAlreadyNotified.value) {
            isAlreadyNotified.value = false
        } else {
            exitWithFade()
        }
    }

    // Keyed on Unit, so the collector starts once and survives recompositions; it uses the context
    // captured when it started.
    LaunchedEffect(Unit) {
        // collectLatest cancels an unfinished showSnackbar when a new notification arrives, so
        // only the latest one keeps waiting for a result.
        viewModel.notification.collectLatest {
            val result = snackbarHostState.showSnackbar(
                it.toSnackbarVisuals(
                    context = context,
                    colorScheme = LVColorScheme.DEFAULT
                )
            )
            // Navigation to the wishlist needs both the user tapping the snackbar action and the
            // notification carrying the GoToWishlist action; a dismissed or timed-out snackbar
            // does nothing.
            if (result == SnackbarResult.ActionPerformed && it.action == TelneTixNotificationAction.GoToWishlist) {
                onNavigateFromTelneTix(TelneTixNavigationType.RedirectToWishlist)
            }
        }
    }

    // Keyed on controller readiness and podcast so the retry runs once both are present, whichever
    // arrives last; it reruns if the podcast value changes while the controller is ready.
    LaunchedEffect(audioPlayerState.isMediaControllerReady, viewState.podcast) {
        if (audioPlayerState.isMediaControllerReady && viewState.podcast != null) {
            viewModel.onRetry()
        }
    }

    HandleNotificationsPermissionState(permissionsViewModel) {
        permissionsViewModel.onNotificationPermissionGranted(false)
    }

    // Each permission event counts as a successful notify-me registration: it is tracked before
    // the confirmation snackbar is shown.
    LaunchedEffect(Unit) {
        permissionsViewModel.permissionEvents.collectLatest {
            viewModel.sendTrackingHit(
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

    TelneTixScreen(
        viewState = viewState,
        permissionState = permissionState,
        audioPlayerState = audioPlayerState,
        snackbarHostState = snackbarHostState,
        telneTixSections = telneTixSections,
        articleKey = articleKey,
        articleType = articleType,
        isLoading = isLoading,
        isNotifyMeButtonActive = isAlreadyNotified.value,
        onPlayerEvent = audioPlayerViewModel::onEvent,
        exitWithFade = exitWithFade,
        share = { viewModel.shareArticle(articleKey, articleType, share) },
        sectionHandler = { section ->
            viewModel.onNotifyMeClick(articleKey, articleType, section) {
                // the user is already registered to this article's notifications
                scope.launch {
                    showAlreadyRegisteredSnackbar(snackbarHostState, notificationBuilder, context)
                }
            }
        },
        onToggleAlreadyRegistered = { viewModel.trackNotifyMeToggled(articleKey, articleType, isAlreadyNotified.value) },
        onToggleRegistered = { isAlreadyNotified.value = !isAlreadyNotified.value },
        onDeeplinkClicked = {
            viewModel.trackDeeplinkClicked(articleKey, articleType, it)
            onNavigateFromTelneTix(TelneTixNavigationType.Deeplink(it))
        },
        onNavigateFromTelneTix = onNavigateFromTelneTix,
        onPlayerReadyForFirstVideo = viewModel::onPlayerReadyForFirstVideo,
        onProductWishlistClick = onProductWishlistClick,
        onWallpaperModuleClick = onWallpaperModuleClick,
        onPermissionContextAction = {
            viewModel.trackPermissionContextAction(articleKey, articleType, it)
            permissionsViewModel.onPermissionContext(it)
        },
        onSceneLoaded = viewModel::onSceneLoaded,
        onBugsFound = viewModel::on3dError,
        hideScreenshotNotification = viewModel::hideScreenshotNotification,
        onShareScreenshot = {
            viewState.screenshot?.let { share(it) }
            viewModel.sendTrackingHit(
                TelneTixTrackingUiModel.ShareEvent(articleKey, articleType)
            )
        },
        closeBottomSheet = permissionsViewModel::closeBottomSheet,
        onToggleNeedToGetRegistered = { permissionsViewModel.requestNotificationPermission() },
        onOpenPrivacyPolicy = openPrivacyPolicy,
        trackArticle = viewModel::sendTrackingHit,
    )
}
