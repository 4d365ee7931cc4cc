/*
 * Turns clicks on text link annotations into calls of a String callback that receives the link's
 * URL.
 */
package app.bottomsheet.scope

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

class UrlLinkClickListener(
    private val onUrlClick: (String) -> Unit
) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        // Expects only URL links; any other annotation type fails this cast with a
        // ClassCastException.
        val url = (link as LinkAnnotation.Url).url
        this.onUrlClick(url)
    }
}

// Ignores links that are not URL annotations.
class OptionalUrlLinkClickListener(
    private val onUrlClick: (String) -> Unit
) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        if (link is LinkAnnotation.Url) {
            val url = link.url
            this.onUrlClick(url)
        }
    }
}
