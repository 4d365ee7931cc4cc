/*
 * Renders one ShowAppointmentCard filled with fixed sample data: the in-app dispatch mock and an
 * item of DISTANT type with a store and a visit reason. The card gets its dispatcher and item, and
 * reports taps, changes, cancellation and store clicks through lambdas that all do nothing here,
 * so the card can be shown without any navigation or data layer.
 */
package com.lanteren.android.presentation.screen.osa.list.components

import androidx.compose.runtime.Composable
import java.time.LocalDateTime

import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.osa.models.AppointmentTypeUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.android.presentation.screen.osa.models.StoreInformationItemUiModel
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel

private object OsaListDataScreenPreviewLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each LocalDateTime.now() is its own call, so the four times can differ slightly and
        // change on every recomposition. hasExpired is fixed at false rather than worked out from
        // them, and every visibility flag is true.
        ShowAppointmentCard(
            inAppDispatch = inAppDispatchMock,
            item = OsaItemUiModel(
                id = "0",
                appointmentType = AppointmentTypeUiModel.DISTANT,
                gmtEndDateTime = LocalDateTime.now(),
                gmtStartDateTime = LocalDateTime.now(),
                localStoreEndDateTime = LocalDateTime.now(),
                localStoreStartDateTime = LocalDateTime.now(),
                osaId = "2023-01-01T10:12:12.000",
                storeInformation = StoreInformationItemUiModel(
                    id = "0",
                    name = "name",
                    address = "1, rue de l'Exemple",
                    city = "Paris - France",
                    phoneNumber = "+33 0 00 00 00 00",
                    imageUrl = ""
                ),
                reason = OsaReasonUiModel(
                    id = "0",
                    reason = "Discover a collection"
                ),
                slryId = "0",
                hasExpired = false
            ),
            showPreviewButtons = true,
            showModificationButtons = true,
            showButtons = true,
            onClick = { },
            modificationClick = { _, _ -> },
            cancelAppointment = { },
            onStoreClick = { }
        )
    }
}
