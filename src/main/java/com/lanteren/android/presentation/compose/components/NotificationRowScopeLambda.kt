/*
 * Composes a share notification inside a row with fixed texts and a bitmap loaded from a drawable
 * resource through the held context, and clicking its button writes false into the shared boolean
 * state.
 */
package com.lanteren.android.presentation.compose.components

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.lanteren.android.R

internal class NotificationRowScopeLambda(
    private val context: Context,
    private val state: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The !! throws a NullPointerException if getDrawable returns null for this resource.
        LVShareNotification(text = "Texte", buttonText = "Button", onButtonClick = remember { { state.value = false } }, bitmap = ContextCompat.getDrawable(context, R.drawable.image_section_watch_v3)!!.toBitmap())
    }
}
