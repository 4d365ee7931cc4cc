/*
 * Describes a section, identified by its key, that is made of an ordered list of expansion panels.
 */
package com.lanteren.android.presentation.screen.telnetix.models

data class TelneTixExpansionListUiModel(
    val key: String,
    val expansions: List<TelneTixExpansionPanelUiModel>,
) : TelneTixSectionUiModel()
