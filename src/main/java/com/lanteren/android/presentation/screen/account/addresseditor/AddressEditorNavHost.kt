/*
 * Hosts a two-screen navigation graph for editing an address. The form screen is the start
 * destination and can push the autocomplete screen, which pops itself off the stack when it
 * finishes. Both screens get the same editor view model, so anything the autocomplete screen
 * writes into it is visible to the form after the pop. All enter, exit and pop transitions are
 * disabled, so screens switch instantly.
 */
package com.lanteren.android.presentation.screen.account.addresseditor

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.lanteren.android.domain.monitoring.address.MonitorActionHolder
import com.lanteren.android.presentation.screen.account.addressautocomplete.AddressAutocompleteViewModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.components.AddressAutocompleteComposable
import com.lanteren.android.presentation.screen.account.addressautocomplete.components.AddressEditorComposable

@Composable
fun AddressEditorNavHost(
    navController: NavHostController,
    addressEditorViewModel: AddressEditorViewModel,
    addressAutocompleteViewModel: AddressAutocompleteViewModel,
    onEditionSuccess: () -> Unit,
) {
    // Read once at the host level, outside the graph, so the autocomplete callback clears the
    // children of the autofill tree that is current for the whole host.
    val autofillNodes = LocalAutofillTree.current.children

    NavHost(
        navController = navController,
        startDestination = AddressEditorRoute.AddressEditorForm,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        composable<AddressEditorRoute.AddressEditorForm> {
            // The same onEditionSuccess lambda fills two callback slots, so both paths end the
            // editor the same way. The last lambda opens the autocomplete screen.
            AddressEditorComposable(
                addressEditorViewModel,
                onEditionSuccess,
                onEditionSuccess,
                { navController.navigate(AddressEditorRoute.AddressEditorAutocomplete) },
            )
        }
        composable<AddressEditorRoute.AddressEditorAutocomplete> {
            // This runs in the destination's composable body, so it reads the shared holder on
            // every composition of this screen. It calls monitor only when the value is non-null.
            val monitorAction = MonitorActionHolder.monitorAction
            monitorAction?.let(addressAutocompleteViewModel::monitor)

            AddressAutocompleteComposable(
                addressEditorViewModel,
                addressAutocompleteViewModel,
                {
                    // Drop the autofill nodes registered by the autocomplete screen before leaving it
                    autofillNodes.clear()
                    navController.popBackStack()
                },
            )
        }
    }
}
