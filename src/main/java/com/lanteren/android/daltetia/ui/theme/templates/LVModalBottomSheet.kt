/*
 * Wraps the Material3 modal sheet behind a state object that pairs the sheet state with a
 * coroutine scope and a shown flag. The sheet is composed only while that flag is set, and hiding
 * goes through LVModalBottomSheetState.hide.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.lanteren.android.daltetia.ui.theme.templates

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent

/** Remembers an [LVModalBottomSheetState] whose visibility flag survives recreation. */
@Composable
fun rememberLVModalBottomSheetState(
    skipPartiallyExpanded: Boolean = true,
    confirmValueChange: (SheetValue) -> Boolean = { true },
): LVModalBottomSheetState {
    // The underlying sheet state and the scope are remembered outside the saveable. The saver
    // receives both, so a restored state is rebuilt around the current instances.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded, confirmValueChange)
    val coroutineScope = rememberCoroutineScope()
    return rememberSaveable(saver = LVModalBottomSheetState.saver(sheetState, coroutineScope)) {
        LVModalBottomSheetState(sheetState, coroutineScope)
    }
}

/**
 * Modal sheet composed while [sheetState] says it is shown; a close button and the title head the
 * content. Closing (button or outside tap) runs [onCloseClicked], which hides the sheet by default.
 */
@Composable
fun LVModalBottomSheet(
    sheetState: LVModalBottomSheetState,
    modifier: Modifier = Modifier,
    title: String? = null,
    closeContentDescription: String? = null,
    onCloseClicked: () -> Unit = { sheetState.hide() },
    onDismissRequest: () -> Unit = onCloseClicked,
    content: @Composable ColumnScope.() -> Unit,
) {
    // A hidden sheet leaves composition entirely rather than sitting collapsed, so its content is
    // not composed at all.
    if (!sheetState.showBottomSheet) return
    // onDismissRequest defaults to onCloseClicked. An outside tap or swipe-down therefore behaves
    // like the close button unless the caller splits them.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState.sheetState,
    ) {
        // The close button is pushed to the trailing edge of the sheet's column. It has no
        // description unless closeContentDescription is given.
        IconButton(onClick = onCloseClicked, modifier = Modifier.align(Alignment.End)) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = closeContentDescription)
        }
        // The title and the caller's content are laid out by LVCustomBottomSheetContent below the
        // close button.
        LVCustomBottomSheetContent(title = title, content = content)
    }
}
