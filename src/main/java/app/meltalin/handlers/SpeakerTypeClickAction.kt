/*
 * Maps a click on the speaker type screen to a speaker type. Mode 0 reports GM to the fragment,
 * and every other mode reports PM.
 */
package app.meltalin.handlers

import android.view.View
import com.lanteren.android.presentation.screen.connectivity.meltalin.common.MeltaLinTypeEnum
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.SpeakerTypeFragment

/**
 * Click action helper for SpeakerTypeFragment
 */
class SpeakerTypeClickAction(val fragment: SpeakerTypeFragment, val mode: Int): (Any?) -> Unit {
    override fun invoke(v: Any? ) {
        // The argument must be a View, or the cast throws ClassCastException before any type is
        // reported.
        val view = (v as View)
        when(mode) {
            0 -> fragment.onSpeakerTypeClick(MeltaLinTypeEnum.GM)
            else -> fragment.onSpeakerTypeClick(MeltaLinTypeEnum.PM)
        }
    }
}
