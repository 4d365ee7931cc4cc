/*
 * Holds the whole assessment screen state in one immutable snapshot. Only inAppDispatch must be
 * given, and every other field starts empty, false or null.
 */
package com.lanteren.android.presentation.screen.cyletra.models

import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import com.lanteren.android.presentation.screen.repairs.models.CyleTraConfigUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * As a data class, it is updated through copy(), which keeps unchanged fields.
 * selectedAddressToDisplay is a separate string that is not derived from the selected addresses
 * here, so it must be set alongside them to stay in step.
 */
data class AssessmentBffViewState(
    val inAppDispatch: InAppDispatch,
    val isLoading: Boolean = false,
    val assessmentState: AssessmentBffStateUIModel = AssessmentBffStateUIModel(),
    val careService: CareServiceDetailUiModel? = null,
    val addresses: List<AddressUiModel> = emptyList(),
    val selectedShippingAddress: AddressUiModel? = null,
    val selectedBillingAddress: AddressUiModel? = null,
    val selectedAddressToDisplay: String = "",
    val addressesLoader: Boolean = false,
    val updateLoader: Boolean = false,
    val repairsPayByLinkUrl: String = "",
    val userFirstname: String = "",
    val isRepairInteractionEnabled: Boolean = false,
    val cyleTraConfig: CyleTraConfigUiModel = CyleTraConfigUiModel(),
    val isRepairCancellationReasonEnabled: Boolean = false,
    val isDistantRepairPaymentMethodsIconsEnabled: Boolean = false,
    val isCyleTraBillingAddressEnabled: Boolean = false,
)
