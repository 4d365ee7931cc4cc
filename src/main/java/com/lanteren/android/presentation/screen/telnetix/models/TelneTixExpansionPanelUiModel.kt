/*
 * Gives a title and description pair value semantics: instances with matching strings are equal,
 * hash alike and print alike.
 */
package com.lanteren.android.presentation.screen.telnetix.models

class TelneTixExpansionPanelUiModel(val title: String, val description: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelneTixExpansionPanelUiModel) return false

        if (title != other.title) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // The description is folded in after the title, so title "a" (97) and description "b" (98)
        // hash to 31*97+98 = 3105.
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "TelneTixExpansionPanelUiModel(title=$title, description=$description)"
    }
}
