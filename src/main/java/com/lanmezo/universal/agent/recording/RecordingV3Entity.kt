/*
 * Holds a recording's id, url and integer mode as a plain value.
 */
package com.lanmezo.universal.agent.recording

data class RecordingV3Entity(
    val id: String,
    val url: String,
    val mode: Int
)
