/*
 * Sets accessibility semantics picked by kind: kind 0 marks the node as a button and prefixes the
 * description with the search placeholder text, while any other kind uses the cart price
 * description.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents

import android.content.Context
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.lanteren.android.presentation.utils.SemanticUtils
import com.lanteren.foundation.resources.phrase.CoreR

class SemanticsDescriptionLambda(
    private val context: Context,
    private val description: String,
    private val kind: Int,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> {
                receiver.role = Role.Button
                // For example description "bags" becomes the placeholder text, then " : ", then
                // "bags".
                receiver.contentDescription = context.getString(CoreR.string.search_placeholder) + " : " + description
            }
            else -> {
                receiver.contentDescription = SemanticUtils.getCartPriceDescription(context, description)
            }
        }
    }
}
