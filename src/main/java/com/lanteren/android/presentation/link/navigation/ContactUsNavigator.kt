/*
 * Sends the chosen contact method to the activity extension that opens the matching external app
 * or dialer. Chat is the exception: it launches nothing here and only passes the viewport size to
 * the supplied chat attachable.
 */
package com.lanteren.android.presentation.link.navigation

import androidx.fragment.app.FragmentActivity
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.extensions.openDialer
import com.lanteren.android.presentation.extensions.openKakaoChat
import com.lanteren.android.presentation.extensions.openWhatsApp
import com.lanteren.android.presentation.extensions.sendEmail
import com.lanteren.android.presentation.extensions.sendSms
import javax.inject.Inject

/** Opens the contact channel matching the chosen contact method. */
class ContactUsNavigator @Inject constructor() {
    /**
     * The viewport dimensions and chatAttachable are read only by the Chat branch, so callers
     * choosing any other method can pass values that are never used.
     */
    fun navigate(
        activity: FragmentActivity,
        contactUsMethod: ContactUsMethod,
        viewportWidth: Int,
        viewportHeight: Int,
        chatAttachable: ChatAttachable,
    ) {
        // Each method type supplies its own field, such as a phone number, an email, a WhatsApp
        // number or a KakaoTalk id. A null email becomes an empty string before sendEmail is
        // called.
        when (contactUsMethod) {
            is ContactUsMethod.Sms -> activity.sendSms(contactUsMethod.phoneNumber)
            is ContactUsMethod.PhoneCall -> activity.openDialer(contactUsMethod.phoneNumber)
            is ContactUsMethod.Email -> activity.sendEmail(contactUsMethod.email.orEmpty())
            is ContactUsMethod.WhatsApp -> activity.openWhatsApp(contactUsMethod.whatsappNumber)
            is ContactUsMethod.KakaoTalk -> activity.openKakaoChat(contactUsMethod.kakaoTalkId)
            // Chat is matched as a single object rather than by type, and its result is only a
            // viewport-size update on chatAttachable.
            ContactUsMethod.Chat -> chatAttachable.setViewportSize(viewportWidth, viewportHeight)
        }
    }
}
