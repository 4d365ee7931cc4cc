package com.lanteren.android.presentation.screen.authentication

import com.lanteren.android.presentation.screen.authentication.LoginRedirectionType.ACCOUNT
import com.lanteren.android.presentation.screen.authentication.LoginRedirectionType.SERVICES as SERVICES_TYPE

/**
 * The page a login deep link leads to once the user has logged in. [type] picks the router
 * (account or services); [value] is the name the deep link's path segment carries.
 */
enum class LoginRedirection(val type: LoginRedirectionType) {
    MY_LV(ACCOUNT),
    PROFILE(ACCOUNT),
    ORDERS(ACCOUNT),
    WISHLIST(ACCOUNT),
    CERTIFICATE_LIST(ACCOUNT),
    MY_CERTIFICATES(ACCOUNT),
    CERTIFICATE_DETAIL(ACCOUNT),
    CERTIFICATE_DIAMONDS_ACTIVATION(ACCOUNT),
    EXCLUSIVE_SECTION(ACCOUNT),
    EXCLUSIVE_CATEGORY(ACCOUNT),
    EXCLUSIVE_DETAIL(ACCOUNT),
    MY_EXCLUSIVE(ACCOUNT),
    LVPASS_QRCODE(ACCOUNT),
    PRIVACY_SETTINGS(ACCOUNT),
    SERVICES(SERVICES_TYPE),
    REPAIR_SECTION(SERVICES_TYPE),
    REPAIR_CREATE(SERVICES_TYPE),
    REPAIR_DETAIL(SERVICES_TYPE),
    OSA(SERVICES_TYPE),
    OSA_MY_APPOINTMENT(SERVICES_TYPE);

    val value: String get() = name.lowercase()

    companion object {
        /** Null for a path segment that names no redirection. */
        fun fromValue(value: String): LoginRedirection? = entries.firstOrNull { it.value == value }
    }
}
