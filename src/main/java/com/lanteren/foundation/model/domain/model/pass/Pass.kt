package com.lanteren.foundation.model.domain.model.pass

import java.io.InputStream

/**
 * Model that represent a pass. A pass could be [Normal] or [Speedy].
 * This sealed interface is used to distinguish both cases.
 */
sealed interface Pass {
    /**
     * Equality compares stream references, not image bytes, and a stream can be read only once.
     */
    data class Normal(
        val imageBinary: InputStream,
    ) : Pass

    /**
     * Holds two separate streams, one for the normal image and one for the diffuse image.
     */
    data class Speedy(
        val imageNormalBinary: InputStream,
        val imageDiffuseBinary: InputStream,
    ) : Pass
}
