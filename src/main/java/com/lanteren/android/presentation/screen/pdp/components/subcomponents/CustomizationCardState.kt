package com.lanteren.android.presentation.screen.pdp.components.subcomponents

/**
 *  Display state of a customization card
 */
interface CustomizationCardState {
    /**
     * display an accordion in a given expand attitude
     *  @param isExpandedByDefault if the accordion should display an expanded (or collapsed) state by default
     */
    class Expand(
        val isExpandedByDefault: Boolean = false
    ) : CustomizationCardState

    /**
     * card with a "Modify" action
     *
     * @param onClick called when the modify action is clicked
     */
    class Modify(
        val onClick: () -> Unit
    ) : CustomizationCardState
}
