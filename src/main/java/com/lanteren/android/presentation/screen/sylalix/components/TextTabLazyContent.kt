/*
 * Holds the text tab's state and callbacks as a function over LazyListScope, so it can be passed
 * wherever lazy list content is expected. Invoking it adds a single item that renders TextTabItem.
 */
package com.lanteren.android.presentation.screen.sylalix.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.text.input.TextFieldValue

class TextTabLazyContent(
    private val textFieldValue: TextFieldValue,
    private val charLimit: Int,
    private val showHint: Boolean,
    private val onClear: () -> Unit,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val onAction: (textFieldValue: TextFieldValue, value: String) -> Unit,
    private val isFocused: Boolean,
    private val onSelect: (String) -> Unit
) : (LazyListScope) -> Unit {

    /**
     * Each call adds exactly one item. The arguments are positional, so their order must match
     * TextTabItem's parameters.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            TextTabItem(
                textFieldValue,
                charLimit,
                showHint,
                onClear,
                onValueChange,
                onAction,
                isFocused,
                onSelect
            )
        }
    }
}
