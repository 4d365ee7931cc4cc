package com.lanteren.foundation.model.domain.model.connectivity.sync

/**
 * The Watch Tutorial Category class is used to represent a category of watch tutorials.
 * The category contains a section title, a section subtitle and the section icon.
 * The category has an [ArrayList] of type [WatchTutorial].
 *
 * @property title The section title.
 * @property subtitle The section subtitle.
 * @property iconUrl The section icon URL.
 * @property content The section content.
 */
data class WatchTutorialCategory(
        val title: String?,
        val subtitle: String?,
        val iconUrl: String?,
        val content: ArrayList<WatchTutorial>
)
