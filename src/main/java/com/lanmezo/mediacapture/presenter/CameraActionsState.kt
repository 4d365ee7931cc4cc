package com.lanmezo.mediacapture.presenter

/**
 * The camera buttons: the main action, the side action (null when there is no side button),
 * whether a video is being recorded and whether that recording has a maximum duration.
 */
data class CameraActionsState(
    val mainAction: CameraAction,
    val sideAction: CameraAction?,
    val isRecoding: Boolean,
    val isMaxDuration: Boolean,
)
