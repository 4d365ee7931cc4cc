package com.lanteren.android.presentation.screen.cyletra.assessment

import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.Result

/**
 * Contract for the assessment screens. Operations report their outcome through the result flows
 * rather than return values. isValidAddressId is the only synchronous query.
 */
interface DistantRepairAssessmentViewModel {
    val viewState: StateFlow<AssessmentViewState>
    val addressId: String
    /**
     * Each action has its own result flow, so the screen watches only the outcome it triggered. A
     * failure arrives as a failed Result, not an exception.
     */
    val declineAssessmentResult: Flow<Result<Boolean>>
    val acceptAssessmentResult: Flow<Result<Boolean>>
    val updateAddressResult: Flow<Result<Boolean>>
    val formattedTotalAmount: String
    val payByLinkUrlResult: Flow<Result<String>>
    val confirmAddressResult: Flow<Result<Boolean>>
    val contactUsUiModel: Flow<ContactUsUiModel?>
    val notification: Flow<NotificationUiModel?>

    /**
     * Two ways to change step: selectStep takes a plain index, while goToStep takes a Step model.
     */
    fun selectStep(step: Int)
    fun goToStep(step: Step)
    fun setCurrentStep(step: Step)
    fun getAssessmentDetail()
    fun acceptAssessment(careService: CareServiceDetailUiModel)
    fun declineAssessment(
        careService: CareServiceDetailUiModel,
        reason: String
    )
    fun selectAddress(addressId: String)
    fun updateAddress(
        updatedAddress: AddressUiModel,
        careService: CareServiceDetailUiModel
    )
    fun updateAddressId(addressId: String)
    fun confirmAddress(
        careService: CareServiceDetailUiModel,
        addressId: String
    )
    fun getAddresses()
    fun getUserFirstName()
    fun reset()
    fun isValidAddressId(addressId: String): Boolean
    fun setAddressId(addressId: String)
    fun requestPayByLink()
    fun trackRepair(tracking: DistantRepairTrackingUiModel)
    /**
     * otherReason is nullable and is only needed alongside some reasons.
     */
    fun submitDeclineReason(reason: String, otherReason: String?)
    fun retryLoad()
}
