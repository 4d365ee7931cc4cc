/*
 * Previews the BFF repair information section with the BFF repairs mock's detail model and
 * handlers that do nothing.
 */
package com.lanteren.android.presentation.screen.repairs.detail.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.presentation.screen.repairs.mocks.repairsBffMock

@Preview
@Composable
internal fun RepairDetailInformationBffPreview() {
    // The not-null assertion throws if the mock has no detail model, failing the preview.
    RepairDetailInformationBff(
        repairDetailUiModel = repairsBffMock.repairDetailUiModel!!,
        onNavigateToRepair = RepairInformationBffTransactionHandler,
        onClickTransaction = { },
        onError = { },
    )
}
