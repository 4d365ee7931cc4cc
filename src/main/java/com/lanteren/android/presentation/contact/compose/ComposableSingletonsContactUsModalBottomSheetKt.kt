/*
 * Holds a single composable lambda that shows ContactUsModalBottomSheet built from a default
 * ContactUsUiModel.
 */
package com.lanteren.android.presentation.contact.compose

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.contact.models.ContactUsUiModel

object ComposableSingletonsContactUsModalBottomSheetKt {
    val contactUsModalBottomSheetLambda: @Composable () -> Unit =
        {
            ContactUsModalBottomSheet(
                model = ContactUsUiModel(),
                onCloseClick = {},
                onChatCalloutClick = {},
                switchToChat = {},
                switchToChatCallout = {},
                onContactUsChatClick = {},
                onPhoneClick = {},
                onEmailClick = {},
                onCLickTermsArrow = {},
            )
        }
}
