/*
 * Decides what a tap on a contribution link does, as an object that can be passed wherever a
 * (ValmeFenUiModel) -> Unit callback is expected. Each tap is first tracked as a CTA hit through
 * PortalSliderViewModel. Push-notification links then branch on the shared permissionsState: when
 * notifications are already on, the user gets a snackbar and a haptic pulse; otherwise the tap is
 * tracked and PermissionsViewModel is asked to request permissions.
 */
package com.lanteren.android.presentation.screen.portal.components

import android.content.Context

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel
import com.lanteren.android.presentation.screen.portal.PortalSliderViewModel
import com.lanteren.android.presentation.screen.portal.models.PortalTrackingUiModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler for contribution links, usable directly as a function. Push-notification links are
 * handled here; every other link goes to onValmeFenClick.
 */
internal class ValmeFenHandler(
    private val viewModel: PortalSliderViewModel,
    private val scope: CoroutineScope,
    private val hapticFeedback: HapticFeedback,
    private val permissionsViewModel: PermissionsViewModel,
    private val onValmeFenClick: (ValmeFenUiModel) -> Unit,
    private val permissionsState: State<PermissionsUiModel>,
    private val snackbarHostState: SnackbarHostState,
    private val notificationBuilder: NotificationBuilder,
    private val context: Context,
) : (ValmeFenUiModel) -> Unit {

    /**
     * permissionsState is read through .value at tap time, so each tap branches on the latest
     * permissions snapshot rather than one captured at construction.
     */
    override fun invoke(valmeFen: ValmeFenUiModel) {
        viewModel.trackPortalView(
            PortalTrackingUiModel.OnHitCtaPortalEvent,
        )
        when (valmeFen) {
            is ValmeFenUiModel.PushNotification -> {
                // Both flags must be true. For example, notifications on but personalization off
                // takes the else branch and requests permissions again.
                val isPushEnable = permissionsState.value.areNotificationsOnDeviceEnabled &&
                    permissionsState.value.personalizationIsEnabled
                if (isPushEnable) {
                    viewModel.trackPortalView(
                        PortalTrackingUiModel.OnNotifyMeAlreadyNotifiedEvent,
                    )
                    // launch returns at once, so invoke does not wait for the snackbar, and the
                    // haptic pulse below fires while the snackbar is still showing.
                    scope.launch {
                        notifyMeSnackbar(
                            snackbarHostState = snackbarHostState,
                            notificationBuilder = notificationBuilder,
                            context = context,
                        )
                    }
                    hapticFeedback.performHapticFeedback(
                        HapticFeedbackType.LongPress,
                    )
                } else {
                    viewModel.trackPortalView(
                        PortalTrackingUiModel.OnNotifyMeClickEvent,
                    )
                    // Nothing here waits for the request's outcome; a later tap sees any change
                    // through permissionsState.
                    permissionsViewModel.requestPermissionsWithCallback()
                }
            }
            else -> {
                // Any non-push link is forwarded unchanged, after the CTA-hit event above has
                // already been tracked.
                onValmeFenClick(valmeFen)
            }
        }
    }
}
