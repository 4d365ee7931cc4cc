/*
 * Prefills the location form view model from an existing appointment so that it can be modified.
 * Loading is switched on first. When the appointment carries store information, that store becomes
 * the only available store and is selected. The date, its short localized text, a geocoding state
 * and the appointment type are then set, and availabilities are requested in the view model scope.
 * The form is marked initialized at the end.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection

import androidx.lifecycle.viewModelScope

import com.lanteren.android.presentation.model.location.PlaceGeocodingUiModel
import com.lanteren.android.presentation.model.storelocator.StoreAddressUiModel
import com.lanteren.android.presentation.model.storelocator.StoreTypeUIModel
import com.lanteren.android.presentation.model.storelocator.StoreUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils

import java.time.format.FormatStyle

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private fun initAppointmentToModify(
    viewModel: OsaLocationFormViewModelImpl,
    appointment: OsaItemUiModel,
) {
    viewModel.isLoading.update { true }

    // With no store information, the available stores and the selected id are left as they were.
    appointment.storeInformation?.let { storeInfo ->
        viewModel.availableStores.update {
            listOf(
                StoreUiModel(
                    id = storeInfo.id,
                    name = storeInfo.name,
                    type = StoreTypeUIModel.PHYSICAL,
                    phone = storeInfo.phone,
                    address = StoreAddressUiModel(
                        address1 = storeInfo.address,
                        address2 = storeInfo.address2,
                        "",
                        "",
                        "",
                    ),
                    image = storeInfo.imageUrl,
                    false,
                    emptyList(),
                )
            )
        }
        // The selected id matches the single store just listed, so selection and list stay
        // consistent.
        viewModel.selectedStoreId.update { storeInfo.id }
    }

    viewModel.selectedDate.value = appointment.localStoreStartDateTime.toLocalDate()
    viewModel.localStoreStartDateText.value = DateTimeUtils.formatLocalizedDate(
        dateTime = appointment.localStoreStartDateTime,
        dispatcher = viewModel.inAppDispatch,
        formatStyle = FormatStyle.SHORT,
    )
    // Only the title carries data: the store name, or an empty string when there is no store
    // information. All six numeric fields are zero.
    viewModel.geocodingState.update {
        PlaceGeocodingUiModel(
            title = appointment.storeInformation?.name.orEmpty(),
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
        )
    }
    // The launch returns at once, so the appointment type and isInitialized are set before
    // getAvailabilities finishes.
    viewModel.viewModelScope.launch {
        viewModel.getAvailabilities(appointment)
    }
    viewModel.selectedAppointmentType.update {
        appointment.appointmentType
    }

    viewModel.isInitialized.value = true
}
