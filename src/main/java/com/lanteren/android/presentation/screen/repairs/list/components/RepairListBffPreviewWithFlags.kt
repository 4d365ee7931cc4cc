/*
 * Renders RepairListBffScreen for preview with both repair lists empty. A RepairFeatureFlags value
 * turns on the tutorial and repair-cancellation flags. The preview shows the screen with these
 * flags enabled and no repairs, and all of its callbacks do nothing.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.repairs.models.RepairFeatureFlags
import com.lanteren.android.presentation.screen.repairs.models.bff.RepairsBffViewState

/**
 * Preview con feature flags habilitados.
 */
@Composable
internal fun RepairListBffPreviewWithFlags() {
    // Any RepairsBffViewState field that is not named here keeps its default value. bottomContent
    // and the two CareServiceIdUiModel callbacks use lambdaModifier3, noOpCareServiceId3 and
    // noOpCareServiceId4, which are separate values from those used in the ongoing preview.
    RepairListBffScreen(
        state = RepairsBffViewState(
            inAppDispatch = inAppDispatchMock,
            repairsOnGoing = emptyList(),
            repairsHistory = emptyList(),
            featureFlags = RepairFeatureFlags(
                isTutorialEnabled = true,
                isRepairCancellationEnabled = true,
            ),
        ),
        contactUsUiModel = ContactUsUiModel(),
        sheetState = rememberLVModalBottomSheetState(),
        bottomContent = lambdaModifier3,
        onBackClick = {},
        onGoToOptions = {}, onCloseOptions = {},
        onSelectContactUs = noOpCareServiceId3, onSelectInStoreDispatch = noOpCareServiceId4,
        onSelectInStoreDispatchHome = {}, onSelectAppointment = {},
        onOpenPaymentSheet = {}, onClosePaymentSheet = {},
    )
}
