/*
 * Shows a search bar that sits above the keyboard, over a see-through accent-coloured backdrop,
 * and turns keyboard and tap events into search or back callbacks. On its first composition it
 * passes the submitted query to the view model and focuses the bar. The query text lives in local
 * state, seeded from the initial query or else the view model's current query. A search sets a
 * flag that stops a later keyboard close from counting as a back action.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource

import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSearchBar
import com.lanteren.android.presentation.compose.KeyboardState
import com.lanteren.android.presentation.compose.keyboardAsState
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.search.SearchViewModel
import com.lanteren.foundation.resources.phrase.CoreR

import app.ui.remember.accentColor
import app.ui.remember.paddingSpacing16
@Composable
fun StoreModeSearchScreenComposable(
    modifier: Modifier = Modifier,
    viewModel: SearchViewModel,
    submittedQuery: String?,
    dimmed: Boolean,
    initialQuery: String?,
    onSearch: (query: String) -> Unit,
    onBackClicked: (query: String) -> Unit,
) {
    val viewState by viewModel.viewState.collectAsState()
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, so this runs once when the screen enters composition, not on recomposition;
    // by then the search bar's focusRequester modifier is attached, so requestFocus has a target.
    LaunchedEffect(Unit) {
        viewModel.onSearchSubmitted(query = submittedQuery)
        focusRequester.requestFocus()
    }

    // Remembered without keys, so later changes to initialQuery or viewState.currentQuery never
    // overwrite what the user has typed.
    var query by remember {
        mutableStateOf(initialQuery ?: viewState.currentQuery)
    }

    val keyboardState by keyboardAsState()
    var keyboardCount by remember { mutableStateOf(0) }
    // Set to true only by a search and never reset here, so after one search no keyboard close
    // triggers back.
    val focusState = remember { mutableStateOf(false) }
    // The first Closed value seen only raises the count to 1; a second Closed, for example after
    // the keyboard opens and closes again, raises it to 2 and calls onBackClicked with the current
    // text.
    LaunchedEffect(keyboardState) {
        if (keyboardState == KeyboardState.Closed) {
            keyboardCount++
            // Keyboard closed again without a search: treat it as going back
            if (keyboardCount > 1 && !focusState.value) {
                onBackClicked(query)
            }
        }
    }
    // Zero insets stop the Scaffold from adding system-bar padding; only the bottom bar's
    // imePadding lifts the search bar above the keyboard.
    val insets = WindowInsets.zeroInsets()
    // The content is a backdrop Box at alpha 0.75 when dimmed, otherwise 0.9, and tapping it
    // clears focus.
    Scaffold(
        bottomBar = {
            Column(
                modifier = Modifier
                    .background(color = LVAppDalteTiaTheme.accentColor())
                    .imePadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Searching reports the current text and sets focusState; the icon only clears
                // focus and leaves focusState unchanged.
                LVSearchBar(
                    modifier = LVAppDalteTiaTheme.paddingSpacing16(modifier = Modifier.focusRequester(focusRequester)),
                    value = query,
                    onValueChange = { query = it },
                    onSearch = {
                        onSearch(query)
                        focusState.value = true
                                },
                    hint = stringResource(id = CoreR.string.search_placeholder),
                    onIconClicked = { focusManager.clearFocus() },
                    showClear = query.isNotEmpty()
                )
            }
        },
        containerColor = Color.Transparent,
        contentWindowInsets = insets,
    ) { padding ->
        Box(
            modifier = modifier
                .padding(padding)
                .background(
                    color = LVAppDalteTiaTheme.accentColor()
                        .copy(alpha = if (dimmed) 0.75f else 0.9f)
                )
                .clickableOnce(onClick = {
                    focusManager.clearFocus()
                })
        )
    }
}
