/*
 * Renders the full native registration screen in a tooling preview, using a default view state,
 * freshly remembered Compose state holders and no-op callbacks.
 */
package com.lanteren.android.presentation.screen.authentication.register.components

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState

@Preview(showBackground = true)
@Composable
fun NativeRegisterScreenPreview() {
    val uiState = NativeRegisterViewState()
    val snackbarHostState = remember { SnackbarHostState() }
    // The page count lambda returns zero, so the pager has no pages to lay out.
    val pagerState = rememberPagerState(pageCount = { 0 })
    val sheetState = rememberLVModalBottomSheetState()

    // Arguments are positional, so they must follow NativeRegisterScreen's parameter order; the
    // null fills its third parameter.
    NativeRegisterScreen(
        uiState,
        snackbarHostState,
        null,
        {},
        {},
        pagerState,
        sheetState,
        { _, _, _ -> },
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
    )
}
