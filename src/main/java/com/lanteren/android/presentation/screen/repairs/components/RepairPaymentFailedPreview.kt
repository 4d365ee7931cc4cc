/*
 * Previews the payment-failed screen with a placeholder customer name and a contact-us sheet
 * backed by a remembered bottom sheet state.
 */
package com.lanteren.android.presentation.screen.repairs.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.models.ContactUsUiModel

@Composable
@Preview("Payment failed screen")
private fun RepairPaymentFailedPreview() {
    RepairsPaymentFailedScreen(
        customerName = "Customer",
        formattedAmount = "120.99€",
        onReturnToCareServiceClicked = {},
        contactUsUiModel = ContactUsUiModel(),
        onContactUsSelected = {},
        contactUsBottomSheetState = rememberLVModalBottomSheetState()
    )
}
