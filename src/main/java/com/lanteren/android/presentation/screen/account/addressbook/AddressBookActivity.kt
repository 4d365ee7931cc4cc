/*
 * Hosts the address book screen in Compose and routes its add and edit actions to an address
 * editor activity that is launched for a result. Each action first sends a tracking event through
 * the view model. It then builds an editor intent from AddressBookDestinations and launches it
 * through the shared launcher. When the editor returns, the result decides whether the view
 * model's goBack runs.
 */
package com.lanteren.android.presentation.screen.account.addressbook

import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import com.lanteren.android.core.extensions.launchIntent
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.account.addressbook.components.AddressBookComposable
import com.lanteren.android.presentation.screen.account.addressbook.models.AccountAddressUiModel
import com.lanteren.android.presentation.screen.account.addressbook.models.AddressBookTrackingUiModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddressBookActivity : Hilt_AddressBookActivity() {

    private val viewModel: AddressBookViewModel by viewModels<AddressBookViewModelImpl>()

    /**
     * Registered as a field initializer, so it exists before the activity is started, which the
     * activity result API requires.
     */
    private val addressEditorLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Any other result code, such as a cancelled editor, leaves this screen as it is.
                viewModel.goBack()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero scrims keep both system bars transparent, and the light style gives them dark
        // icons.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(scrim = 0, darkScrim = 0),
            navigationBarStyle = SystemBarStyle.light(scrim = 0, darkScrim = 0),
        )

        setContent {
            LVAppDalteTiaTheme {
                // Keyed on Unit, so the screen event is sent once when this composition starts
                // rather than on every recomposition.
                LaunchedEffect(Unit) {
                    viewModel.trackEvent(AddressBookTrackingUiModel.AddressBookScreen)
                }
                AddressBookComposable(
                    viewModel = viewModel,
                    onBackPressed = ::finish,
                    addAddress = {
                        viewModel.trackEvent(AddressBookTrackingUiModel.AddAddressEvent)
                        if (viewModel.viewState.value.billingAddress == null) {
                            // With no billing address yet, a new address is added as main. For
                            // example, in an empty book the first address becomes the main one.
                            openAddressEditor(addAsMain = true, editAccountAddress = null)
                        } else {
                            openAddressEditor(addAsMain = false, editAccountAddress = null)
                        }
                    },
                    editAddress = { edited, isMain ->
                        viewModel.trackEvent(AddressBookTrackingUiModel.EditAddressEvent)
                        openAddressEditor(addAsMain = isMain, editAccountAddress = edited)
                    },
                )
            }
        }
    }

    /**
     * Only the edited address's identifier is passed, or null when adding, so the editor never
     * receives the full model.
     */
    private fun openAddressEditor(addAsMain: Boolean, editAccountAddress: AccountAddressUiModel?) =
        AddressBookDestinations.ToAddressEditorPage(addAsMain, editAccountAddress?.identifier).toAddressEditorIntent(this)
            .launchIntent(addressEditorLauncher)
}
