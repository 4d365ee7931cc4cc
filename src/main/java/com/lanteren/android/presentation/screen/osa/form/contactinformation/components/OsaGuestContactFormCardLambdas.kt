/*
 * Provides one composable lambda that renders OsaGuestContactFormCard from
 * OsaContactFormViewState.createMock(), the same view state type the non-guest card uses. It
 * passes empty handlers for field edits, confirmation and the privacy policy action.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.osa.form.contactinformation.models.OsaContactFormViewState

internal object OsaGuestContactFormCardLambdas {
    val guestCardLambda =
        @Composable {
            OsaGuestContactFormCard(
                viewState = OsaContactFormViewState.createMock(),
                onFieldUpdated = { _, _ -> },
                onConfirmAppointment = {},
                onOpenPrivacyPolicy = {},
            )
        }
}
