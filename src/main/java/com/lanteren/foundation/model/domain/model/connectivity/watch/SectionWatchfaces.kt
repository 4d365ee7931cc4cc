/*
 * Describes one watchface entry with nullable icon, content, identifier and title; only versions,
 * an integer list, is required.
 */
package com.lanteren.foundation.model.domain.model.connectivity.watch

import com.lanteren.foundation.model.domain.model.connectivity.watchface.Content

data class SectionWatchfaces(
    val assetIcon: String? = null,
    val content: Content? = null,
    val identifier: String? = null,
    val title: String? = null,
    val versions: ArrayList<Int>
)
