package com.lanmezo.videoplayer.model

import android.net.Uri

/**
 * Media player.
 */
data class VideoPlayer(
    var uri: Uri? = null,
    var seek: Int = 0,
    var paused: Boolean = false,

)
