/*
 * Shows one flight, train or hotel booking passed in as a Parcelable argument, and lets the user
 * share, edit or delete it. onCreate reads the argument into `travel` and records the page view,
 * and that call fixes the cached tracking content type. onViewCreated wires the buttons, then
 * picks the header icon, the header text and a matching form fragment from the travel's subtype.
 * Edits go from the form through the view model, and deletions go through a confirmation sheet.
 * Both outcomes come back through LiveData observers, which hide the progress overlay and then
 * update the header and `travel`, pop the back stack, or show an error toast.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.detail

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentTravelDetailsBinding
import com.lanteren.android.presentation.extensions.hideKeyboard
import com.lanteren.android.presentation.extensions.hideView
import com.lanteren.android.presentation.extensions.markAsHeading
import com.lanteren.android.presentation.extensions.setupToolbar
import com.lanteren.android.presentation.extensions.showView
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.connectivity.travel.FlightUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.HotelUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.TrainUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.TravelUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.form.FlightFormFragment
import com.lanteren.android.presentation.screen.connectivity.travel.form.HotelFormFragment
import com.lanteren.android.presentation.screen.connectivity.travel.form.TrainFormFragment
import com.lanteren.android.presentation.screen.connectivity.travel.form.TravelForm
import com.lanteren.android.presentation.screen.connectivity.travel.models.TravelTrackingUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt-injected fragment that inflates fragment_travel_details. The view model is typed as the
 * TravelDetailViewModel interface but created as TravelDetailViewModelImpl.
 */
@AndroidEntryPoint
internal class TravelDetailsFragment : Hilt_TravelDetailsFragment(R.layout.fragment_travel_details) {

    /**
     * Bound lazily from the fragment's view, so it must only be read between onViewCreated and the
     * view's destruction, as the observers tied to viewLifecycleOwner do.
     */
    private val binding by viewBinding(FragmentTravelDetailsBinding::bind)
    private val viewModel: TravelDetailViewModel by viewModels<TravelDetailViewModelImpl>()
    /**
     * The form child created in onViewCreated for the current subtype. It stays null if no travel
     * was passed or the subtype matches none of the three branches, and the edit and validate
     * actions then do nothing. It is cast to TravelForm whenever the form is enabled, validated or
     * read.
     */
    private var formFragment: Fragment? = null
    /**
     * Read from the arguments in onCreate and replaced by the edited value after a successful
     * edit, so sharing and deleting always use the latest saved data. It is null when the argument
     * is missing or of the wrong type.
     */
    private var travel: TravelUiModel? = null

    /**
     * Evaluated once, on first access, which is the page-view call in onCreate right after
     * `travel` is set. A HotelUiModel therefore yields "hotel", while null or any other subtype
     * falls back to "flight". The value is not recomputed after an edit.
     */
    private val trackingContentType by lazy {
        when (travel) {
            is FlightUiModel -> PAGE_CONST_FLIGHT_CONTENT
            is TrainUiModel -> PAGE_CONST_TRAIN_CONTENT
            is HotelUiModel -> PAGE_CONST_HOTEL_CONTENT
            else -> PAGE_CONST_FLIGHT_CONTENT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // From API 33 (TIRAMISU) the type-checked getParcelable overload is used. On older
        // versions the untyped one is used with a safe cast, so a value of another type gives null
        // rather than an exception.
        travel =
            arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(KEY_TRAVEL, TravelUiModel::class.java)
                } else {
                    it.getParcelable(KEY_TRAVEL) as? TravelUiModel
                }
            }
        // This must come after `travel` is assigned, because it is the first read of
        // trackingContentType. Moving it earlier would lock the content type to "flight".
        viewModel.trackTravel(TravelTrackingUiModel.TravelDetailPageScreen(trackingContentType))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)

        binding.apply {
            layoutToolbar.layoutToolbarTitle.apply {
                setupToolbar(toolbar)
                toolbarTitle.text = getString(CoreR.string.my_travel)
                toolbarTitle.markAsHeading()
            }

            shareTravelBtn.setOnClickListener {
                shareTravel()
            }

            // Entering edit mode enables the form and reveals the validate button. Both are
            // reverted only by a successful edit in the editResult observer.
            editTravelBtn.setOnClickListener {
                viewModel.trackTravel(
                    TravelTrackingUiModel.SwitchToEditTravelEvent(trackingContentType),
                )
                (formFragment as TravelForm<*>?)?.setFormEnabled(true)
                validateEditBtn.showView()
            }

            deleteTravelBtn.setOnClickListener {
                delete()
            }

            validateEditBtn.setOnClickListener {
                val form = formFragment as TravelForm<*>?
                if (form != null && form.isValid()) {
                    progressOverlay.root.showView()
                    activity?.hideKeyboard(travelDetailsContainer.windowToken)
                    viewModel.editTravel(form.getTravel())
                }
            }

            // The header icon, its accessibility description, the header text and the form
            // fragment are all chosen here. A subtype outside these three gets none of them and
            // leaves formFragment null.
            travel?.let { travel ->
                when (travel) {
                    is FlightUiModel -> {
                        travelDetailsType.apply {
                            setImageResource(R.drawable.ic_flight)
                            contentDescription = getString(CoreR.string.plane)
                        }
                        showFlightRoute(travel)
                        // The form replaces whatever is in travel_details_container, tagged by
                        // form type. formFragment is assigned through `also` when the instance is
                        // built, so it is set before the asynchronous commit runs.
                        parentFragmentManager.beginTransaction().replace(
                            R.id.travel_details_container,
                            FlightFormFragment.newInstance(travel).also {
                                formFragment = it
                            },
                            FlightFormFragment.TAG,
                        ).commit()
                    }
                    is TrainUiModel -> {
                        travelDetailsType.apply {
                            setImageResource(R.drawable.ic_train)
                            contentDescription = getString(CoreR.string.train)
                        }
                        showTrainRoute(travel)
                        parentFragmentManager.beginTransaction().replace(
                            R.id.travel_details_container,
                            TrainFormFragment.newInstance(travel).also {
                                formFragment = it
                            },
                            TrainFormFragment.tag,
                        ).commit()
                    }
                    is HotelUiModel -> {
                        travelDetailsType.apply {
                            setImageResource(R.drawable.ic_hotel)
                            contentDescription = getString(CoreR.string.hotel)
                        }
                        // Hotels show their plain name, with no arrow span like the two routes.
                        travelDetailsName.text = travel.name
                        parentFragmentManager.beginTransaction().replace(
                            R.id.travel_details_container,
                            HotelFormFragment.newInstance(travel).also {
                                formFragment = it
                            },
                            HotelFormFragment.TAG,
                        ).commit()
                    }
                }
            }
        }

        // A Boolean result: true records the success hit, hides the overlay and pops the
        // activity's back stack to leave this screen. False hides the overlay and shows a generic
        // error toast. Null reaches the else branch and changes nothing.
        viewModel.deleteResult.observe(viewLifecycleOwner) { success ->
            when (success) {
                true -> {
                    viewModel.trackTravel(TravelTrackingUiModel.DeleteTravelSuccessEvent)
                    binding.progressOverlay.root.hideView()
                    // Travel has been successfully deleted, returning to previous screen
                    activity?.supportFragmentManager?.popBackStack()
                }
                false -> {
                    binding.progressOverlay.root.hideView()
                    activity?.runOnUiThread {
                        Toast.makeText(requireContext(), getString(CoreR.string.generic_error), Toast.LENGTH_SHORT).show()
                    }
                }
                else -> { /* Not covered */ }
            }
        }

        // A Kotlin Result carrying the saved travel. A success whose value is null returns before
        // any UI change, so every other path starts by hiding the overlay.
        viewModel.editResult.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val editedTravel = result.getOrNull() ?: return@observe
                viewModel.trackTravel(TravelTrackingUiModel.EditTravelSuccessEvent)
                binding.progressOverlay.root.hideView()
                (formFragment as TravelForm<*>?)?.setFormEnabled(false)
                // This leaves edit mode, mirroring what editBtn turned on.
                binding.validateEditBtn.hideView()

                // Update bottom name textView
                when (editedTravel) {
                    is FlightUiModel -> showFlightRoute(editedTravel)
                    is TrainUiModel -> showTrainRoute(editedTravel)
                    is HotelUiModel -> binding.travelDetailsName.text = editedTravel.name
                }

                // Only `travel` is updated here. trackingContentType keeps its first value because
                // it is lazy.
                travel = editedTravel
            } else {
                binding.progressOverlay.root.hideView()
                activity?.runOnUiThread {
                    Toast.makeText(requireContext(), getString(CoreR.string.generic_error), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Builds "DEP  ARR" with two spaces and covers the second space with an arrow drawable. For
     * example, with "CDG" and "JFK" the text is "CDG  JFK", the span runs from index 4 to 5, and
     * the result reads as "CDG", one space, an arrow, then "JFK". A missing departure code gives
     * an empty prefix, and the span then covers index 1.
     */
    private fun showFlightRoute(editedTravel: FlightUiModel) {
        val departureIata = editedTravel.departure?.iata.orEmpty()
        val arrivalIata = editedTravel.arrival?.iata
        val builder = SpannableString("$departureIata  $arrivalIata")
        val flag =
            ImageSpan(
                requireContext(),
                R.drawable.ic_arrow_right_legacy,
                ImageSpan.ALIGN_BASELINE,
            )
        builder.setSpan(flag, departureIata.length + 1, departureIata.length + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.travelDetailsName.text = builder
    }

    /**
     * Same layout as showFlightRoute, but using station names. The span start depends on the
     * departure name's length, so the arrow always replaces the second of the two spaces.
     */
    private fun showTrainRoute(editedTravel: TrainUiModel) {
        val departureStation = editedTravel.departureStation?.name.orEmpty()
        val arrivalStation = editedTravel.arrivalStation?.name
        val builder = SpannableString("$departureStation  $arrivalStation")
        val flag =
            ImageSpan(
                requireContext(),
                R.drawable.ic_arrow_right_legacy,
                ImageSpan.ALIGN_BASELINE,
            )
        builder.setSpan(flag, departureStation.length + 1, departureStation.length + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.travelDetailsName.text = builder
    }

    /**
     * Builds a localized plain-text summary from the subtype's template and hands it to the system
     * share chooser. The share hit is recorded even when `travel` is null and nothing is shared.
     */
    private fun shareTravel() {
        viewModel.trackTravel(
            TravelTrackingUiModel.ShareTravelEvent(trackingContentType),
        )
        travel?.let { travel ->
            val shareText =
                when (travel) {
                    is FlightUiModel -> {
                        val departureDateTime = travel.departure?.time
                        val departureDateTimeStr =
                            departureDateTime?.let {
                                // Each timestamp is formatted twice, once with formatDateAndTime
                                // and once with formatDateRange, because the template has two
                                // slots for it. A null time becomes an empty string in both.
                                DateTimeUtils.formatDateAndTime(it, requireContext())
                            }.orEmpty()
                        val departureDateStr =
                            departureDateTime?.let {
                                DateTimeUtils.formatDateRange(it, requireContext())
                            }.orEmpty()
                        val arrivalDateTime = travel.arrival?.time
                        val arrivalDateTimeStr =
                            arrivalDateTime?.let {
                                DateTimeUtils.formatDateAndTime(it, requireContext())
                            }.orEmpty()
                        val arrivalDateStr =
                            arrivalDateTime?.let {
                                DateTimeUtils.formatDateRange(it, requireContext())
                            }.orEmpty()
                        // The argument order must match the positional placeholders of
                        // share_flight_text. The nullable city, code, seat, terminal and gate
                        // values are passed as they are.
                        getString(
                            CoreR.string.share_flight_text,
                            departureDateTimeStr,
                            departureDateStr,
                            travel.departure?.city,
                            travel.departure?.iata,
                            arrivalDateTimeStr,
                            arrivalDateStr,
                            travel.arrival?.city,
                            travel.arrival?.iata,
                            travel.flightCode,
                            travel.seat,
                            travel.departure?.terminal,
                            travel.departure?.gate,
                            travel.arrival?.terminal,
                            travel.arrival?.gate,
                        )
                    }
                    is TrainUiModel -> {
                        val departureDateTime = travel.departureTime
                        val departureDateTimeStr =
                            departureDateTime?.let {
                                DateTimeUtils.formatDateAndTime(it, requireContext())
                            }.orEmpty()
                        val departureDateStr =
                            departureDateTime?.let {
                                DateTimeUtils.formatDateRange(it, requireContext())
                            }.orEmpty()
                        val arrivalDateTime = travel.arrivalTime
                        val arrivalDateTimeStr =
                            arrivalDateTime?.let {
                                DateTimeUtils.formatDateAndTime(it, requireContext())
                            }.orEmpty()
                        val arrivalDateStr =
                            arrivalDateTime?.let {
                                DateTimeUtils.formatDateRange(it, requireContext())
                            }.orEmpty()
                        // The arguments follow the placeholder order of share_train_text:
                        // departure time, date and station, then the arrival trio, then train
                        // number, coach and seat.
                        getString(
                            CoreR.string.share_train_text,
                            departureDateTimeStr,
                            departureDateStr,
                            travel.departureStation?.name,
                            arrivalDateTimeStr,
                            arrivalDateStr,
                            travel.arrivalStation?.name,
                            travel.trainNumber,
                            travel.coach,
                            travel.seat,
                        )
                    }
                    is HotelUiModel -> {
                        // Hotels use only formatDateAndTime for check-in and check-out. Missing
                        // dates become empty strings.
                        val checkInDateTime = travel.checkIn
                        val checkInStr =
                            checkInDateTime?.let {
                                DateTimeUtils.formatDateAndTime(it, requireContext())
                            }.orEmpty()
                        val checkOutDateTime = travel.checkOut
                        val checkOutStr =
                            checkOutDateTime?.let {
                                DateTimeUtils.formatDateAndTime(it, requireContext())
                            }.orEmpty()
                        getString(
                            CoreR.string.share_hotel_text,
                            travel.name,
                            travel.place?.address,
                            checkInStr,
                            checkOutStr,
                            travel.phone,
                        )
                    }
                }
            // ACTION_SEND with a text/plain type and EXTRA_TEXT lets any app that accepts shared
            // text appear in the chooser. The chooser title comes from share_using.
            val sendIntent =
                Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, shareText)
                }
            // If the fragment is detached and has no context, nothing is started.
            context?.let { context ->
                context.startActivity(
                    Intent.createChooser(sendIntent, context.getString(CoreR.string.share_using)),
                )
            }
        }
    }

    /**
     * Asks for confirmation in a bottom sheet that cannot be dismissed by cancelling, before
     * deleting through the view model. The outcome arrives in the deleteResult observer.
     */
    private fun delete() {
        val message = getString(CoreR.string.travel_deletion_message)
        val negative = getString(CoreR.string.btn_cancel)
        val positive = getString(CoreR.string.menu_delete)
        val title = getString(CoreR.string.warning)
        val genericBottomSheet =
            GenericBottomSheet.newInstance(
                message = message,
                negativeButtonText = negative,
                positiveButtonText = positive,
                cancellable = false,
                title = title,
            )
        // The listener is set on the instance after newInstance, so it is not part of the sheet's
        // arguments.
        genericBottomSheet.positiveClickListener =
            object : GenericBottomSheet.OnPositiveClickListener {
                override fun onPositiveClick() {
                    // The tap is tracked first. The overlay, the delete request and the dismissal
                    // all happen only when the travel has a booking, so with no booking the sheet
                    // stays open.
                    viewModel.trackTravel(TravelTrackingUiModel.DeleteTravelEvent(trackingContentType))
                    travel?.booking?.let { booking ->
                        binding.progressOverlay.root.showView()
                        viewModel.deleteTravel(booking)
                        genericBottomSheet.dismiss()
                    }
                }
            }
        genericBottomSheet.show(parentFragmentManager, GenericBottomSheet.TAG)
    }

    companion object {
        /**
         * Argument key shared by newInstance, which writes the Parcelable, and onCreate, which
         * reads it back.
         */
        const val KEY_TRAVEL = "KEY_TRAVEL"

        // Content types the travel hits carry.
        private const val PAGE_CONST_FLIGHT_CONTENT = "flight"
        /**
         * These values become the content type on the page-view, edit, share and delete hits.
         */
        private const val PAGE_CONST_TRAIN_CONTENT = "train"
        private const val PAGE_CONST_HOTEL_CONTENT = "hotel"

        /**
         * Creates the fragment with the travel stored under KEY_TRAVEL. onCreate reads it back
         * from there.
         */
        internal fun newInstance(travel: TravelUiModel) = TravelDetailsFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_TRAVEL, travel) }
        }

        /**
         * The simple class name, usable as a fragment transaction tag.
         */
        val TAG: String =
            TravelDetailsFragment::class.java.simpleName
    }
}
