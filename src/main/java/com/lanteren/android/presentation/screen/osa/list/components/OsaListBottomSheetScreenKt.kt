/*
 * Renders the list screen's bottom sheet content by picking one of two private layouts from the
 * current OsaListBottomSheetScreen value. The prepare sheet shows only a title and text. The
 * cancel sheet offers a confirm button and a dismiss button. The caller supplies both callbacks
 * and a modifier, and only the prepare sheet uses the modifier.
 */
@file:JvmName("OsaListBottomSheetScreenKt")

package com.lanteren.android.presentation.screen.osa.list.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.presentation.screen.osa.models.AutomationTagsOSA
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
private fun OsaBottomSheetPrepare(
    modifier: Modifier,
) {
    LVCustomBottomSheetContent(
        modifier = modifier,
        title = stringResource(CoreR.string.osa_modal_title),
    ) {
        // The bottom padding separates the body text from whatever follows it in the sheet.
        Text(
            text = stringResource(id = CoreR.string.osa_modal_text),
            modifier = modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
            style = LVAppDalteTiaTheme.typography.bodyM
        )
    }
}

@Composable
private fun OsaBottomSheetCancel(
    onCancelAppointmentClicked: () -> Unit,
    onCloseBottomSheet: () -> Unit
) {
    // The secondary button only closes the sheet and cancels nothing.
    LVGenericBottomSheetContent(
        title = stringResource(CoreR.string.osa_title_cancel),
        description = stringResource(CoreR.string.osa_cancel_subtitle),
        primaryButtonText = stringResource(CoreR.string.osa_appointment_confirm_cta),
        onPrimaryButtonClick = remember(onCancelAppointmentClicked, onCloseBottomSheet) {
            {
                // The cancel action runs before the sheet closes. Keying remember on both
                // callbacks keeps the same combined lambda across recompositions until either one
                // changes.
                onCancelAppointmentClicked()
                onCloseBottomSheet()
            }
        },
        secondaryButtonText = stringResource(CoreR.string.global_cancel),
        onSecondaryButtonClick = onCloseBottomSheet,

        )
}

@Composable
internal fun OsaBottomSheetLayout(
    modifier: Modifier,
    currentScreen: OsaListBottomSheetScreen,
    onCancelAppointmentClicked: () -> Unit,
    onCloseBottomSheet: () -> Unit
) {
    // The subject is a sealed class, so the compiler requires a branch for every subtype, and a
    // new screen needs a branch here.
    when (currentScreen) {
        OsaListBottomSheetScreen.BottomSheetCancel -> {
            OsaBottomSheetCancel(
                onCancelAppointmentClicked = onCancelAppointmentClicked,
                onCloseBottomSheet = onCloseBottomSheet
            )
        }

        OsaListBottomSheetScreen.BottomSheetPrepare -> {
            OsaBottomSheetPrepare(
                modifier = modifier
            )
        }
    }
}
