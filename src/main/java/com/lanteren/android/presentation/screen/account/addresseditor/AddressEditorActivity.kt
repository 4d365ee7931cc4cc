/*
 * Hosts the Compose address editor. The activity creates both view models and passes them, with a
 * fresh NavController, to AddressEditorNavHost under the app theme. The nav host's success
 * callback is the only place here that sets a result.
 */
package com.lanteren.android.presentation.screen.account.addresseditor

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.account.addressautocomplete.AddressAutocompleteViewModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.AddressAutocompleteViewModelImpl
import dagger.hilt.android.AndroidEntryPoint

/**
 * Adds or edits one address of the address book; the address book reads "IS_MAIN_ADDRESS" and
 * "ADDRESS_ID" back through the view model and refreshes on RESULT_OK.
 */
@AndroidEntryPoint
class AddressEditorActivity : Hilt_AddressEditorActivity() {

    /**
     * viewModels<Impl>() creates the Hilt implementation lazily on first access, inside
     * setContent. The view model is scoped to this activity, so it survives configuration changes,
     * while the field exposes only the interface.
     */
    private val addressEditorViewModel: AddressEditorViewModel by viewModels<AddressEditorViewModelImpl>()
    private val addressAutocompleteViewModel: AddressAutocompleteViewModel by viewModels<AddressAutocompleteViewModelImpl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LVAppDalteTiaTheme {
                // RESULT_OK is set before finish so the caller's launcher receives it. Leaving the
                // activity any other way keeps the default RESULT_CANCELED.
                AddressEditorNavHost(
                    navController = rememberNavController(),
                    addressEditorViewModel = addressEditorViewModel,
                    addressAutocompleteViewModel = addressAutocompleteViewModel,
                    onEditionSuccess = {
                        setResult(RESULT_OK)
                        finish()
                    },
                )
            }
        }
    }
}
