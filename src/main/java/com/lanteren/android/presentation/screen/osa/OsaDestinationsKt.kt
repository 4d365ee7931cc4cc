/*
 * Maps each OsaDestinations value to the Intent that opens it: the three auth destinations go
 * through AuthenticationActivity.createIntent with the OSA tracking origin, and the privacy policy
 * goes through LegalTextActivity. Callers then launch the Intent with a result launcher.
 */
@file:JvmName("OsaDestinationsKt")

package com.lanteren.android.presentation.screen.osa

import android.content.Context
import android.content.Intent
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextActivity

/**
 * The when is an expression over a sealed interface, so a new destination fails to compile until
 * it gets a branch here.
 */
internal fun OsaDestinations.toIntent(context: Context): Intent {
    return when (this) {
        OsaDestinations.ToLoginPage -> {
            AuthenticationActivity.createIntent(
                context = context,
                route = AuthenticationActivity.Routes.LOGIN_FROM_OUTSIDE,
                loginContext = LoginContext.SERVICE,
                authOrigin = TrackingAuthOrigin.OSA,
            )
        }

        OsaDestinations.ToRegisterPage -> {
            AuthenticationActivity.createIntent(
                context = context,
                route = AuthenticationActivity.Routes.REGISTER_FROM_OUTSIDE,
                loginContext = LoginContext.SERVICE,
                authOrigin = TrackingAuthOrigin.OSA,
            )
        }

        is OsaDestinations.ToRegisterWithPrefilledEmailPage -> {
            // Unlike the login and plain register cases, this one uses LoginContext.DEFAULT and
            // adds the CID as an extra.
            AuthenticationActivity.createIntent(
                context = context,
                route = AuthenticationActivity.Routes.REGISTER_WITH_PREFILLED_EMAIL,
                loginContext = LoginContext.DEFAULT,
                authOrigin = TrackingAuthOrigin.OSA,
            ).apply {
                // cid is nullable and is put as is, so the receiving screen can find a null value
                // under this key.
                putExtra("EXTRA_LOGIN_PARAM", cid)
            }
        }

        // legalMention is false: this page is the privacy policy, not the legal mentions.
        OsaDestinations.ToPrivacyPolicy -> {
            LegalTextActivity.createIntent(
                context = context,
                legalMention = false,
            )
        }
    }
}
