/*
 * Contract for moving the call activity between foreground and background.
 */
package com.lanmezo.core.experiences.wrapper

interface DigitalFlowActivityProvider {
    fun moveCallActivityToForeground()
    fun moveCallActivityToBackground()
}
