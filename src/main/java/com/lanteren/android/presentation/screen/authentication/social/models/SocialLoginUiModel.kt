/*
 * Holds the data collected for a social login in one serializable value, keeping the tracking
 * origin and entry point alongside the profile and token fields.
 */
package com.lanteren.android.presentation.screen.authentication.social.models

import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthEntryPoint
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds with any subset of fields: absent strings
 * become empty and absent nullable fields become null.
 */
@Serializable
data class SocialLoginUiModel(
    val email: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val civility: String = "",
    val rawNonce: String = "",
    val nonce: String = "",
    val identityToken: String = "",
    val displayName: String = "",
    val profilePicUrl: String? = null,
    val origin: TrackingAuthOrigin? = null,
    val entryPoint: TrackingAuthEntryPoint? = null,
)
