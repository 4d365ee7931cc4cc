/*
 * Ties a section id to its StoreModeType and to data that may be null.
 */
package com.lanteren.foundation.model.domain.model.storemode

data class StoreModeSection(
    val id: String,
    val type: StoreModeType,
    val data: StoreModeData?
)
