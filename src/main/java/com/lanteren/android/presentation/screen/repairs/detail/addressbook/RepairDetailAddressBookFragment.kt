/*
 * Shows a Compose address picker for a repair inside a fragment, reusing the distant-repair
 * assessment view model for its address data. The fragment reads an optional transaction id from
 * its arguments and passes it, the view model and its callbacks to the composable. Choosing an
 * address returns it to the caller as a fragment result, then leaves the screen. Creating or
 * editing an address opens an editor activity, and an OK result from it reloads the addresses and
 * sends an app-wide refresh event.
 */
package com.lanteren.android.presentation.screen.repairs.detail.addressbook

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.core.extensions.launchIntent
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.navigateBackOrFinish
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.account.addressbook.AddressBookDestinations
import com.lanteren.android.presentation.screen.account.addressbook.toAddressEditorIntent
import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModel
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModelImpl
import com.lanteren.android.presentation.screen.repairs.RepairRouter
import com.lanteren.android.presentation.screen.repairs.components.RepairDetailAddressBookComposable
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RepairDetailAddressBookFragment : Hilt_RepairDetailAddressBookFragment() {

    companion object {
        val TAG: String = RepairDetailAddressBookFragment::class.java.simpleName
    }

    @Inject
    internal lateinit var repairRouter: RepairRouter

    @Inject
    internal lateinit var eventSender: LVEventSender

    private val viewModel: DistantRepairAssessmentViewModel by viewModels<DistantRepairAssessmentViewModelImpl>()

    /**
     * Read once, on first access. The value is null when there are no arguments, the key is absent
     * or the stored value has another type. Below API 33 the deprecated call is cast with as?, so
     * a type mismatch also gives null instead of throwing.
     */
    private val repairTransactionId: CareServiceTransactionIdUiModel? by lazy {
        arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("REPAIR_TRANSACTION_ID", CareServiceTransactionIdUiModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("REPAIR_TRANSACTION_ID") as? CareServiceTransactionIdUiModel
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on each view creation and hides the bottom bar with no animation while this screen
        // is shown.
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)
        return ComposeView(
            requireContext()
        ).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed, even though the fragment itself may live on in the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LVAppDalteTiaTheme {
                    // A null selection from the composable is dropped, so no result is sent and
                    // the screen stays open.
                    RepairDetailAddressBookComposable(
                        viewModel = viewModel,
                        transactionId = repairTransactionId,
                        openAddressForm = ::openAddressEditorForm,
                        onValidateAddressSelection = { address -> address?.let(::validateAddressSelection) },
                        onNavigateBackPressed = this@RepairDetailAddressBookFragment::navigateBackOrFinish
                    )
                }
            }
        }
    }

    private fun validateAddressSelection(address: AddressUiModel) {
        // The result is set before popping, so the listener registered for this request key gets
        // the address under this bundle key. The pop goes through the activity's fragment manager.
        setFragmentResult("SELECT_ADDRESS_REQUEST", bundleOf("SELECTED_ADDRESS_BUNDLE" to address))
        requireActivity().supportFragmentManager.popBackStack()

    }

    private fun onCrudAddressSuccess(it: ActivityResult) {
        // Cancelled or any other non-OK result leaves the list untouched.
        if (it.resultCode != Activity.RESULT_OK) return

        viewModel.getAddresses()

        // Notify the repair page so that its address list is refreshed
        lifecycleScope.launch {
            // Runs in the fragment's lifecycle scope, so sending is cancelled if the fragment is
            // destroyed first.
            eventSender.sendEvent(AppEvent.RefreshRepairAddressEvent)
        }
    }

    /**
     * Registered during property initialisation, which happens before the fragment is created, as
     * the Activity Result API requires.
     */
    private val addressEditorLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onCrudAddressSuccess)

    private fun openAddressEditorForm(addressId: String?) {
        // Does nothing when the fragment is not attached to an activity.
        val activity = activity ?: return

        // A null id is checked as an empty string, while the raw id, possibly null, is passed
        // along unchanged.
        AddressBookDestinations.ToAddressEditorPage(
            viewModel.isValidAddressId(addressId ?: ""), addressId
        ).toAddressEditorIntent(activity).launchIntent(addressEditorLauncher)
    }
}
