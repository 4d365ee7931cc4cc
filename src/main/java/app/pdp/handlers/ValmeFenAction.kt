/*
 * Adapts an untyped two-argument callback into two typed calls. The first argument goes to
 * onLinkSelected as a ValmeFenUiModel, and the second goes to onTextSelected as a String.
 */
package app.pdp.handlers

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel

/**
 * Forwards a selected contribution link and its title or id to two callbacks
 */
class ValmeFenAction(val onLinkSelected: (ValmeFenUiModel) -> Unit,
                             val onTextSelected: (String) -> Unit,
                             val mode: Int
): (Any, Any) -> Unit {
    /**
     * Whatever the mode, the link callback runs before the text callback. If titleOrId is not a
     * String, the cast throws after onLinkSelected has already run.
     */
    override fun invoke(link: Any, titleOrId: Any) {
        when(mode) {
            0 -> {
                onLinkSelected(link as ValmeFenUiModel)
                onTextSelected(titleOrId as String)
            }
            else -> {
                onLinkSelected(link as ValmeFenUiModel)
                onTextSelected(titleOrId as String)
            }
        }

    }
}
