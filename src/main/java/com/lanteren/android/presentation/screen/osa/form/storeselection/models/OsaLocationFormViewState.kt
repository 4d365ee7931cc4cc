/*
 * Holds the state of a form for choosing a store, date, appointment type and time slot, along with
 * loading, error, guest-user and login-asset flags. Because it is a data class with only read-only
 * fields, changes are made by copying it into a new state. The companion helper returns such a
 * copy with only the feature flags replaced.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection.models

import com.lanteren.android.presentation.model.common.AssetVideoUiModel
import com.lanteren.android.presentation.model.location.PlaceGeocodingUiModel
import com.lanteren.android.presentation.model.storelocator.StoreUiModel
import com.lanteren.android.presentation.screen.cyletra.models.StoreSlotsUiModel
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.presentation.screen.osa.models.AppointmentTypeUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaFormItemUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaLocationFeatureFlags
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import java.time.LocalDate

/**
 * Only inAppDispatch has no default, so a first state can be built from it alone. The lists start
 * empty and each selection starts null until a value is chosen.
 */
data class OsaLocationFormViewState(
    val inAppDispatch: InAppDispatch,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val availableDateList: List<LocalDate> = emptyList(),
    val userGeocodedLocation: PlaceGeocodingUiModel? = null,
    val locatedStoreList: List<StoreUiModel> = emptyList(),
    val storeTimeSlotList: List<StoreSlotsUiModel> = emptyList(),
    val appointmentList: List<OsaFormItemUiModel> = emptyList(),
    val selectedDate: LocalDate? = null,
    val selectedDateFormatted: String? = null,
    val selectedStoreId: String? = null,
    val selectedAppointmentType: AppointmentTypeUiModel? = null,
    val selectedTimeSlot: TimeSlotUiModel? = null,
    val selectedStoreAppointment: OsaFormItemUiModel? = null,
    val canPrebook: Boolean = false,
    val isGuestUser: Boolean = false,
    val osaLocationFeatureFlags: OsaLocationFeatureFlags = OsaLocationFeatureFlags(),
    val isAppointmentModification: Boolean = false,
    val isAcceptKisaLoading: Boolean = false,
    val loginAsset: AssetVideoUiModel = AssetVideoUiModel(),
    val displayFallbackLoginImage: Boolean = false,
    val isVirtualStudioMode: Boolean = false
) {
    companion object {
        /**
         * JvmStatic lets Java callers use withFeatureFlags on the class itself. It returns a new
         * state and leaves the given one unchanged.
         */
        @JvmStatic
        fun withFeatureFlags(
            state: OsaLocationFormViewState,
            flags: OsaLocationFeatureFlags
        ) = state.copy(
            osaLocationFeatureFlags = flags
        )
    }
}
