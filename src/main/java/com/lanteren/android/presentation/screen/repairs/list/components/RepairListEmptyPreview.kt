/*
 * Renders RepairListScreen for a preview with mock dispatches and mock repair history but an empty
 * ongoing repairs list. It also passes a fresh bottom sheet state and a default ContactUsUiModel.
 * featureFlags is left at the RepairsViewState default, unlike the full preview.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.repairs.mocks.repairsMock
import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState

/**
 * Because invoke is an operator, the object is called like a composable function, as
 * RepairListEmptyPreview().
 */
internal object RepairListEmptyPreview {
    /**
     * Every callback except the fourth argument is wrapped in remember, so the same instance is
     * kept across recompositions.
     */
    @Composable
    operator fun invoke() {
        // All callbacks are no-ops in the preview.
        RepairListScreen(
            RepairsViewState(
                dispatches = inAppDispatchMock,
                ongoingRepairs = emptyList(),
                historyRepairs = repairsMock.repairsHistory,
            ),
            rememberLVModalBottomSheetState(),
            ContactUsUiModel(),
            { },
            remember { {} },
            remember { {} },
            remember { {} },
            remember { EmptyPreviewSelectCallback4 },
            remember { EmptyPreviewSelectCallback5 },
            remember { {} },
            remember { {} },
            remember { {} },
            remember { {} },
        )
    }
}
