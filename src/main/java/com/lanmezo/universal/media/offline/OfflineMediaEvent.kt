package com.lanmezo.universal.media.offline

/**
 * Posted on the engine's bus by [OfflineMediaService]: whether files are still being sent, how
 * many there are and the one-based number of the current one.
 */
data class OfflineMediaEvent(
    val isUploading: Boolean,
    val filesCount: Int,
    val fileNumber: Int,
)
