/*
 * Gives Compose previews three permission bottom sheets, each built with default arguments.
 */
package com.lanteren.android.presentation.screen.permissions.mock

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet

internal class PermissionBottomSheetPreviewProvider : PreviewParameterProvider<PermissionsBottomSheet?> {

    /**
     * A new list is built on every read, and null, though allowed by the type, is never produced.
     */
    override val values: Sequence<PermissionsBottomSheet>
        get() = listOf(
            PermissionsBottomSheet.CookiesAcceptanceBottomSheet(),
            PermissionsBottomSheet.AllowDeviceNotificationsPermissionsBottomSheet(),
            PermissionsBottomSheet.AllowCommunicationBottomSheet(),
        ).asSequence()
}
