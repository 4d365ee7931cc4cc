/*
 * Carries a snackbar message through Material 3 SnackbarVisuals and adds an
 * LVSnackbarConfiguration variant for the receiving host to read.
 */
package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

/**
 * Given only a message, it describes a Short SUCCESS snackbar with no action label and no dismiss
 * action.
 */
public class LVSnackbarVisuals(
    override val message: String,
    override val duration: SnackbarDuration = SnackbarDuration.Short,
    override val withDismissAction: Boolean = false,
    override val actionLabel: String? = null,
    public val configuration: LVSnackbarConfiguration = LVSnackbarConfiguration.SUCCESS,
) : SnackbarVisuals
