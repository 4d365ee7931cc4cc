/*
 * A closed set of two caller kinds with no extra data.
 */
package com.lanteren.foundation.model.domain.model.cyletra

enum class AvailabilitiesCaller {

    APPOINTMENT,
    DISTANT_REPAIRS

}
