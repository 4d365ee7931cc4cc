package com.lanteren.android.presentation.legacy.violation.data.net.factory

/**
 * The value passed into createRetrofit selects which token headers and refresh handling the built
 * client applies.
 */
enum class AuthRequirement {
    // For management of twist token and slas jwt for direct call of the api with no other managements
    FORCE_ADD_SFID_AND_SLAS_HEADERS_FOR_TWIST_LOCALE,

    // For management of twist token for user not dispatched in any business Unit
    ADD_SFID_HEADER_FOR_PERMANENT_USER,

    // For management trigger of refresh token if expired
    TRIGGER_REFRESH_TOKEN,

    // For management of twist token and slas jwt for a logged user only
    ADD_SFID_AND_SLAS_HEADERS_ONLY_FOR_TWIST_LOGGED_IN_USER,

    // Default behavior : do nothing
    NONE,
}
