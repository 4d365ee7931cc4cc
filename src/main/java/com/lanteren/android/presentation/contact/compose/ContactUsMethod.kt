/*
 * Closed set of contact channels: Chat carries no data, while each other variant wraps one
 * nullable address, number or ID.
 */
package com.lanteren.android.presentation.contact.compose

/**
 * Being sealed, a when over these six variants can be exhaustive without an else branch.
 */
sealed interface ContactUsMethod {
    data object Chat : ContactUsMethod

    data class Email(
        val email: String?,
    ) : ContactUsMethod

    data class Sms(
        val phoneNumber: String?,
    ) : ContactUsMethod

    data class WhatsApp(
        val whatsappNumber: String?,
    ) : ContactUsMethod

    data class KakaoTalk(
        val kakaoTalkId: String?,
    ) : ContactUsMethod

    data class PhoneCall(
        val phoneNumber: String?,
    ) : ContactUsMethod
}
