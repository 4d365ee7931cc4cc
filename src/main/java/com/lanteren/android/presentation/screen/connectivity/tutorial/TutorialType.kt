/*
 * The kinds of device whose tutorials this screen can show.
 */
package com.lanteren.android.presentation.screen.connectivity.tutorial

enum class TutorialType {
    EARPHONE,

    HORIZON_SPEAKER,

    WATCH_V3
}
