/*
 * Groups a list of TelneTixExpansionPanel items under one section key.
 */
package com.lanteren.foundation.model.domain.model.telnetix

data class TelneTixExpansionList(
    val key: String,
    val expansions: List<TelneTixExpansionPanel>,
) : TelneTixSection()
