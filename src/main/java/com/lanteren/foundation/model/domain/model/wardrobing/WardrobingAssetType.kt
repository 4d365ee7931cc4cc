/*
 * Tells whether a board item is a picture or a video.
 */
package com.lanteren.foundation.model.domain.model.wardrobing

public enum class WardrobingAssetType {
    PICTURE,
    VIDEO
}
