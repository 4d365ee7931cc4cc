/*
 * Renders RepairListScreen for a preview with mock dispatches and both ongoing and history repairs
 * from repairsMock. It turns on enableSalesAssistantsSection, so the flagged sales assistants case
 * is included. The fourth argument forwards its argument to RepairListModifierPreview, which draws
 * nothing. The two selection callbacks are the no-op FullPreviewSelectCallback4 and
 * FullPreviewSelectCallback5.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.repairs.mocks.repairsMock
import com.lanteren.android.presentation.screen.repairs.models.RepairFeatureFlags
import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState

/**
 * Because invoke is an operator, the object is called like a composable function, as
 * RepairListFullPreview().
 */
internal object RepairListFullPreview {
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
                ongoingRepairs = repairsMock.repairsOnGoing,
                historyRepairs = repairsMock.repairsHistory,
                featureFlags = RepairFeatureFlags(
                    enableSalesAssistantsSection = true,
                ),
            ),
            rememberLVModalBottomSheetState(),
            ContactUsUiModel(),
            { RepairListModifierPreview(it) },
            remember { {} },
            remember { {} },
            remember { {} },
            remember { FullPreviewSelectCallback4 },
            remember { FullPreviewSelectCallback5 },
            remember { {} },
            remember { {} },
            remember { {} },
            remember { {} },
        )
    }
}
