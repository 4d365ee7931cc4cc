/*
 * Renders the address card with a fixed first and last name, a sample address, title and button
 * text from string resources, and an edit action that does nothing.
 */
package com.lanteren.android.presentation.screen.cyletra.form.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
internal fun DistantRepairAddressCardLambda() {
    DistantRepairAddressCard(
        title = CoreR.string.dr_title_shipping_address,
        firstName = "Jane",
        lastName = "Test",
        address = "10 Rue de l'Exemple\nP.A.C.A, Marseilles\nFrance",
        buttonText = CoreR.string.dr_modify_address_cta,
        onEditClick = remember { { } },
    )
}
