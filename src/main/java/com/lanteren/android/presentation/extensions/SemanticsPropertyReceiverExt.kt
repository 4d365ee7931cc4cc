/*
 * Wraps the Compose hideFromAccessibility semantics call in a local extension of the same name.
 */
package com.lanteren.android.presentation.extensions

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility as hideFromAccessibilityLib

fun SemanticsPropertyReceiver.hideFromAccessibility() {
    hideFromAccessibilityLib()
}
