/*
 * Loads one repair by id under a root monitoring action and feeds the result into
 * fillRepairDetails. The id string is wrapped and validated before the use case call. On success,
 * the repair id and status name are recorded on the action. On failure, an OpenRepairDetailError
 * is reported and the error is logged. The loading flag is set before the fetch and cleared
 * afterwards, and then the action is cleared.
 */
package com.lanteren.android.presentation.screen.repairs

import com.lanteren.android.domain.monitoring.careservices.CareServicesMonitoring
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel

internal suspend fun RepairViewModelImpl.getRepairDetail(careServiceLVId: String) {
    val monitorAction =
        monitor.startRootAction(
            dispatch = inAppDispatch,
            name = CareServicesMonitoring.Action.OpenRepairDetails
        )

    isRepairsLoading.value = true

    getCareServiceByIdUseCase.getCareServiceById(
        id = CareServiceIdUiModel(value = careServiceLVId)
            .also(CareServiceIdUiModel::validateForDomain).value
    ).onSuccess { careServiceDetail ->
        monitorAction.process(careServiceDetail.id.value, "repairId")
        monitorAction.process(careServiceDetail.myLVCareStatus.name, "repairStatus")

        fillRepairDetails(
            CareServiceIdUiModel(value = careServiceLVId)
                .let(CareServiceIdUiModel::validateForDomain),
            careServiceDetail
        )
    }.onFailure { error ->
        isRefreshing.value = true
        monitorAction.reportError(
            error = CareServicesMonitoring.Error.OpenRepairDetailError(error)
        )

        logger.logSafeE(
            tag = "RepairViewModelImpl",
            message = "Unable to get care detail",
            throwable = error
        )
    }

    isRepairsLoading.value = false
    monitorAction.clear()
}
