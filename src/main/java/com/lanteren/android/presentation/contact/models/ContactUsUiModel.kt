/*
 * Immutable state for the contact-us screen. Each channel value is null when absent, chat defaults
 * to ChatDisabled and every flag defaults to false, so ContactUsUiModel() describes a screen that
 * cannot be opened, has no channels and uses DEFAULT mode.
 */
package com.lanteren.android.presentation.contact.models

import com.lanteren.android.presentation.chat.ChatContactUsUiModel
import com.lanteren.android.presentation.contact.ContactUsMode

data class ContactUsUiModel(
    val canOpenContactUs: Boolean = false,
    val email: String? = null,
    val sms: String? = null,
    val phoneNumber: String? = null,
    val whatsappNumber: String? = null,
    val kakaoTalkId: String? = null,
    val chatContactUsUiModel: ChatContactUsUiModel = ChatContactUsUiModel.ChatDisabled,
    val hasChatNotification: Boolean = false,
    val shouldAskCameraPermission: Boolean = false,
    val isChatClosed: Boolean = false,
    val context: ContactUsMode = ContactUsMode.DEFAULT
)
