/*
 * Unchecked LvPass errors. The 3d and 2d cases replace a null argument with their own default
 * text, while the multipart case sets a default on its own parameter.
 */
package com.lanteren.foundation.model.domain.error.lvpass

sealed class LvPassError(override val message: String? = null) : RuntimeException(message) {

    data class LvPassMultipartError(override val message: String? = "Error parsing multipart ") : LvPassError(message ?: "Error parsing multipart ")

    class LvPass3dError(message: String? = null) : LvPassError(message ?: "LvPass 3d Error")

    class LvPass2dError(message: String? = null) : LvPassError(message ?: "LvPass 2d Error")
}
