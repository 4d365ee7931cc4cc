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
 * Contract for the assessment screens, as the implementation declares it. Operations report their outcome through the result flows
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

    fun getUserFirstName()
    fun updateAddressId(careId: String)
    fun reset()
    fun getPayByLinkUrl(step: Int)
    fun updateAddress(selectedAddress: AddressUiModel, careService: CareServiceDetailUiModel?)
    fun updateShippingAddress(careServiceDetail: CareServiceDetailUiModel?, addressId: String?)
    fun updateBillingAddress(careServiceDetail: CareServiceDetailUiModel?, addressId: String?)
    fun getAddresses()
    fun setAddressId(id: String)
    fun isValidAddressId(addressId: String): Boolean

    /**
     * Two ways to change step: setCurrentStep skips step one, while goToStep applies any step.
     */
    fun setCurrentStep(step: Step)
    fun goToStep(step: Step)
    fun confirmAssessmentForm()
    fun acceptAssessment(careServiceDetail: CareServiceDetailUiModel)

    /**
     * deliveryDate is matched against the address ids; only when it is null or empty is the first
     * address line used instead.
     */
    fun submitDeclineReason(shippingAddressLine1: String, deliveryDate: String?)
    fun trackRepair(eventTrack: DistantRepairTrackingUiModel)
    fun declineAssessment(addressId: String?)
    fun getAssessmentDetail()
    fun retryLoad()
}
