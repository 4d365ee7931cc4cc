/*
 * Provides one composable lambda that renders OsaContactFormCard with
 * OsaContactFormViewState.createMock() and handlers that ignore field updates and confirmation.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.osa.form.contactinformation.models.OsaContactFormViewState

internal object OsaContactFormCardLambdas {
    val cardLambda =
        @Composable {
            OsaContactFormCard(
                viewState = OsaContactFormViewState.createMock(),
                onFieldUpdated = { _, _ -> },
                confirmAppointment = {},
            )
        }
}
