package com.lanteren.foundation.model.domain.model.common

/**
 * Enum representing the status of a live video
 */
enum class LiveVideoStatus {
    /**
     * The video is currently streaming live
     */
    LIVE,

    /**
     * The video is scheduled to stream in the future
     */
    LIVE_UPCOMING,

    /**
     * The live stream has finished
     */
    LIVE_DONE,

    /**
     * The live stream has ended but replay is available
     */
    LIVE_REPLAY
}
