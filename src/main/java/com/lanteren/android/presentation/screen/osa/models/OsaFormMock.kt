/*
 * Sample data for the appointment form. It defines one time slot, one store form item, one store
 * model, and a location form state built from them. Because the state reuses these same objects,
 * its selected store, store id and selected slot match entries in its lists. The id of
 * storeItemMock ties together the located stores, the slot group and the selection.
 */
package com.lanteren.android.presentation.screen.osa.models

import com.lanteren.android.presentation.model.location.PlaceGeocodingUiModel
import com.lanteren.android.presentation.model.storelocator.StoreAddressUiModel
import com.lanteren.android.presentation.model.storelocator.StoreTypeUIModel
import com.lanteren.android.presentation.model.storelocator.StoreUiModel
import com.lanteren.android.presentation.screen.cyletra.models.StoreSlotsUiModel
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.osa.form.storeselection.models.OsaLocationFormViewState
import java.time.LocalDate

/**
 * Base slot. The form state uses it as the selected slot and builds its other slots from it with
 * withDefaultDate, passing each a new owner id, begin time and local timestamp. Its end time is
 * empty.
 */
internal val repairTimeSlotMock = TimeSlotUiModel(
    ownerId = "00U2f0000065pWYEAY",
    beginTime = "3:00 PM",
    localBeginTimeStringDate = "2023-02-25T14:00:00.000",
    endTime = "",
    localDate = "2023-02-25"
)

/**
 * Has two in-store slots and one distant slot, so getSlotsByType returns two entries for IN_STORE
 * and one for DISTANT. The image URL keeps literal {IMG_WIDTH} and {IMG_HEIGHT} tokens. Its store
 * id, A06, matches storeItemMock.
 */
internal val onlineStoreAppointmentFormItemMock = OsaFormItemUiModel(
    storeId = "A06",
    name = "Example Flagship Store",
    address = "1, example avenue",
    address2 = "Paris - France",
    phone = "+00 0 00 00 00 01",
    imageUrl = "https://images.example/images/store_1_DI3.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
    inStoreSlots = arrayListOf<TimeSlotUiModel>(
        TimeSlotUiModel(
            ownerId = "00U2f0000065pWYEAY",
            beginTime = "3:00 PM",
            localBeginTimeStringDate = "2023-02-25T14:00:00.000",
            endTime = "",
            localDate = "2023-02-25"
        ),
        TimeSlotUiModel(
            ownerId = "00U2f0000065pYAEAY",
            beginTime = "4:00 PM",
            localBeginTimeStringDate = "2023-02-25T15:00:00.000",
            endTime = "",
            localDate = "2023-02-25"
        )
    ),
    distantSlots = arrayListOf<TimeSlotUiModel>(
        TimeSlotUiModel(
            ownerId = "00U2f0000065pZAEAY",
            beginTime = "5:00 PM",
            localBeginTimeStringDate = "2023-02-25T16:00:00.000",
            endTime = "",
            localDate = "2023-02-25"
        )
    ),
    storeTimeZone = "Europe/Paris"
)

/**
 * Physical store with id A06. The form state lists it three times, giving the copies ids A07 and
 * A08 through withId so each entry has a distinct id.
 */
internal val storeItemMock = StoreUiModel(
    id = "A06",
    name = "Example Store",
    type = StoreTypeUIModel.PHYSICAL,
    address =  StoreAddressUiModel(
        line1 = "",
        line2 = "Paris",
        city = "2 rue example",
        country = "France",
        postalCode = "75001"
    ),
    phone = "+00 0 00 00 00 02",
    imageUrl = "Stfi_Example_Store"
)

/**
 * The unnamed false comes after a named argument. Kotlin accepts that only when the argument sits
 * at its own position, so it fills the second constructor parameter and breaks if that parameter
 * order changes. Two dates are available; the first is also the selected one, with its formatted
 * form given directly as 2/25/23.
 */
internal val osaFormMock = OsaLocationFormViewState(
    inAppDispatch = inAppDispatchMock,
    false,
    availableDateList =  listOf(LocalDate.parse("2023-02-25"), LocalDate.parse("2023-02-26")),
    userGeocodedLocation = PlaceGeocodingUiModel(
        name = "Paris,France",
        latitude = 48.8,
        longitude = 2.35,
        northEastLatitude = 48.9,
        northEastLongitude = 2.46,
        southWestLatitude = 48.81,
        southWestLongitude = 2.22
    ),
    locatedStoreList = listOf(
        storeItemMock,
        storeItemMock.withId("A07"),
        storeItemMock.withId("A08")
    ),
    storeTimeSlotList = listOf(
        StoreSlotsUiModel(
            localDate = "2023-02-25",
            inStoreSlots = listOf<TimeSlotUiModel>(
                repairTimeSlotMock,
                repairTimeSlotMock.withDefaultDate( "00U2f0000065pYAEAY","4:00 PM", "2023-02-25T15:00:00.000")
            ),
            distantSlots = listOf<TimeSlotUiModel>(
                repairTimeSlotMock.withDefaultDate("00U2f0000065pZAEAY","5:00 PM", "2023-02-25T16:00:00.000"),
            ),
            storeId = storeItemMock.id,
            storeTimeZone = "Europe/Paris"
        )
    ),
    appointmentList = listOf(
        onlineStoreAppointmentFormItemMock,
    ),
    selectedDate = LocalDate.parse("2023-02-25"),
    selectedDateFormatted = "2/25/23",
    selectedStoreId = storeItemMock.id,
    selectedAppointmentType = AppointmentTypeUiModel.DISTANT,
    selectedTimeSlot = repairTimeSlotMock,
    selectedStore = onlineStoreAppointmentFormItemMock,
    canPrebook = true
)
