/*
 * Identifies which connected product family a section screen shows.
 */
package com.lanteren.android.presentation.screen.connectivity.section

enum class SectionType {
    WATCH,
    WATCH_V3,
    EARPHONE,
    KEEPALL,
    SNEAKERS,
    TRUNK_SPEAKER,
    HORIZON_SPEAKER
}
