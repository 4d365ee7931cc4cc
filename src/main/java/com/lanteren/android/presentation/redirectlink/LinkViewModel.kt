package com.lanteren.android.presentation.redirectlink

import android.app.Activity
import android.net.Uri
import com.lanteren.android.presentation.applink.AppLinkTrackingUiModel
import com.lanteren.foundation.model.domain.model.connectivity.QRCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * ViewModel interface for handling deep links and other related events within
 * the application.
 */
interface LinkViewModel {
    /**
     * StateFlow of the current DeeplinkUiState, which holds the loading state of
     * the deep link.
     */
    val uiState: StateFlow<DeeplinkUiState>

    /**
     * Flow of LinkEffect events.
     */
    val effect: Flow<LinkEffect>

    /**
     * Handles the intercepted deep link.
     *
     * @param activityContext The activity context.
     * @param deeplinkUrl The URI of the deep link.
     * @param primaryRoute The primary route of the deep link.
     * @param isDeeplink Indicates whether the URL is a deep link.
     */
    fun handleDeeplink(
        activityContext: Activity?,
        deeplinkUrl: Uri,
        primaryRoute: String?,
        isDeeplink: Boolean
    )

    /**
     * Requests to close the current screen.
     */
    fun onCloseRequested()

    /**
     * Notifies that the screen is shown.
     */
    fun onScreenShown()

    /**
     * Tracks an AppLink interaction.
     *
     * @param event The specific [AppLinkTrackingUiModel] event representing the tracking data to be logged.
     */
    fun trackAppLink(event: AppLinkTrackingUiModel)

    /**
     * Resolves the provided URL to be used as a Deep Link.
     *
     * @param url The URL to be resolved.
     */
    suspend fun resolveLink(url: String): Any?

    /**
     * Updates the loading state of the deep link.
     *
     * @param isLoading Boolean indicating whether the deep link is loading.
     */
    fun setLoading(isLoading: Boolean)

    /**
     * Handles a scanned QR code.
     *
     * @param qrCode QR code to be handled.
     */
    fun onQrCodeScanned(qrCode: QRCode)

    /**
     * Retries the deep link resolution.
     */
    fun retry()

    /**
    * Dismisses error
    */
    fun dismissError()
}
