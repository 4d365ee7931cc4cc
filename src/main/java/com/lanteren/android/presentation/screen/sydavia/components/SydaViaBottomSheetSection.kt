/*
 * Composes the feed screen's bottom sheets inside a column, one driven by the feed view state and
 * one by the permissions state. The two checks are independent, so both sheets can be emitted in
 * the same composition. Both states are read through State.value, so a change in either one
 * recomposes this section.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lanteren.android.daltetia.ui.theme.atoms.NavigationClickAction
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaScreenViewState
import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel
import app.sydavia.PermissionContextAction
import kotlin.jvm.internal.Ref

@Composable
internal fun ColumnScope.SydaViaBottomSheetSection(
    context: Context,
    permissionsViewModel: PermissionsViewModel,
    feedState: State<SydaViaScreenViewState>,
    feedViewModel: SydaViaViewModel,
    ref: Ref.ObjectRef<SydaViaEventUiModel?>,
    launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    permissionsState: State<PermissionsUiModel>,
) {
    feedState.value.currentBottomSheet?.let {
        // Both click actions get the same view model, state, context, ref holder and launcher. The
        // sheet's calendar event comes from the same state value as the sheet itself.
        SydaViaBottomSheet(
            it,
            feedState.value.calendarEvent,
            addToCalendarClickAction(feedViewModel, feedState, context, ref, launcher),
            calendarEventClickAction(feedViewModel, feedState, context, ref, launcher),
        )
    }
    // None means no permissions sheet. Any other value is shown with its texts resolved against
    // the context, and a null link stays null.
    permissionsState.value.currentBottomSheet.takeIf { it !is PermissionsBottomSheet.None }?.let {
        LVGenericBottomSheetContent(
            title = it.title.resolve(context),
            message = it.message.resolve(context),
            positiveText = it.positiveText.resolve(context),
            positiveClickAction = app.sydavia.PermissionContextAction(),
            link = it.link?.resolve(context),
            linkClickAction = com.lanteren.android.daltetia.ui.theme.atoms.NavigationClickAction(),
        )
    }
}
