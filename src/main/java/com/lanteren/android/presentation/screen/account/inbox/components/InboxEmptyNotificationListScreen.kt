/*
 * Renders an empty inbox page: an empty view with a bell icon and title. When device notifications
 * or personalization are off, it also shows a description and an activate button. The same
 * permissions model drives a modal bottom sheet. Its state object is shown or hidden whenever
 * currentBottomSheet changes, and the sheet's texts come from that same model. Every action goes
 * back to the caller through the passed lambdas, so this composable keeps no state of its own
 * beyond the sheet state.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVEmptyView
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun InboxEmptyNotificationListScreen(
    permissionsUiModel: PermissionsUiModel,
    topBar: @Composable () -> Unit,
    onPositiveButtonClick: () -> Unit,
    onLinkClick: () -> Unit,
    onActivateNotificationsClicked: () -> Unit,
    onCloseBottomSheet: () -> Unit
) {
    val context = LocalContext.current

    // Both permissions must be on to drop the prompt. For example, device notifications on but
    // personalization off still yields the description, so the page keeps offering activation.
    val description = if (permissionsUiModel.areNotificationsOnDeviceEnabled && permissionsUiModel.personalizationIsEnabled) {
        null
    } else {
        stringResource(CoreR.string.my_notifications_empty_page_enable_description)
    }
    // Uses the same condition as description, so the label and the description are either both
    // null or both set.
    val buttonLabel = if (permissionsUiModel.areNotificationsOnDeviceEnabled && permissionsUiModel.personalizationIsEnabled) {
        null
    } else {
        stringResource(CoreR.string.activate_cta)
    }
    val bottomSheetState = rememberLVModalBottomSheetState()
    // Keyed on currentBottomSheet, so the effect reruns only when the requested sheet changes.
    // None hides the sheet silently, and any other value shows it.
    LaunchedEffect(permissionsUiModel.currentBottomSheet) {
        if (permissionsUiModel.currentBottomSheet !is PermissionsBottomSheet.None) {
            bottomSheetState.show()
        } else {
            bottomSheetState.hideSilently()
        }
    }
    Scaffold(
        topBar = topBar,
        contentWindowInsets = WindowInsets.zeroInsets()
    ) { padding ->
        LVEmptyView(
            modifier = Modifier.padding(padding),
            icon = LVAppDalteTiaTheme.icons.bell,
            title = stringResource(CoreR.string.my_notifications_activation_page_title),
            description = description,
            buttonText = buttonLabel,
            buttonAction = onActivateNotificationsClicked
        )
        // Composed only while the state object reports the sheet as shown and the model asks for a
        // sheet other than None.
        if (bottomSheetState.showBottomSheet && permissionsUiModel.currentBottomSheet !is PermissionsBottomSheet.None) {
            LVModalBottomSheet(
                sheetState = bottomSheetState,
                onDismissRequest = { onCloseBottomSheet() },
                closeContentDescription = stringResource(CoreR.string.close_alt_label),
                content = {
                    if (permissionsUiModel.currentBottomSheet !is PermissionsBottomSheet.None) {
                        // Texts are resolved against the composition's context. The link is
                        // optional, so linkText is null when the sheet has none.
                        LVGenericBottomSheetContent(
                            title = permissionsUiModel.currentBottomSheet.title.resolve(context),
                            description = permissionsUiModel.currentBottomSheet.message.resolve(context),
                            primaryButtonText = permissionsUiModel.currentBottomSheet.positiveText.resolve(context),
                            linkText = permissionsUiModel.currentBottomSheet.link?.resolve(context),
                            onPrimaryButtonClick = onPositiveButtonClick,
                            onLinkClick = onLinkClick
                        )
                    }
                },
            )
        }
    }
}
