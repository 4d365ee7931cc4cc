/*
 * Holds the immutable state of a social sign-up form: typed name, email and civility, the
 * marketing-email choice, a validation error per name field, the identity token with its nonce
 * values, and optional tracking origin and entry point.
 */
package com.lanteren.android.presentation.screen.authentication.social.models

import com.lanteren.android.presentation.screen.authentication.common.validation.FieldErrorUiModel
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthEntryPoint
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin

/**
 * Every property has a default, so SocialRegisterUiModel() is a blank form with empty strings,
 * false and null, and changes are made with copy().
 */
data class SocialRegisterUiModel(
    val email: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val civility: String = "",
    val acceptMarketingEmails: Boolean = false,
    val firstNameError: FieldErrorUiModel = FieldErrorUiModel(),
    val lastNameError: FieldErrorUiModel = FieldErrorUiModel(),
    val identityToken: String = "",
    val nonce: String = "",
    val rawNonce: String = "",
    val origin: TrackingAuthOrigin? = null,
    val entryPoint: TrackingAuthEntryPoint? = null
)
