/*
 * Shows the appointment list's empty state. A Scaffold holds the caller's top bar and an empty
 * view with a calendar icon, a no-ongoing-appointment message and a button to create a new
 * appointment. The caller owns the snackbar host state and the click callback. The screen keeps no
 * state of its own and only passes them on to the view.
 */
package com.lanteren.android.presentation.screen.osa.list.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVEmptyView
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Each tap on the button calls onBookAppointmentClicked. The snackbar state goes straight to
 * LVEmptyView rather than to the Scaffold.
 */
@Composable
internal fun OsaListEmptyScreen(
    snackbarHostState: SnackbarHostState,
    topBar: @Composable () -> Unit,
    onBookAppointmentClicked: () -> Unit
) {
    // The padding the Scaffold gives its content is applied to the view, so the view is not drawn
    // under the top bar.
    Scaffold(
        topBar = topBar,
        contentWindowInsets = WindowInsets.zeroInsets()
    ) { padding ->
        LVEmptyView(
            modifier = Modifier.padding(padding),
            icon = LVAppDalteTiaTheme.icons.calendar,
            state = snackbarHostState,
            description = stringResource(CoreR.string.osa_no_ongoing_appointment_subtitle),
            buttonText = stringResource(CoreR.string.osa_mylv_cta_create_new_appointment),
            buttonAction = onBookAppointmentClicked
        )
    }
}

@Preview
@Composable
private fun OsaListEmptyScreenPreview() {
    LVAppDalteTiaTheme {
        // The trailing empty lambda fills onBookAppointmentClicked, so the button does nothing in
        // the preview.
        OsaListEmptyScreen(
            snackbarHostState = SnackbarHostState(),
            topBar = {}
        ) {}
    }
}
