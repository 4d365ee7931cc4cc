/*
 * Supplies a semantics block that always sets the same localized placeholder content description,
 * ignoring any caption.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Sets the generic localized content description.
 */
internal class DefaultContentDescription(private val context: Context) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The string is resolved on each invocation, so it follows the resources of the stored
        // context.
        semantics.contentDescription = context.getString(CoreR.string.alt_no_caption_content)
    }
}
