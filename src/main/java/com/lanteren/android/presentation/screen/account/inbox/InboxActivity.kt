/*
 * Hosts the inbox screen: it builds the Compose UI inside the app theme and routes each UI
 * callback either to InboxViewModel, to PermissionsViewModel, or to navigation done here. Clicks
 * and long-clicks on a notification are tracked and recorded as a selection through the view model
 * before they navigate or delete. Popup state is cleared on every resume, and the companion
 * exposes the private view model to code in the same module.
 */
package com.lanteren.android.presentation.screen.account.inbox

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.link.LinkHandler
import com.lanteren.android.presentation.screen.account.inbox.components.InboxComposable
import com.lanteren.android.presentation.screen.account.inbox.models.InboxNotificationUiModel
import com.lanteren.android.presentation.screen.account.inbox.models.InboxTrackingUIModel
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextActivity
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModelImpl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class InboxActivity : Hilt_InboxActivity() {

    /**
     * Typed as the interface but created as InboxViewModelImpl, scoped to this activity so it
     * survives configuration changes.
     */
    private val viewModel: InboxViewModel by viewModels<InboxViewModelImpl>()

    private val permissionsViewModel: PermissionsViewModel by viewModels<PermissionsViewModelImpl>()

    /**
     * Hilt fills this during super.onCreate, so it must not be read before that call.
     */
    @Inject
    internal lateinit var linkHandler: LinkHandler

    public override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // Both status and navigation bars are transparent in light and dark modes, so content is
        // drawn edge to edge behind them.
        enableEdgeToEdge(SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))

        setContent {
            LVAppDalteTiaTheme {
                // Collapsing an item is reported as the notification being opened. A delete
                // request arrives with only an id, so it is matched against the current
                // notification list, and an id with no match deletes nothing.
                InboxComposable(
                    viewModel = viewModel,
                    permissionsViewModel = permissionsViewModel,
                    onBackPressed = ::finish,
                    onActivateNotificationsClicked = permissionsViewModel::onActivateNotificationsClicked,
                    onSeePrivacyClicked = ::navigateToPrivacyPolicy,
                    onNotificationClicked = ::onNotificationClicked,
                    onNotificationLongClicked = ::onNotificationLongClicked,
                    onPopupDismissed = viewModel::onDismiss,
                    onItemExpanded = viewModel::onItemExpanded,
                    onItemCollapsed = viewModel::onNotificationOpened,
                    onDeleteClicked = { notificationId ->
                        viewModel.viewState.value.notificationList.firstOrNull { it.id == notificationId }
                            ?.let(viewModel::onNotificationDeleted)
                    },
                    onTryAgainClicked = viewModel::onRetry,
                    onTooltipButtonClicked = viewModel::showLongPressTooltip,
                    onTooltipDismiss = viewModel::hideLongPressTooltip,
                    optinToBatchSDK = ::batchSDKOpting,
                )
            }
        }
    }

    /**
     * Calls the same handler as onPopupDismissed, so returning to this screen from a link, the
     * privacy text or a permission prompt clears any open popup.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onDismiss()
    }

    private fun navigateToPrivacyPolicy() {
        // legalMention = false opens the privacy text rather than the legal mentions.
        LegalTextActivity.createIntent(context = this, legalMention = false).startIntentActivity(this)
    }

    /**
     * Long-press reuses the click bookkeeping (tracking, selection) and then removes the
     * notification instead of opening its link.
     */
    private fun onNotificationLongClicked(model: InboxNotificationUiModel) {
        // Tracking, then selection, then deletion, so the event is recorded before the item is
        // removed.
        viewModel.trackNotificationEvent(InboxTrackingUIModel.NotificationLongClicked)
        viewModel.onNotificationSelected(model)
        viewModel.onNotificationDeleted(model)
    }

    private fun onNotificationClicked(model: InboxNotificationUiModel) {
        // The click is tracked and the item selected before the link is handled, so both happen
        // even if navigation leaves this screen.
        viewModel.trackNotificationEvent(InboxTrackingUIModel.NotificationClicked)
        viewModel.onNotificationSelected(model)
        // A notification without a deeplink is still tracked and marked via onNotificationSelected, but no
        // navigation happens.
        model.deeplink?.let { linkHandler.handleLink(uriString = it, activity = this) }
    }

    private fun batchSDKOpting() {
        // Invoked from the subscribe action of this screen's missing-push banner: opts in.
        notificationsManager.showPermissionPrompt(activity = this, enable = true)
    }

    companion object {
        /**
         * Gives code in the same module access to the activity's private view model instance.
         */
        internal fun viewModelOf(activity: InboxActivity): InboxViewModel = activity.viewModel
    }
}
