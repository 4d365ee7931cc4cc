/*
 * Loads the user's care services, turns them into UI models with per-repair action flags, and
 * splits them into an ongoing list and a history list held in the view model's state flows.
 * Shipping repairs get an extra detail fetch for their tracking number before being listed. A SKU
 * list with no repeats is rebuilt along the way, and getSkuProductList is called after both lists
 * are published. When monitoring is requested, a root action records the two list sizes or the
 * error, and it is cleared at the end along with the loading flag.
 */
package com.lanteren.android.presentation.screen.repairs

import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.careservices.CareServicesMonitoring
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel
import com.lanteren.android.presentation.screen.repairs.models.CareServiceUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel.Companion.isNotEmpty
import com.lanteren.android.presentation.screen.repairs.models.toCareServiceUiModels
import com.lanteren.foundation.model.domain.model.careservices.CareServiceDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal suspend fun CoroutineScope.getRepairs(
    repairViewModel: RepairViewModelImpl,
    isMonitored: Boolean,
) = with(repairViewModel) {

    // A monitor action exists only when isMonitored is true, and every later use goes through ?.
    // so an unmonitored call records nothing.
    val action: MonitorAction? = if (isMonitored) {
        monitor.startRootAction(
            dispatch = inAppDispatch,
            name = CareServicesMonitoring.Action.OpenMyCareServices,
        )
    } else null

    isRepairsLoading.update { true }
    // mapCatching turns an exception thrown while mapping into a failed Result, so it reaches
    // onFailure below the same way a fetch error does.
    getCareServiceListUseCase.getCareServiceList().mapCatching { careServices ->
        val repairs = careServices.toCareServiceUiModels(
            useStatusMapping = featureFlags.value.isShippedFromEhubEnabled,
        )
        // The confirm-address and accept-assessment buttons need both the matching status and a
        // non-empty id, while pay-by-link and tracking come from the helper checks.
        repairs.map {
            it.copy(
                shouldShowPbl = isPayByLinkAvailable(it.storeRetailCode, it.myLVCareStatus),
                shouldShowTrackShipment = isTrackable(it),
                shouldShowConfirmAddress = it.myLVCareStatus == RepairStatusUiModel.CONFIRM_ADDRESS &&
                    it.id.isNotEmpty(),
                shouldShowAcceptAssessment = it.myLVCareStatus == RepairStatusUiModel.PRELIMINARY_ASSESSMENT &&
                    it.id.isNotEmpty(),
            )
        }
    }.onSuccess { repairs ->
        otherCareServiceList.value.clear()
        careServiceList.value.clear()
        productList.clear()
        // productList holds each sku once: cancelled repairs, declined-assessment repairs and
        // repairs with an empty sku are skipped, and a sku shared by three repairs is added only
        // for the first of them.
        repairs.filter { careService ->
            careService.sku.id.isNotEmpty() &&
                careService.myLVCareStatus != RepairStatusUiModel.CANCELLED &&
                careService.myLVCareStatus != RepairStatusUiModel.PRELIMINARY_ASSESSMENT_DEC
        }.forEach { careService ->
            if (careService.sku !in productList) {
                productList.add(careService.sku)
            }
        }
        val carePdsServiceList = arrayListOf<CareServiceUiModel>()
        val historyPdsCareServiceList = arrayListOf<CareServiceUiModel>()
        repairs.forEach { careService ->
            when {
                // Branches are checked in order and the first match wins; any repair that is not
                // history, hidden or shipping falls into else and is marked ongoing.
                careService.myLVCareStatus == RepairStatusUiModel.DELIVERED_TO_CLIENT || careService.myLVCareStatus == RepairStatusUiModel.HISTORY -> {
                    historyPdsCareServiceList.add(careService)
                }
                careService.myLVCareStatus == RepairStatusUiModel.CANCELLED || careService.myLVCareStatus == RepairStatusUiModel.PRELIMINARY_ASSESSMENT_DEC -> {
                    // do not display
                }
                careService.myLVCareStatus == RepairStatusUiModel.SHIPPING_TO_ATELIER || careService.myLVCareStatus == RepairStatusUiModel.SHIPPING -> {
                    var trackedCareService = careService
                    // Shipping repairs fetch their detail one at a time, in sequence, so each one
                    // adds a network round trip before the lists are published. If the fetch
                    // fails, the repair keeps its original tracking number and tracking flag.
                    CareServiceIdUiModel.validateForDomain(careService.id)
                    getCareServiceByIdUseCase.getCareServiceById(careService.id.value)
                        .onSuccess { detail: CareServiceDetail ->
                            trackedCareService = careService.copy(
                                trackingNumber = detail.trackingNumber,
                                shouldShowTrackShipment = isTrackable(careService.copy(trackingNumber = detail.trackingNumber)),
                            )
                        }.onFailure {
                            logger.logSafeE(
                                "RepairViewModelImpl",
                                "Unable to get tracking number for repair ${careService.id}",
                                throwable = it
                            )
                        }
                    // the repair is listed even when its tracking number could not be fetched
                    carePdsServiceList.add(trackedCareService.copy(isOnGoing = true))
                }
                else -> carePdsServiceList.add(careService.copy(isOnGoing = true))
            }
        }

        // The history list is replaced only after the whole loop finishes, so observers never see
        // a partly built list.
        otherCareServiceList.update {
            historyPdsCareServiceList.sortedWith(CreatedDateDescendingComparator()).toMutableList()
        }
        // The counts are read from the just-published values and recorded under fixed keys, one
        // for history and one for ongoing repairs.
        action?.process(otherCareServiceList.value.size, "historyRepairNumber")
        careServiceList.update {
            carePdsServiceList.sortedWith(CreatedDateDescendingSecondComparator()).toMutableList()
        }
        action?.process(careServiceList.value.size, "ongoingRepairNumber")
        // This runs only on success, once both lists hold their new entries, so the image lookup
        // works on the fresh lists.
        getSkuProductList()
    }.onFailure { exception ->
        action?.reportError(CareServicesMonitoring.Error.OpenMyCareServicesError(exception))
        logger.logSafeE("RepairViewModelImpl", "Unable to get care services", throwable = exception)
    }

    // These lines run after either branch, so the loading flag drops and the monitor action is
    // cleared whether the fetch succeeded or failed.
    isRepairsLoading.update { false }
    action?.clear()
}
