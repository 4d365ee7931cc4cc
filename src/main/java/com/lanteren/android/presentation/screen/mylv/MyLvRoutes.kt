/*
 * Groups thirteen route identifiers in one enum: one account entry, one profile-settings entry
 * tied to a deep link, and eleven redirection targets.
 */
package com.lanteren.android.presentation.screen.mylv

object MyLvRoutes {
    enum class Routes {
        MY_ACCOUNT,
        MY_PROFILE_SETTINGS_FROM_DEEPLINK,
        REDIRECTION_MY_PROFILE,
        REDIRECTION_MY_ORDERS,
        REDIRECTION_WISH_LIST,
        REDIRECTION_CERTIFICATES_LIST,
        REDIRECTION_CERTIFICATES_DETAIL,
        REDIRECTION_CERTIFICATE_DIAMONDS_ACTIVATION,
        REDIRECTION_EXCLUSIVE_SECTION,
        REDIRECTION_EXCLUSIVE_CATEGORY,
        REDIRECTION_EXCLUSIVE_DETAIL,
        REDIRECTION_LVPASS_QRCODE,
        REDIRECTION_PRIVACY_SETTINGS,

        /**
         * The closing semicolon ends the constant list, leaving room for enum members.
         */
        ;
    }
}
