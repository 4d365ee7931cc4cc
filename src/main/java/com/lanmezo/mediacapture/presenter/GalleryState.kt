/*
 * Gallery loading status; Loaded holds the media list, which may be empty.
 */
package com.lanmezo.mediacapture.presenter

import com.lanmezo.mediacapture.domain.entities.Media

internal sealed class GalleryState {
    object Pending : GalleryState()
    class Loaded(
        val medias: List<Media>,
    ) : GalleryState()
}
