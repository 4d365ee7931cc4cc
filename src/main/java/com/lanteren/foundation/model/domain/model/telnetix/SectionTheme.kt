/*
 * Optional background and text colors of a section, kept as strings.
 */
package com.lanteren.foundation.model.domain.model.telnetix

data class SectionTheme(
    val backgroundColor: String?,
    val textColor: String?
)
