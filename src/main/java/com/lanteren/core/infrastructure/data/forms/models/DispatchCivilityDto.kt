/*
 * Serializable pairing of a two-letter region code with a list of civility entries, compared and
 * hashed by both values.
 */
package com.lanteren.core.infrastructure.data.forms.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class DispatchCivilityDto(
    @SerialName("country")
    val regionCodeIso31661Alpha2: String,
    val map: List<CivilityDto>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DispatchCivilityDto) return false

        if (regionCodeIso31661Alpha2 != other.regionCodeIso31661Alpha2) return false

        // List equality depends on order, so the same entries in a different order make the
        // objects unequal.
        return map == other.map
    }

    override fun hashCode(): Int {
        var result = regionCodeIso31661Alpha2.hashCode()
        result = 31 * result + map.hashCode()
        return result
    }

    override fun toString(): String {
        return "DispatchCivilityDto(regionCodeIso31661Alpha2=$regionCodeIso31661Alpha2, map=$map)"
    }
}
