/*
 * Slides each ViewPager2 page sideways by its position times the margin-plus-peek step, mirrored
 * for right-to-left layouts.
 */
package app.watchface

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class PagerPageTransformer(
    val pageMargin: Int,
    val peekSize: Int,
) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val parent = page.parent.parent as ViewPager2
        // For example, position 1 with margin 8 and peek 20 gives an offset of -36.
        val offset = position * -(2 * pageMargin + peekSize)
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            page.translationX = -offset
        } else {
            page.translationX = offset
        }
    }
}
