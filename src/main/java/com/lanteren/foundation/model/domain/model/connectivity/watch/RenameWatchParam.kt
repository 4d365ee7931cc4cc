/*
 * Pairs a watch identifier with its new name; neither may be null.
 */
package com.lanteren.foundation.model.domain.model.connectivity.watch

data class RenameWatchParam(
    val watchId: String,
    val newWatchName: String
)
