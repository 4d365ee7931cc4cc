/*
 * Declares what a stepped distant repair form screen reads from and calls on its view model: one
 * StateFlow of view state, plus flows for contact-us data, notifications and the submission
 * result. Methods set individual fields, move between steps, validate, submit and reset.
 */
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

interface DistantRepairFormBffViewModel {
    /**
     * Being a StateFlow, this always holds a current value, so a new collector gets the latest
     * state at once.
     */
    val viewState: StateFlow<DistantRepairFormViewState>
    val contactUsUiModel: Flow<ContactUsUiModel?>
    val notification: Flow<NotificationUiModel>
    /**
     * Each emission wraps either a Boolean on success or the failure's exception.
     */
    val sendRepairDataResult: Flow<Result<Boolean>>

    fun setContactDetails(countryCode: String?, areaCode: String?, localNumber: String?)

    /**
     * The index sets the slot the photo goes into, and removePhoto takes the same index.
     */
    fun addPhoto(photoUri: Uri, index: Int)
    fun setReference(description: String)
    fun removePhoto(index: Int)
    /**
     * The slot model is nullable, so callers may pass null.
     */
    fun selectTimeSlot(storeTimeZone: String, model: TimeSlotUiModel?)

    /**
     * Stores the zip/postal code of step two.
     */
    fun setCallDate(zipPostalCode: String)

    /**
     * Returns nothing, so the formatted date cannot be read from the call itself.
     */
    fun getCallDateFormatted()
    fun onStepNext(step: Step)
    fun selectContactMethod(contactMethod: DistantRepairContactMethod)
    fun validateStep(indexStep: Step)
    fun submitRepairForm()
    fun resetForm()
    /**
     * Answers synchronously, while validateStep returns nothing.
     */
    fun isFormValid(): Boolean
    fun showTrackingDetails(hit: DistantRepairTrackingUiModel)
}
