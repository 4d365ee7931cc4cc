/*
 * Common base for decoded sections; its custom serializer picks the subclass from the type field.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

@Serializable(TelneTixSectionsDtoSerializer::class)
sealed class TelneTixSectionsDto {
    abstract val key: String?
    abstract val type: String?
}
