/*
 * Shows the distant repair form as a Compose screen inside a Hilt-injected fragment, and connects
 * the composable's callbacks to the injected router, contact-us navigator and the two view models.
 * onCreateView sets up the system bars and hides the bottom bar, then builds a ComposeView whose
 * content reads the system bar insets and passes them to contact-us navigation. Photo capture runs
 * through an activity-result launcher registered in onViewCreated. takePicture stores a callback
 * that holds the slot index and then starts the picker, and the result handler passes the returned
 * Uri to that callback. Calendar, call and email actions each read the current view state.
 */
package com.lanteren.android.presentation.screen.cyletra.form

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVDistantCareLocalProvider
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.extensions.navigateBackOrFinish
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.link.navigation.ContactUsNavigator
import com.lanteren.android.presentation.screen.cyletra.DistantRepairRouter
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBffComposable
import com.lanteren.android.presentation.screen.cyletra.form.datepicker.DatePickerViewModel
import com.lanteren.android.presentation.screen.cyletra.form.datepicker.DatePickerViewModelImpl
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.imagepicker.ImagePickerActivity
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DistantRepairFormBffFragment : Hilt_DistantRepairFormBffFragment() {

    @Inject
    internal lateinit var distantRepairRouter: DistantRepairRouter

    @Inject
    internal lateinit var contactUsNavigator: ContactUsNavigator

    @Inject
    internal lateinit var chatAttachable: ChatAttachable

    /**
     * Both view models are scoped to this fragment through viewModels. They are declared by
     * interface but built from their Impl classes.
     */
    private val viewModel: DistantRepairFormBffViewModel by viewModels<DistantRepairFormBffViewModelImpl>()
    private val datePickerViewModel: DatePickerViewModel by viewModels<DatePickerViewModelImpl>()

    /**
     * Assigned in onViewCreated. Calling takePicture before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var getPhoto: ActivityResultLauncher<Intent>
    /**
     * Holds the action for the next picker result. It starts as a no-op, so a result with no
     * preceding takePicture is dropped. Each takePicture replaces it, so only the latest requested
     * index gets the photo.
     */
    private var photoCallback: (photoUri: Uri) -> Unit = {}

    /**
     * The tracking event is sent before the router leaves the screen.
     */
    private fun goToCareService() {
        viewModel.showTrackingDetails(DistantRepairTrackingUiModel.GoToMyCareClickedEvent)
        distantRepairRouter.returnToRepairs(requireActivity())
    }

    /**
     * Passes a snapshot of the view state taken at click time, not a live reference.
     */
    private fun onCallButtonClicked() = callCareExpert(viewModel.viewState.value)

    private fun onEmailButtonClicked(careServiceId: CareServiceIdUiModel) =
        emailCareExpert(viewModel.viewState.value, careServiceId)

    private fun addToCalendar() {
        viewModel.showTrackingDetails(DistantRepairTrackingUiModel.AddToCalendarEvent)
        // Form validity is evaluated at click time and passed alongside the state.
        addCallToCalendar(viewModel.viewState.value, viewModel.isFormValid())
    }

    private fun takePicture(index: Int) {
        val intent = Intent(context, ImagePickerActivity::class.java)
        // The closure captures index. For example, takePicture(2) followed by an OK result calls
        // addPhoto(uri, 2).
        photoCallback = { photoUri ->
            viewModel.addPhoto(photoUri, index)
        }
        getPhoto.launch(intent)
    }

    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both handlers receive this fragment and are configured before the compose content
        // exists, with dark navigation bar icons and the bottom bar hidden without animation.
        SystemBarsHandling(
            this,
            SystemBarsHandling.SystemBarsConfig(navigationBarIcons = SystemIcons.DARK)
        )
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so compose
            // state does not outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LVAppDalteTiaTheme {
                    val paddingValues = WindowInsets.systemBars.asPaddingValues()
                    // The top inset is wrapped in rememberUpdatedState, so onContactUsSelected
                    // reads the latest value when tapped. The bottom inset is a plain value
                    // captured when the lambda is composed.
                    val paddingTop = rememberUpdatedState(paddingValues.calculateTopPadding().value.let(::dpToDp).value.toInt())
                    val paddingBottom = paddingValues.calculateBottomPadding().value.let(::dpToDp).value.toInt()

                    LVDistantCareLocalProvider {
                        val contactUsTracker = LocalContactUsTracker.current
                        // Keyed on Unit, so the origin is set once when this content enters
                        // composition, not on every recomposition.
                        LaunchedEffect(Unit) {
                            contactUsTracker.origin = "my_care_services_initiate_a_repair"
                        }
                        DistantRepairFormBffComposable(
                            viewModel = viewModel,
                            datePickerViewModel = datePickerViewModel,
                            onBackPressed = this@DistantRepairFormBffFragment::navigateBackOrFinish,
                            addToCalendar = this@DistantRepairFormBffFragment::addToCalendar,
                            goToCareService = this@DistantRepairFormBffFragment::goToCareService,
                            onCallButtonClicked = this@DistantRepairFormBffFragment::onCallButtonClicked,
                            onEmailButtonClicked = this@DistantRepairFormBffFragment::onEmailButtonClicked,
                            takePicture = this@DistantRepairFormBffFragment::takePicture,
                            onContactUsSelected = { method ->
                                contactUsNavigator.navigate(requireActivity(), method, paddingTop.value, paddingBottom, chatAttachable)
                            },
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getPhoto =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result?.resultCode == Activity.RESULT_OK) {
                    // The Uri is read from the result Intent's data. A missing intent or Uri skips
                    // the callback.
                    result.data?.data?.let { photoCallback(it) }
                }
            }
    }

    companion object {
        /**
         * Tag built from the class's simple name.
         */
        val TAG: String = DistantRepairFormBffFragment::class.java.simpleName

        /**
         * Adds a photo to a given fragment's view model directly, bypassing photoCallback and the
         * launcher. The companion can read the private viewModel because it is declared inside the
         * class.
         */
        fun onPhotoSelected(fragment: DistantRepairFormBffFragment, index: Int, photoUri: Uri) {
            fragment.viewModel.addPhoto(photoUri, index)
        }
    }
}
