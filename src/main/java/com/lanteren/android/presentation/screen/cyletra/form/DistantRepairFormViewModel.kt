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
 * Presentation contract for the distant repairs form screen, as its implementation declares it.
 */
interface DistantRepairFormViewModel {

    // State of the form screen.
    val viewState: StateFlow<DistantRepairFormViewState>

    /**
     * Contact details for the screen; collectors receive values as the flow emits them.
     */
    val contactUsUiModel: Flow<ContactUsUiModel?>

    // Result of sending the repair data.
    val sendRepairDataResult: Flow<Result<Boolean>>

    // Emits when a notification should be displayed
    val notification: Flow<NotificationUiModel>

    // Keeps the store time zone and sets the chosen slot on step one.
    fun selectTimeSlot(storeTimeZone: String, timeSlotUiModel: TimeSlotUiModel?)

    // Removes the photo at the given index.
    fun removePhoto(index: Int)

    // Validates the given step and moves on to the next one.
    fun onNextStepClicked(step: Step)

    // Sets the selected contact method.
    fun selectContactMethod(contactMethod: DistantRepairContactMethod)

    // Submits the repair request.
    fun sendRepairData()

    fun setUserChatConsentEnabled()

    fun isVideoCallSelected(): Boolean

    // Sends the tracking hit.
    fun setTrackingInfo(hit: DistantRepairTrackingUiModel)

    // Opens the given step for editing.
    fun navigateToStep(indexStep: Step)

    fun setZipPostalCode(zipPostalCode: String)

    fun setPhoneNumber(countryCode: String?, areaCode: String?, number: String?)

    /**
     * Returns nothing, so any formatted call date has to reach the screen through the view state
     * or another flow rather than as a return value.
     */
    fun getCallDateFormatted()

    // Adds a photo URI at the given index.
    fun addPhoto(photoUri: Uri, index: Int)

    // Sets the product description.
    fun setComment(description: String)
}
