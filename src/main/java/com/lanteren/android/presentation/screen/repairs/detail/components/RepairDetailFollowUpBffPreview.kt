/*
 * Previews the repair detail follow-up section using the follow-up data of the non-BFF repairs
 * mock.
 */
package com.lanteren.android.presentation.screen.repairs.detail.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.presentation.screen.repairs.mocks.repairsMock

@Preview
@Composable
fun RepairDetailFollowUpBffPreview() {
    RepairDetailFollowUp(repairsMock.followUp)
}
