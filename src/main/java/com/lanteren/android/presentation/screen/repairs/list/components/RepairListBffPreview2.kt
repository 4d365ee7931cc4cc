/*
 * Draws RepairListBffScreen with no ongoing repairs and only the mock history, showing the layout
 * when nothing is in progress. Every callback is inert.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.repairs.mocks.repairsBffMock
import com.lanteren.android.presentation.screen.repairs.models.bff.RepairsBffViewState

@Composable
internal fun RepairListBffPreview2() {
    RepairListBffScreen(
        uiState = RepairsBffViewState(
            inAppDispatch = inAppDispatchMock,
            repairsOnGoing = emptyList(),
            repairsHistory = repairsBffMock.repairsHistory
        ),
        contactUsState = ContactUsUiModel(),
        modalBottomSheetState = rememberLVModalBottomSheetState(),
        {},
        {},
        {},
        {},
        onClickCareService = RepairListBffPreview2Item4,
        changeHonourDeclaration = RepairListBffPreview2Item5,
        {},
        {},
        {},
        {}
    )
}
