/*
 * Fills a generic bottom sheet from permissionViewState.currentBottomSheet. Each text is resolved
 * against the current Context. The primary button calls onPositiveActionClicked and the link calls
 * openPrivacyPolicyPage. When the model has no link, linkText is passed as null.
 */
package com.lanteren.android.presentation.screen.feed.components.bottomsheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel

@Composable
fun PermissionBottomSheetContent(
    permissionViewState: PermissionsUiModel,
    onPositiveActionClicked: () -> Unit,
    openPrivacyPolicyPage: () -> Unit,
) {
    // The Context comes from composition because every resolve call needs it to turn the model's
    // text into a displayable string.
    val mContext = LocalContext.current
    LVGenericBottomSheetContent(
        title = permissionViewState.currentBottomSheet.title.resolve(mContext),
        description = permissionViewState.currentBottomSheet.message.resolve(mContext),
        primaryButtonText = permissionViewState.currentBottomSheet.positiveText.resolve(mContext),
        onPrimaryButtonClick = onPositiveActionClicked,
        onLinkClick = openPrivacyPolicyPage,
        linkText = permissionViewState.currentBottomSheet.link?.resolve(mContext),
    )
}
