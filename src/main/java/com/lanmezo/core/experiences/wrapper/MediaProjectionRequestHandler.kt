/*
 * Single callback told whether a media projection is being requested.
 */
package com.lanmezo.core.experiences.wrapper

interface MediaProjectionRequestHandler{
    fun handleMediaProjectionRequest(isRequesting: Boolean)
}
