/*
 * Hosts the distant-repair form as a Compose view. The fragment receives a router, a contact-us
 * navigator and a chat attachable by injection, gets both view models from its own scope, and
 * passes its private handlers to DistantRepairFormComposable as callbacks. Each handler reads the
 * view model's state at click time and hands off to the shared Fragment extensions for the dialer,
 * email and calendar. Photo picking goes through an activity-result launcher registered in
 * onViewCreated. photoIndex carries the chosen slot across the round trip to the image picker, and
 * the result goes to the view model.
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
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormComposable
import com.lanteren.android.presentation.screen.cyletra.form.datepicker.DatePickerViewModel
import com.lanteren.android.presentation.screen.cyletra.form.datepicker.DatePickerViewModelImpl
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.imagepicker.ImagePickerActivity
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The distant-repair request form of the screens before the care-services migration (the BFF
 * form is DistantRepairFormBffFragment): same steps, on DistantRepairFormViewModel.
 */
@AndroidEntryPoint
class DistantRepairFormFragment : Hilt_DistantRepairFormFragment() {

    /**
     * These injected fields are filled during onAttach by the base class, so they cannot be used
     * before the fragment is attached.
     */
    @Inject
    internal lateinit var distantRepairRouter: DistantRepairRouter

    @Inject
    internal lateinit var contactUsNavigator: ContactUsNavigator

    @Inject
    internal lateinit var chatAttachable: ChatAttachable

    /**
     * The property is typed as the interface, but the instance is created as the Impl, scoped to
     * this fragment and built through the base class's default ViewModel factory.
     */
    private val viewModel: DistantRepairFormViewModel by viewModels<DistantRepairFormViewModelImpl>()
    private val datePickerViewModel: DatePickerViewModel by viewModels<DatePickerViewModelImpl>()

    /**
     * Assigned in onViewCreated, so takePicture called before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var getPhoto: ActivityResultLauncher<Intent>
    /**
     * The picker result carries no slot, so this field remembers which photo slot asked for the
     * picture until the result comes back.
     */
    private var photoIndex = 0

    /**
     * The tracking event is recorded before navigating away, while the view model is still
     * reachable.
     */
    private fun goToCareService() {
        viewModel.setTrackingInfo(DistantRepairTrackingUiModel.GoToMyCareClickedEvent)
        distantRepairRouter.returnToRepairs(requireActivity())
    }

    /**
     * The state is read at click time, not when the callback was created, so the latest configured
     * number is used.
     */
    private fun onCallButtonClicked() = callCareExpert(viewModel.viewState.value)

    private fun onEmailButtonClicked(careServiceId: CareServiceIdUiModel) =
        emailCareExpert(viewModel.viewState.value, careServiceId)

    /**
     * The view model's video-call flag decides which location text the calendar event gets.
     */
    private fun addToCalendar() {
        viewModel.setTrackingInfo(DistantRepairTrackingUiModel.AddToCalendarEvent)
        addCallToCalendar(viewModel.viewState.value, viewModel.isVideoCallSelected())
    }

    /**
     * Example: tapping slot 2 stores 2, and the picked image later reaches addPhoto with index 2.
     */
    private fun takePicture(index: Int) {
        photoIndex = index
        getPhoto.launch(Intent(context, ImagePickerActivity::class.java))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SystemBarsHandling(
            this,
            SystemBarsHandling.SystemBarsConfig(navigationBarIcons = SystemIcons.DARK)
        )
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view leaves the window, so it matches the view's lifetime in the back
            // stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LVAppDalteTiaTheme {
                    val paddingValues = WindowInsets.systemBars.asPaddingValues()
                    // The lambda that opens contact us reads paddingTop.value when it runs. Both
                    // insets are passed as whole numbers after dpToDp.
                    val paddingTop = rememberUpdatedState(paddingValues.calculateTopPadding().value.let(::dpToDp).value.toInt())
                    val paddingBottom = paddingValues.calculateBottomPadding().value.let(::dpToDp).value.toInt()

                    LVDistantCareLocalProvider {
                        val contactUsTracker = LocalContactUsTracker.current
                        // Keyed on Unit, so the origin is set once each time this part enters the
                        // composition, not on every recomposition.
                        LaunchedEffect(Unit) {
                            contactUsTracker.origin = "my_care_services_initiate_a_repair"
                        }
                        DistantRepairFormComposable(
                            viewModel = viewModel,
                            datePickerViewModel = datePickerViewModel,
                            onBackPressed = this@DistantRepairFormFragment::navigateBackOrFinish,
                            addToCalendar = this@DistantRepairFormFragment::addToCalendar,
                            goToCareService = this@DistantRepairFormFragment::goToCareService,
                            onCallButtonClicked = this@DistantRepairFormFragment::onCallButtonClicked,
                            onEmailButtonClicked = this@DistantRepairFormFragment::onEmailButtonClicked,
                            takePicture = this@DistantRepairFormFragment::takePicture,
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
        // Registering here happens before the fragment is started, which registerForActivityResult
        // requires. A new launcher replaces the old one each time the view is recreated.
        getPhoto =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result?.resultCode == Activity.RESULT_OK) {
                    result.data?.data?.let { onPhotoSelected(this, photoIndex, it) }
                }
            }
    }

    companion object {
        val TAG: String = DistantRepairFormFragment::class.java.simpleName

        /**
         * Lives in the companion yet can reach the fragment's private viewModel, because a
         * companion shares its class's private access.
         */
        fun onPhotoSelected(fragment: DistantRepairFormFragment, index: Int, photoUri: Uri) {
            fragment.viewModel.addPhoto(photoUri, index)
        }
    }
}
