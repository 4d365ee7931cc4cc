/*
 * Previews the repair detail follow-up section, fed with the follow-up part of the repairs mock.
 */
package com.lanteren.android.presentation.screen.repairs.detail.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.presentation.screen.repairs.mocks.repairsMock

@Preview
@Composable
fun RepairDetailFollowUpPreview() {
    RepairDetailFollowUp(repairsMock.followUp)
}
