/*
 * Draws RepairListBffScreen from mock repairs, with both ongoing and past lists filled and the
 * eHub shipping flag on. Every callback is inert, so taps change nothing.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.repairs.mocks.repairsBffMock
import com.lanteren.android.presentation.screen.repairs.models.RepairFeatureFlags
import com.lanteren.android.presentation.screen.repairs.models.bff.RepairsBffViewState

@Composable
internal fun RepairListBffPreview1() {
    // The named arguments here are followed by positional ones. Kotlin accepts that only when each
    // named argument sits at its own position, so reordering RepairListBffScreen's parameters
    // breaks this call.
    RepairListBffScreen(
        uiState = RepairsBffViewState(
            inAppDispatch = inAppDispatchMock,
            repairsOnGoing = repairsBffMock.repairsOnGoing,
            repairsHistory = repairsBffMock.repairsHistory,
            featureFlags = RepairFeatureFlags(isShippedFromEhubEnabled = true),
        ),
        contactUsState = ContactUsUiModel(),
        modalBottomSheetState = rememberLVModalBottomSheetState(),
        {},
        {},
        {},
        {},
        onClickCareService = RepairListBffPreview1Item4,
        changeHonourDeclaration = RepairListBffPreview1Item5,
        {},
        {},
        {},
        {}
    )
}
