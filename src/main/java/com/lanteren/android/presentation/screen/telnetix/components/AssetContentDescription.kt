package com.lanteren.android.presentation.screen.telnetix.components

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.lanteren.android.presentation.screen.telnetix.models.AssetArticleSectionUiModel
import com.lanteren.foundation.model.domain.extensions.isEmptyString
import com.lanteren.foundation.resources.phrase.CoreR
import unnamed.ComposeNodeHelper

/**
 * Content description for an asset section: either a generic localized description or the
 * surtitle joined with the title.
 */
internal class AssetContentDescription(
    private val model: AssetArticleSectionUiModel,
    private val context: Context,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // When both title and surtitle are empty, the generic localized text is used.
        // Otherwise the two are joined with ", ".
        semantics.contentDescription =
            if (model.title.isEmptyString && model.surtitle.isEmptyString) {
                context.getString(CoreR.string.alt_no_caption_content)
            } else {
                ComposeNodeHelper.join(model.surtitle, ", ", model.title)
            }
    }
}
