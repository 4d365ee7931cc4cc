/*
 * Renders RepairListBffScreen for preview, with ongoing repairs copied from repairsBffMock and an
 * empty history list. Every callback is a no-op, so tapping anything in the preview changes
 * nothing. A bottom-sheet state is remembered for the screen on each preview composition.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.repairs.mocks.repairsBffMock
import com.lanteren.android.presentation.screen.repairs.models.bff.RepairsBffViewState

/**
 * Preview de estado: reparaciones en curso.
 */
@Composable
internal fun RepairListBffPreviewOnGoing() {
    // The sheet state is created with a remember-style helper inside this composable. The two
    // CareServiceIdUiModel callbacks come from the shared no-op values noOpCareServiceId1 and
    // noOpCareServiceId2 rather than inline lambdas.
    RepairListBffScreen(
        state = RepairsBffViewState(
            inAppDispatch = inAppDispatchMock,
            repairsOnGoing = repairsBffMock.repairsOnGoing,
            repairsHistory = emptyList(),
        ),
        contactUsUiModel = ContactUsUiModel(),
        sheetState = rememberLVModalBottomSheetState(),
        bottomContent = lambdaModifier,
        onBackClick = {},
        onGoToOptions = {}, onCloseOptions = {},
        onSelectContactUs = noOpCareServiceId1, onSelectInStoreDispatch = noOpCareServiceId2,
        onSelectInStoreDispatchHome = {}, onSelectAppointment = {},
        onOpenPaymentSheet = {}, onClosePaymentSheet = {},
    )
}
