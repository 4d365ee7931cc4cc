@file:OptIn(ExperimentalMaterial3Api::class)

package com.lanteren.android.daltetia.ui.theme.templates

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * Remembers the state of an [LVModalBottomSheet]: the sheet opens fully expanded and whether it is
 * shown survives configuration changes.
 */
@Composable
fun rememberLVModalBottomSheetState(
    confirmValueChange: (SheetValue) -> Boolean = { true },
): LVModalBottomSheetState {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = confirmValueChange)
    val coroutineScope = rememberCoroutineScope()
    return rememberSaveable(saver = LVModalBottomSheetState.saver(sheetState, coroutineScope)) {
        LVModalBottomSheetState(sheetState, coroutineScope)
    }
}

/**
 * The design system's modal bottom sheet: composed only while [state] says it is shown, with an
 * optional title above the content. Dismissing it (scrim tap, drag, back) hides the sheet and then
 * calls [onDismissRequest].
 */
@Composable
fun LVModalBottomSheet(
    state: LVModalBottomSheetState,
    modifier: Modifier = Modifier,
    title: String? = null,
    onDismissRequest: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    if (!state.showBottomSheet) return
    val theme = LVAppDalteTiaTheme
    ModalBottomSheet(
        onDismissRequest = { state.hide(onDismissRequest) },
        modifier = modifier,
        sheetState = state.sheetState,
        containerColor = theme.colors.sem.surfaceExtraLight,
    ) {
        title?.let {
            BasicText(
                text = it,
                modifier = Modifier.fillMaxWidth().padding(theme.spacings.spacing16).semantics { heading() },
                style = theme.typography.headingS.copy(color = theme.colors.sem.contentIntense),
            )
        }
        content()
    }
}
