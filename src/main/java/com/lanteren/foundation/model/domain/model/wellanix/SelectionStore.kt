/*
 * Holds a store whose id and image URL may be null; name is required.
 */
package com.lanteren.foundation.model.domain.model.wellanix

data class SelectionStore(
    val id: String?,
    val name: String,
    val imageURL: String?,
)
