/*
 * Decides what happens when a prebook result arrives in the OSA flow. If the contact state shows a
 * connected guest and the location state is not an appointment modification, the result goes
 * straight to the contact view model and the screen is left. Otherwise the result is kept in the
 * current entry's saved state and osaPrebookLabel runs in the supplied scope.
 */
package com.lanteren.android.presentation.screen.osa

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.osa.form.contactinformation.OsaContactFormViewModel
import com.lanteren.android.presentation.screen.osa.form.contactinformation.models.OsaContactFormViewState
import com.lanteren.android.presentation.screen.osa.form.storeselection.OsaLocationFormViewModel
import com.lanteren.android.presentation.screen.osa.models.OsaPrebookResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Handles a prebook result: submits it directly for a connected guest, otherwise stores it and continues the flow.
internal class OsaPrebookResultHandler(
    private val contactViewState: State<OsaContactFormViewState>,
    private val locationFormViewModel: OsaLocationFormViewModel,
    private val contactFormViewModel: OsaContactFormViewModel,
    private val navController: NavHostController,
    private val onPrebookDone: () -> Unit,
    private val coroutineScope: CoroutineScope,
) : (OsaPrebookResult) -> Unit {
    override fun invoke(result: OsaPrebookResult) {
        // hasGuestConnected is compared with true, so both false and null send the result down the
        // saved-state path.
        val shouldSubmitDirectly = contactViewState.value.hasGuestConnected == true &&
                !locationFormViewModel.viewState.value.isAppointmentModification

        if (shouldSubmitDirectly) {
            contactFormViewModel.submitPrebook(result)

            // When nothing sits below the current entry, onPrebookDone is called instead of
            // navigateUp.
            if (navController.previousBackStackEntry != null) {
                navController.navigateUp()
            } else {
                onPrebookDone()
            }

        } else {
            // The result is stored under the key "prebookResult". If there is no current entry,
            // nothing is stored, but the label coroutine still launches.
            navController.currentBackStackEntry
                ?.savedStateHandle
                ?.set("prebookResult", result)
            coroutineScope.launch {
                osaPrebookLabel(locationFormViewModel, navController)
            }
        }
    }
}
