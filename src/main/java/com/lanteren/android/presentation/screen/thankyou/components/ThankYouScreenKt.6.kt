package com.lanteren.android.presentation.screen.thankyou.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * Preview only: private and not called from app code, so it renders just in the IDE preview pane.
 */
@Composable
@Preview(showBackground = true)
private fun ThankYouOrderSummaryContentPreview() {
    LVAppDalteTiaTheme {
        // Wrapped in the design kit theme so colors and typography resolve as they do in the app.
        ThankYouOrderSummaryContent(
            modifier = Modifier.padding(16.dp),
            orderTotal = "USD 160,50",
            itemCount = 1,
            createdOn = "02/07/2026"
        )
    }
}
