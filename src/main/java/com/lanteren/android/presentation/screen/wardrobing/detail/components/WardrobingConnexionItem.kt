/*
 * Wraps login and close callbacks so that the connexion block can be placed as one item of a lazy
 * list.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class WardrobingConnexionItem(
    private val onLogin: () -> Unit,
    private val onClose: () -> Unit

) {
    @Composable
    fun LazyItemScope.Content() {
        renderConnexionBlock(onLogin, onClose)
    }
}
