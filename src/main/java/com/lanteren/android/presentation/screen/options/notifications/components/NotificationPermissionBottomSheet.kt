/*
 * Renders a notification-permission prompt as a generic bottom sheet, turning each
 * StringResourceUiModel into text with the current Android Context before passing it to
 * LVGenericBottomSheetContent. The optional link becomes the secondary button label, and both
 * click callbacks default to no-ops. A preview feeds sample sheets from
 * PermissionBottomSheetPreviewProvider into it inside the app theme.
 */
package com.lanteren.android.presentation.screen.options.notifications.components

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.permissions.mock.PermissionBottomSheetPreviewProvider
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet

@Composable
fun NotificationPermissionBottomSheet(
    title: String,
    message: StringResourceUiModel,
    link: StringResourceUiModel? = null,
    positiveText: StringResourceUiModel,
    onPrimaryAction: () -> Unit = {},
    onSecondaryAction: () -> Unit = {}
) {
    // Read once so the message, positive text and link all resolve against the same Context.
    val context: Context = LocalContext.current

    // With no link, secondaryButtonText is passed as null while onSecondaryButtonClick is still
    // supplied.
    LVGenericBottomSheetContent(
        title = title,
        description = message.resolve(context),
        primaryButtonText = positiveText.resolve(context),
        onPrimaryButtonClick = onPrimaryAction,
        secondaryButtonText = link?.resolve(context),
        onSecondaryButtonClick = onSecondaryAction
    )
}

@Preview(showBackground = true)
@Composable
private fun LVModalBottomSheetContentPreview(
    @PreviewParameter(PermissionBottomSheetPreviewProvider::class) sheet: PermissionsBottomSheet
) {
    LVAppDalteTiaTheme {
        // The title is a fixed literal; only message, link and positiveText vary with the
        // provider's sheet, and the callbacks keep their no-op defaults.
        NotificationPermissionBottomSheet(
            title = "Title",
            message = sheet.message,
            link = sheet.link,
            positiveText = sheet.positiveText
        )
    }
}
