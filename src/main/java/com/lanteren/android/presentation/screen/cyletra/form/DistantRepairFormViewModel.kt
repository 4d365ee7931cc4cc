package com.lanteren.android.presentation.screen.cyletra.form

import android.net.Uri
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.Result

/**
 * Presentation contract for the distant repairs form screen.
 */
interface DistantRepairFormViewModel {

    // State of the form screen.
    val viewState: StateFlow<DistantRepairFormViewState>

    /**
     * Contact details for the screen; collectors receive values as the flow emits them.
     */
    val contactUsUiModel: Flow<ContactUsUiModel>

    // Result of sending the repair data.
    val sendRepairDataResult: Flow<Result<Boolean>>

    // Emits when a notification should be displayed
    val notification: Flow<NotificationUiModel>

    // Sets the current step.
    fun setStep(step: Step)

    // Sets the customer address.
    fun setAddress(street: String, city: String, zipCode: String)

    // Sets the customer email address.
    fun setEmail(email: String)

    // Adds a photo URI at the given index.
    fun addPhoto(photoUri: Uri, index: Int)

    // Removes the photo at the given index.
    fun removePhoto(index: Int)

    // Sets the selected contact method.
    fun selectContactMethod(method: DistantRepairContactMethod)

    // Sets a selected time slot for the given date.
    fun selectTimeSlot(date: String, timeSlot: TimeSlotUiModel)

    // Sets the free-text comment.
    fun setComment(comment: String)

    /**
     * Reports whether the current form input can be submitted; callers check it before submitting.
     */
    fun isFormValid(): Boolean

    // Navigates to the specified step.
    fun navigateToStep(targetStep: Step)

    // Advances to the next step.
    fun goToNextStep()

    // Submits the repair request.
    fun submitRepairRequest()

    // Sets the tracking info for the created repair.
    fun setTrackingInfo(trackingInfo: DistantRepairTrackingUiModel)

    /**
     * Returns nothing, so any formatted call date has to reach the screen through the view state
     * or another flow rather than as a return value.
     */
    fun getCallDateFormatted()
}
