/*
 * Each case only casts its argument and then returns, so the call has no effect unless the
 * argument is null or of the wrong type, which makes the cast throw. Cases 7, 12, 17, 22 and 27
 * expect a HotspotContentUiModel. Every other case, including indexes above 28, expects an Int.
 */
package app.spotlight

import com.lanteren.android.presentation.screen.spotlight.models.HotspotContentUiModel

/** No-op callbacks taking either an index or a hotspot content. */
class SpotlightNoOpCallback(val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (caseIndex) {
            0 -> arg as Int
            1 -> arg as Int
            2 -> arg as Int
            3 -> arg as Int
            4 -> arg as Int
            5 -> arg as Int
            6 -> arg as Int
            // Passing an Int here throws, just as passing a HotspotContentUiModel to an Int case
            // does.
            7 -> arg as HotspotContentUiModel
            8 -> arg as Int
            9 -> arg as Int
            10 -> arg as Int
            11 -> arg as Int
            12 -> arg as HotspotContentUiModel
            13 -> arg as Int
            14 -> arg as Int
            15 -> arg as Int
            16 -> arg as Int
            17 -> arg as HotspotContentUiModel
            18 -> arg as Int
            19 -> arg as Int
            20 -> arg as Int
            21 -> arg as Int
            22 -> arg as HotspotContentUiModel
            23 -> arg as Int
            24 -> arg as Int
            25 -> arg as Int
            26 -> arg as Int
            27 -> arg as HotspotContentUiModel
            28 -> arg as Int
            else -> arg as Int

        }
    }
}
