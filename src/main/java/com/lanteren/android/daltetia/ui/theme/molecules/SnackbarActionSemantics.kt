/*
 * Builds a snackbar action's accessibility semantics, using one label as both content description
 * and click action label.
 */
package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.material3.SnackbarData
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role

// Exposes the snackbar action as a labelled button for accessibility services.
class SnackbarActionSemantics(
    val label: String,
    val snackbarData: SnackbarData,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = label
        receiver.role = Role.Button
        // Clicking is delegated to a SnackbarActionHandler built from snackbarData, cast to the
        // Boolean-returning lambda type that onClick takes.
        receiver.onClick(label = label, action = SnackbarActionHandler(snackbarData, 1) as () -> Boolean)
    }
}
