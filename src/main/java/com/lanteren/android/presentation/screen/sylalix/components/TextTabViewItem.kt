/*
 * Implemented as a LazyItemScope extension function object so an instance can be handed to a lazy
 * list item builder; invoke never touches the scope receiver.
 */
package com.lanteren.android.presentation.screen.sylalix.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * Lazy list item showing the engraving text input and, when symbols are enabled,
 * the symbol row spanning the full width.
 */
internal class TextTabViewItem(
    private val value: TextFieldValue,
    private val charLimit: Int,
    private val engravingInvalidText: Boolean,
    private val onDone: () -> Unit,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val onSymbolAction: (SylaLixSymbolAction, TextFieldValue) -> Unit,
    private val symbolsEnabled: Boolean,
    private val onSymbolSelect: (SylaLixSymbolRowItem) -> Unit
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        // This is read during composition, so the horizontal inset follows the active theme's
        // spacing.
        val spacing16 = LVAppDalteTiaTheme.spacings.spacing16

        // Padding comes before fillMaxSize, so the field fills the space left after spacing16 is
        // removed on each side; the symbol row below gets no padding and reaches both edges.
        EngravingTextView(
            modifier = Modifier
                .padding(horizontal = spacing16)
                .fillMaxSize(),
            value = value,
            charLimit = charLimit,
            engravingInvalidText = engravingInvalidText,
            onDone = onDone,
            onValueChange = onValueChange,
            onSymbolAction = onSymbolAction
        )

        // When symbols are disabled the symbol row is not composed and onSymbolSelect goes unused,
        // while onSymbolAction still reaches the text view.
        if (symbolsEnabled) {
            SylaLixSymbolView(
                modifier = Modifier.fillMaxWidth(),
                onSymbolSelect = onSymbolSelect
            )
        }
    }
}
