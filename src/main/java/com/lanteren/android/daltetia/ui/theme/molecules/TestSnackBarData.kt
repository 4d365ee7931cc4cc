/*
 * Holds fixed snackbar content: a message, an optional action label, a duration and a
 * dismiss-action flag. Its dismiss and performAction do nothing, so no result is reported
 * anywhere.
 */
package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

internal class TestSnackBarData(
    val actionLabel: String? = null,
    val duration: SnackbarDuration = SnackbarDuration.Indefinite,
    val message: String,
    val withDismissAction: Boolean = false
) : SnackbarData {

    /**
     * Both callbacks are empty, so neither call changes this object or notifies anything.
     */
    override fun dismiss() {}
    override fun performAction() {}

    // A fresh visuals object is built on every access, backed by this data's fields.
    override val visuals: SnackbarVisuals
        get() = object : SnackbarVisuals {
            override val actionLabel: String? get() = this@TestSnackBarData.actionLabel
            override val duration: SnackbarDuration get() = this@TestSnackBarData.duration
            override val message: String get() = this@TestSnackBarData.message
            override val withDismissAction: Boolean get() = this@TestSnackBarData.withDismissAction
        }
}
