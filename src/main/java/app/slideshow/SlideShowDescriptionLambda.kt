/*
 * Builds the spoken description for a slideshow page from its surtitle and title plus a localised
 * position string. A screen reader then announces the page and where it sits among all pages.
 */
package app.slideshow

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.lanteren.android.presentation.compose.components.editorial.models.SlideShowItemUiModel
import com.lanteren.foundation.resources.phrase.CoreR

class SlideShowDescriptionLambda(
    val model: SlideShowItemUiModel,
    val context: Context,
    val index: Int,
    val pagerState: PagerState,
    val mode: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The index is zero-based, so the third page of five passes "3" and "5" to the alt_tab
        // string. pageCount is read on every invocation, so the text uses the current count.
        when (mode) {
            // Surtitle, title and the page position among all pages
            0 -> semantics.contentDescription = "${
                model.surtitle
            }, ${model.title}, ${
                context.getString(
                    CoreR.string.alt_tab,
                    "${index + 1}",
                    "${pagerState.pageCount}",
                )
            }"

            else -> semantics.contentDescription = "${
                model.surtitle
            }, ${model.title}, ${
                context.getString(
                    CoreR.string.alt_tab,
                    "${index + 1}",
                    "${pagerState.pageCount}",
                )
            }"
        }
    }
}
