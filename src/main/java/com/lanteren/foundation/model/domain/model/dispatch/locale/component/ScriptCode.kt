package com.lanteren.foundation.model.domain.model.dispatch.locale.component

/**
 * Represents an ISO 15924 script code
 */
@JvmInline
value class ScriptCode(val iso15924Code: String) {
    /**
     * Empty companion lets other files add factory or constant extensions.
     */
    companion object
}
