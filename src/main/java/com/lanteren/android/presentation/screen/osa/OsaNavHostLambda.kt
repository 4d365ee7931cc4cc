package com.lanteren.android.presentation.screen.osa

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import android.content.Intent
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.lanteren.android.core.extensions.launchIntent
import com.lanteren.android.presentation.screen.osa.form.contactinformation.OsaContactFormState
import com.lanteren.android.presentation.screen.osa.form.contactinformation.OsaContactFormViewModel
import com.lanteren.android.presentation.screen.osa.form.storeselection.OsaLocationFormState
import com.lanteren.android.presentation.screen.osa.form.storeselection.OsaLocationFormViewModel
import com.lanteren.android.presentation.screen.osa.reasons.OsaReasonsFormState
import com.lanteren.android.presentation.screen.osa.reasons.OsaReasonsFormViewModel

/**
 * Both paths build the same login intent. The launcher decides what happens with the result.
 */
internal fun osaGoToLogin(
    activity: OsaActivity,
    isLoggedIn: Boolean,
    loginLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    moveToListLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    // A user who is already logged in gets the launcher whose success result leads on towards the
    // list.
    val launcher = if (isLoggedIn) moveToListLauncher else loginLauncher
    OsaDestinations.ToLoginPage.toIntent(context = activity).launchIntent(launcher)
}

/**
 * The name says "observe", but the only effect runs when the composition leaves the effect.
 */
internal fun osaObserveArguments(
    locationFormViewModel: OsaLocationFormViewModel,
    orderDetailsViewModel: OsaReasonsFormViewModel,
    contactFormViewModel: OsaContactFormViewModel,
): DisposableEffectScope.() -> DisposableEffectResult = {
    onDispose {
        // Each form view model is reset to a fresh default state on dispose. Re-entering the flow
        // therefore starts with empty forms rather than stale input.
        locationFormViewModel.setState(OsaLocationFormState())
        orderDetailsViewModel.setState(OsaReasonsFormState())
        contactFormViewModel.setState(OsaContactFormState())
    }
}
