/*
 * Gives a live video identifier string its own type, with a shared empty instance.
 */
package com.lanteren.foundation.model.domain.model.video

@JvmInline
value class LiveVideoId(val value: String) {
    companion object {
        val EMPTY = LiveVideoId("")
    }
}
