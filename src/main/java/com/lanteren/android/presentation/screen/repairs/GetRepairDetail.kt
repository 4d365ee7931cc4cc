package com.lanteren.android.presentation.screen.repairs

import com.lanteren.android.domain.monitoring.careservices.CareServicesMonitoring
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel

internal suspend fun RepairViewModelImpl.getRepairDetail(careServiceLVId: String) {
    // The action is created before the fetch so that success and failure both report to it.
    val monitorAction =
        monitor.createMonitorAction(
            dispatchEvent = inAppDispatch,
            action = CareServicesMonitoring.Action.OpenRepairDetails
        )

    isRepairsLoading.value = true

    careServiceByIdUseCase(
        id = CareServiceIdUiModel(id = careServiceLVId)
            .also(CareServiceIdUiModel::validateForDomain)
    ).onSuccess { careServiceDetail ->
        monitorAction.process(careServiceDetail.id, "repairId")
        // The status is sent by its enum name under the "repairStatus" key.
        monitorAction.process(careServiceDetail.myLVCareStatus.name, "repairStatus")

        fillRepairDetails(
            CareServiceIdUiModel(id = careServiceLVId)
                .also(CareServiceIdUiModel::validateForDomain),
            careServiceDetail
        )
    }.onFailure { error ->
        isRefreshing.value = true
        // Failures are reported to monitoring as well as logged.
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
    // Cleared after either outcome, once loading has been reset.
    monitorAction.clear()
}
