/*
 * A callback object that takes a section key, records a NotifyMeAlreadyNotifiedEvent for the
 * article and section through the view model, and then launches NotifyMeSnackbarAction on the
 * supplied coroutine scope. It implements (String) -> Unit, so an instance can be passed wherever
 * a callback taking a section key is expected. Everything except the section key is fixed when the
 * instance is built.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.telnetix.TelneTixViewModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NotifyMeSectionHandler(
    private val viewModel: TelneTixViewModel,
    private val pageKey: String?,
    private val articleType: TelneTixType,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val notificationBuilder: NotificationBuilder,
    private val context: Context,
) : (String) -> Unit {
    /**
     * Tracking runs first and synchronously. The snackbar work is only launched, so invoke returns
     * without waiting for it.
     */
    override fun invoke(sectionKey: String) {
        viewModel.trackArticle(
            TelneTixTrackingUiModel.NotifyMeAlreadyNotifiedEvent(
                articleKey = pageKey,
                articleType = articleType,
                sectionKey = sectionKey,
            )
        )

        // The coroutine belongs to the given scope, so its lifetime follows that scope rather than
        // this handler.
        scope.launch {
            NotifyMeSnackbarAction(
                snackbarHostState = snackbarHostState,
                notificationBuilder = notificationBuilder,
                context = context,
            )
        }
    }
}
