/*
 * Wraps the list of product tabs so models compare by value: equal when the tab lists hold equal
 * tabs in the same order, and hashing as the list does.
 */
package com.lanteren.android.presentation.screen.telnetix.models

class TelneTixProductTabsDataUiModel(
    val tabs: List<TelneTixProductTabsUiModel>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelneTixProductTabsDataUiModel) return false

        if (tabs != other.tabs) return false

        return true
    }

    override fun hashCode(): Int {
        return tabs.hashCode()
    }

    override fun toString(): String {
        return "TelneTixProductTabsDataUiModel(tabs=$tabs)"
    }
}
