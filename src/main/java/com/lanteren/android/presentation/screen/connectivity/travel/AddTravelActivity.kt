/*
 * Presents a three-tab screen for adding a flight, train or hotel booking, where each tab shows
 * one form fragment and hides the others. The tab layout's selected position is the one index that
 * picks the visible fragment, the analytics type string and the form checked on confirm, with 0, 1
 * and 2 meaning flight, train and hotel throughout. Confirming a valid form shows a progress
 * overlay and hands the form's travel to the view model. The view model's travelsResult then
 * drives handleCreateTravelResult, which shows either an error dialog or a confirmation view in
 * place of the form. Profile updates fill in the confirmation email text.
 */
package com.lanteren.android.presentation.screen.connectivity.travel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.ActivityAddTravelBinding
import com.lanteren.android.presentation.databinding.ViewTravelTabBinding
import com.lanteren.android.presentation.extensions.hide
import com.lanteren.android.presentation.extensions.hideKeyboard
import com.lanteren.android.presentation.extensions.setAccessibilityHeading
import com.lanteren.android.presentation.extensions.setOnSafeClickListener
import com.lanteren.android.presentation.extensions.setupToolbar
import com.lanteren.android.presentation.extensions.show
import com.lanteren.android.presentation.extensions.showDialog
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.screen.connectivity.travel.form.FlightFormFragment
import com.lanteren.android.presentation.screen.connectivity.travel.form.HotelFormFragment
import com.lanteren.android.presentation.screen.connectivity.travel.form.TrainFormFragment
import com.lanteren.android.presentation.screen.connectivity.travel.form.TravelForm
import com.lanteren.android.presentation.screen.connectivity.travel.form.TravelFormViewModel
import com.lanteren.android.presentation.screen.connectivity.travel.form.TravelFormViewModelImpl
import com.lanteren.android.presentation.screen.connectivity.travel.models.TravelTrackingUiModel
import com.lanteren.android.presentation.utils.buildTravelEmail
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.resources.phrase.CoreR
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlin.Result

@AndroidEntryPoint
class AddTravelActivity :
    Hilt_AddTravelActivity(R.layout.activity_add_travel) {

    private val binding: ActivityAddTravelBinding by viewBinding(ActivityAddTravelBinding::bind)
    private val viewModel: TravelFormViewModel by viewModels<TravelFormViewModelImpl>()
    /**
     * Each form fragment is built on first access from its index through the provider and cast to
     * its concrete type, so a different type at that index throws ClassCastException on first use.
     * Train and hotel are first touched by the hide transactions in onCreate, while flight is
     * first touched by a tab event or a confirm click.
     */
    private val flightFragment: FlightFormFragment by lazy { TravelFormFragmentProvider(this, 0)() as FlightFormFragment }
    private val trainFragment: TrainFormFragment by lazy { TravelFormFragmentProvider(this, 1)() as TrainFormFragment }
    private val hotelFragment: HotelFormFragment by lazy { TravelFormFragmentProvider(this, 2)() as HotelFormFragment }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.trackTravel(TravelTrackingUiModel.AddTravelPageScreen)

        with(binding.layoutToolbar.toolbarTitleLayout) {
            setupToolbar()

            toolbarTitle.apply {
                text = getString(CoreR.string.add_travel)
                setAccessibilityHeading()
            }
        }

        // Keeps the soft keyboard closed when the screen opens, even if a form field takes focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Only train and hotel are hidden because flight, the first tab added, starts selected and
        // must be the visible form at launch.
        supportFragmentManager.beginTransaction()
            .hide(trainFragment)
            .commit()
        supportFragmentManager.beginTransaction()
            .hide(hotelFragment)
            .commit()

        viewModel.profileResult.observe(this) { profile ->
            updateProfileText(profile)
        }
        // The form to validate follows the selected tab, and any index outside 0..2 throws instead
        // of submitting an unknown form.
        binding.confirmTravel.setOnSafeClickListener { view ->
            val selectedFormFragment: TravelForm<*> = when(binding.travelTabLayout.selectedTabPosition) {
                0 -> flightFragment
                1 -> trainFragment
                2 -> hotelFragment
                else -> throw IllegalStateException("Unhandled tab index")
            }

            // An invalid form sends nothing, tracks nothing and leaves the overlay hidden.
            if (selectedFormFragment.isValid()) {
                viewModel.trackTravel(
                    TravelTrackingUiModel.ValidateNewTravelClickEvent(
                        travelType = when (binding.travelTabLayout.selectedTabPosition) {
                            0 -> "plane"
                            1 -> "train"
                            else -> "hotel"
                        }
                    )
                )

                val newTravel: TravelUiModel = selectedFormFragment.getTravel()

                // The overlay shown here is hidden again only in handleCreateTravelResult, so it
                // stays up until a result arrives.
                with(binding) {
                    progressOverlay.content.show()
                    hideKeyboard(addTravelContainer.windowToken)
                }
                viewModel.submitTravel(newTravel)
            }
        }

        // The call order fixes positions 0, 1 and 2, which every when branch relies on. The tabs
        // are added before the listener is registered, so the automatic selection of the first tab
        // fires no onTabSelected.
        addTab(R.drawable.ic_flight, getString(CoreR.string.plane))
        addTab(R.drawable.ic_train, getString(CoreR.string.train))
        addTab(R.drawable.ic_hotel, getString(CoreR.string.hotel))

        binding.travelTabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Showing the new form here, together with onTabUnselected hiding the old one,
                    // leaves one form visible after each switch.
                    when (tab.position) {
                        0 -> supportFragmentManager.beginTransaction()
                            .show(flightFragment)
                            .commit()
                        1 -> supportFragmentManager.beginTransaction()
                            .show(trainFragment)
                            .commit()
                        2 -> supportFragmentManager.beginTransaction()
                            .show(hotelFragment)
                            .commit()
                    }

                    viewModel.trackTravel(
                        TravelTrackingUiModel.TravelTypeSelectionEvent(
                            travelType = when (tab.position) {
                                0 -> "plane"
                                1 -> "train"
                                else -> "hotel"
                            }
                        )
                    )
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    when (tab.position) {
                        0 -> supportFragmentManager.beginTransaction()
                            .hide(flightFragment)
                            .commit()
                        1 -> supportFragmentManager.beginTransaction()
                            .hide(trainFragment)
                            .commit()
                        2 -> supportFragmentManager.beginTransaction()
                            .hide(hotelFragment)
                            .commit()
                    }
                }

                // Reselecting the current tab leaves the fragments and tracking unchanged.
                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            }
        )
        viewModel.travelsResult.observe(this) { travel -> handleCreateTravelResult(travel) }
    }

    /**
     * Up navigation pops the fragment back stack when it has entries and closes the activity
     * otherwise, and it always reports the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
        return true
    }

    /**
     * The tab view is inflated against the tab layout without attaching it, so TabLayout attaches
     * it itself. Only the first tab added, when tabCount is 0, is selected.
     */
    private fun addTab(icon: Int, title: String) {
        val tabViewBinding = ViewTravelTabBinding.inflate(
            layoutInflater,
            binding.travelTabLayout,
            false
        ).apply {
            label.text = title
            this.icon.setImageResource(icon)
        }
        binding.travelTabLayout.run {
            addTab(newTab().setCustomView(tabViewBinding.root), tabCount == 0)
        }
    }

    /**
     * A null profile leaves the current text in place. With a profile, a null or empty userId sets
     * the text to null, and otherwise the text comes from buildTravelEmail.
     */
    private fun updateProfileText(profile: Profile?) {
        profile?.let {
            binding.confirmationEmail.text =
                viewModel.userId.value.takeIf { userId -> !userId.isNullOrEmpty() }
                    ?.let { userId -> buildTravelEmail(this, userId, it) }
        }
    }

    /**
     * Both branches hide the overlay shown on confirm. On failure the form stays visible so it can
     * be resubmitted, and a cancelable dialog opens. On success the form container is hidden and
     * the confirmation view replaces it.
     */
    private fun handleCreateTravelResult(result: Result<Unit>) = with(binding) {
        if (result.isFailure) {
            viewModel.trackTravel(TravelTrackingUiModel.CreateTravelErrorEvent)
            progressOverlay.content.hide()
            runOnUiThread {
                showDialog(
                    title = getString(CoreR.string.sorry),
                    message = getString(CoreR.string.invaild_travel_flight),
                    positiveButtonText = getString(CoreR.string.phrase_ok),
                    cancelable = true
                )
            }
        } else {
            viewModel.trackTravel(TravelTrackingUiModel.CreateTravelSuccessEvent)
            progressOverlay.content.hide()
            addTravelContainer.hide()
            confirmationView.root.show()
        }
    }

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, AddTravelActivity::class.java))
        }
    }
}
