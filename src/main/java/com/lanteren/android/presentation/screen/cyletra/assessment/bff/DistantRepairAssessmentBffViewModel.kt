/*
 * Defines the contract for a distant repair assessment screen. Every function except
 * isAddressSelected returns Unit, so the screen learns about outcomes by collecting the exposed
 * flows rather than from return values. The state held by those flows, and any order in which the
 * functions must be called, are left to the implementing class.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.bff

import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffViewState
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel

import kotlin.Result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each result flow carries a Result that callers unwrap for success or failure.
 */
interface DistantRepairAssessmentBffViewModel {
    /**
     * Because this is a StateFlow, it always holds a current value, so a new collector gets the
     * latest screen state at once.
     */
    val viewState: StateFlow<AssessmentBffViewState>
    /**
     * Emissions are nullable, so collectors of this flow and contactUsUiModel must handle null.
     */
    val notification: Flow<NotificationUiModel?>
    val contactUsUiModel: Flow<ContactUsUiModel?>
    val confirmAddressResult: Flow<Result<Boolean>>
    /**
     * On success this carries a String, while the other result flows carry a Boolean.
     */
    val payByLinkUrlResult: Flow<Result<String>>
    val updateAddressResult: Flow<Result<Boolean>>
    val acceptAssessmentResult: Flow<Result<Boolean>>
    val declineAssessmentResult: Flow<Result<Boolean>>

    fun getUserFirstName()
    fun setStep(step: Step)
    /**
     * This is the only function that answers synchronously.
     */
    fun isAddressSelected(addressId: String): Boolean

    fun getAddresses()
    fun updateAddress(address: AddressUiModel)
    fun replaceAddress(shippingAddress: AddressUiModel?, billingAddress: AddressUiModel?)

    fun submitAddressChoice(
        shippingAddressLine1: String,
        addressId: String?
    )

    fun selectAddress(addressId: String?)

    fun getAssessmentDetail()

    fun requestPayByLink()

    fun goToStep(step: Step)

    fun showTracking(repair: DistantRepairTrackingUiModel)
    fun updateShippingAddress(addressId: String?)

    fun acceptAssessment()

    fun declineAssessment()

    fun onAssessmentAccepted()

    fun setUserChatConsentEnabled()

}
