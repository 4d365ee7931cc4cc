/*
 * Serializable consent states; toBoolean collapses the four states into a single granted flag.
 */
package com.lanteren.foundation.model.domain.model.privacy

import kotlinx.serialization.Serializable

@Serializable
enum class ConsentValue {
    GIVEN, REFUSED, UNSET, MANDATORY;

    /**
     * The when is exhaustive: GIVEN and MANDATORY give true, while REFUSED and UNSET give false.
     */
    fun toBoolean(): Boolean {
        return when (this) {
            GIVEN -> true
            MANDATORY -> true
            REFUSED -> false
            UNSET -> false
        }
    }
}
