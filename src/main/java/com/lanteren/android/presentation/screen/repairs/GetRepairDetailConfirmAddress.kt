/*
 * Fetches a repair by validated id, fills the detail state through fillRepairDetails, and then
 * offers its shipping address id and first address line as a pair on repairDetailAddressIdChannel.
 * A failure is only logged, and the loading flag is cleared either way.
 */
package com.lanteren.android.presentation.screen.repairs

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import kotlin.Pair

internal suspend fun RepairViewModelImpl.getRepairDetailConfirmAddress(careServiceLVId: String) {
    isRepairsLoading.value = true

    getCareServiceByIdUseCase.getCareServiceById(
        id = CareServiceIdUiModel(value = careServiceLVId)
            .also(CareServiceIdUiModel::validateForDomain).value
    ).onSuccess { careServiceDetail ->
        fillRepairDetails(
            CareServiceIdUiModel(value = careServiceLVId)
                .let(CareServiceIdUiModel::validateForDomain),
            careServiceDetail
        )
        // trySend does not suspend, and if the channel cannot take the pair, it is not waited for.
        repairDetailAddressIdChannel.trySend(
            Pair(
                first = careServiceDetail.shippingAddressId,
                second = careServiceDetail.shippingAddressLine1
            )
        )
    }.onFailure { error ->
        logger.logSafeE(
            tag = "RepairViewModelImpl",
            message = "Unable to get care detail",
            throwable = error
        )
    }

    isRepairsLoading.value = false
}
