/*
 * Draws AssessmentBottomSheetScreen with approve and decline callbacks that ignore the user's
 * choice, for preview use.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import androidx.compose.runtime.Composable

object AssessmentBottomSheetScreenPreviewContent {
    @Composable
    fun Content() {
        AssessmentBottomSheetScreen(
            onServicesApprove = {  },
            onServicesDecline = {  }
        )
    }
}
