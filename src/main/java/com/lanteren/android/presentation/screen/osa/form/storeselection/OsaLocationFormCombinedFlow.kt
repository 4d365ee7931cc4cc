/*
 * Turns a fixed array of source flows into one stream of form view states. It uses kotlinx
 * `combine`, so nothing is emitted until every flow has produced a value. After that, each new
 * value from any flow yields a fresh state built from the latest value of every flow. Values are
 * matched to fields by array index, so the array order must follow indices 0 to 20 exactly. The
 * view model is only read for its `inAppDispatch` on each emission.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection

import com.lanteren.android.presentation.model.common.AssetVideoUiModel
import com.lanteren.android.presentation.model.location.PlaceGeocodingUiModel
import com.lanteren.android.presentation.model.storelocator.StoreUiModel
import com.lanteren.android.presentation.screen.cyletra.models.StoreSlotsUiModel
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.presentation.screen.osa.form.storeselection.models.OsaLocationFormViewState
import com.lanteren.android.presentation.screen.osa.models.AppointmentTypeUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaFormItemUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaLocationFeatureFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import java.time.LocalDate

// Merges the latest values of all form source flows into one view state; values are read by position.
private class OsaLocationFormCombinedFlow(
    private val flows: Array<Flow<Any?>>,
    private val viewModel: OsaLocationFormViewModelImpl,
) : Flow<OsaLocationFormViewState> {
    /**
     * Each call to collect starts a new `combine`, so every source flow is collected again for
     * each collector.
     */
    override suspend fun collect(collector: FlowCollector<OsaLocationFormViewState>) {
        // Non-null casts such as `values[0] as Boolean` throw if that flow emits null or a value
        // of another type. The list casts check only that the value is a `List`, not its element
        // type. Flows past index 20 are never read, but their emissions still produce a new state.
        combine(flows = flows) {  values ->
            OsaLocationFormViewState(
                inAppDispatch = viewModel.inAppDispatch,
                isLoading = values[0] as Boolean,
                isError = values[1] as Boolean,
                availableDayList = values[2] as List<LocalDate>,
                userGeocodedLocation = values[3] as PlaceGeocodingUiModel?,
                nearbyStores = values[4] as List<StoreUiModel>,
                availableStoreTimeSlotList = values[5] as List<StoreSlotsUiModel>,
                availableCalendarAppointmentFormItemList = values[6] as List<OsaFormItemUiModel>,
                selectedCalendarDay = values[7] as LocalDate?,
                selectedStoreId = values[8] as String?,
                selectedStoreTimeZone = values[9] as String?,
                selectedAppointmentType = values[10] as AppointmentTypeUiModel?,
                selectedStoreTimeSlot = values[11] as TimeSlotUiModel?,
                selectedFormItem = values[12] as OsaFormItemUiModel?,
                canBookBecauseNoOneIsSelectedForModification = values[13] as Boolean,
                isStoreLoading = values[14] as Boolean,
                featureFlags = values[15] as OsaLocationFeatureFlags,
                isLoadingAppointment = values[16] as Boolean,
                isAcceptKisaLoading = values[17] as Boolean,
                animation = values[18] as AssetVideoUiModel,
                isAnimationLoading = values[19] as Boolean,
                isAnimationPlayed = values[20] as Boolean,
            )
        }.collect(collector)
    }
}
