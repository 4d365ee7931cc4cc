/*
 * Forwards a click on a Compose text link to the stored action; every kind runs the same action,
 * and the clicked link is ignored.
 */
package app.compose3

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

class LinkClickAction(
    val action: () -> Unit,
    val kind: Int,
) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        when (kind) {
            0 -> action.invoke()
            1 -> action.invoke()
            else -> action.invoke()
        }
    }
}
