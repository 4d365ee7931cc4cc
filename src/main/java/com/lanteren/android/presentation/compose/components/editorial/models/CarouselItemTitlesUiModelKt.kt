/*
 * Combines a titles model into one comma-separated string.
 */
package com.lanteren.android.presentation.compose.components.editorial.models

fun CarouselItemTitlesUiModel.joinTitles(): String {
    // listOfNotNull drops a null surtitle, so surtitle "A" with title "B" gives "A, B", while a
    // null surtitle gives just "B".
    return listOfNotNull(surtitle, title).joinToString(", ")
}
