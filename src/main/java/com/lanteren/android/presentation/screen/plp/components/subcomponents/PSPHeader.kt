/*
 * Renders a search header: a search bar whose typed text lives in local state, then either a
 * result-count bar for the active query or a spacer. Typed text stays local until the user
 * submits, when onSearchRequest receives it, while the count bar shows the query parameter
 * instead. The bar requests focus once when the header first composes.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSearchBar
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun PSPHeader(
    query: String?,
    resultCount: Int?,
    isSearchActive: Boolean,
    showCount: Boolean = false,
    isLoading: Boolean,
    onSearchRequest: (String) -> Unit,
    onClearClick: (() -> Unit)? = null,
    onCancelClick: () -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    // Starts empty each time the header enters composition and is not seeded from query.
    var searchQuery by remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .padding(top = LVAppDalteTiaTheme.spacings.spacing4)
            .padding(
                start = LVAppDalteTiaTheme.spacings.spacing16,
                top = LVAppDalteTiaTheme.spacings.spacing16,
                end = LVAppDalteTiaTheme.spacings.spacing16
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The clear control appears only while the local text is non-empty; submitting sends the
        // local text, not query.
        LVSearchBar(
            modifier = Modifier.focusRequester(focusRequester),
            value = searchQuery,
            hint = stringResource(CoreR.string.content_description_search_button),
            onValueChange = { searchQuery = it },
            onSearch = {
                onSearchRequest(searchQuery)
            },
            onIconClicked = onCancelClick,
            showClear = searchQuery.isNotEmpty()
        )
        // Both conditions must hold, so an active search with a null query still gets the spacer.
        if (isSearchActive && query != null) {
            SearchResultCountBar(
                resultCount = if (showCount && !isLoading) resultCount else null,
                searchQuery = query,
                isSearchMode = true,
                onFilterClick = { onClearClick?.invoke() },
                showFilterButton = onClearClick != null,
                hasNotification = false
            )
        } else {
            // Add extra space when the count bar is not displayed
            Spacer(Modifier.height(LVAppDalteTiaTheme.spacings.spacing16))
        }
    }

    // Keyed on Unit, so focus is requested once per entry into composition; it runs after the
    // focusRequester modifier is attached.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}
