package unnamed

import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.lanteren.android.R
import com.lanteren.android.presentation.view.ViewPagerIndicator

/**
 * Slides the indicator's cursor within its background as the pager scrolls, from the first page to
 * the last (mirrored right to left).
 */
internal fun ViewPagerIndicator.moveCursor(position: Int, positionOffset: Float) {
    val background = findViewById<View>(R.id.indicator_background) ?: return
    val cursor = findViewById<View>(R.id.indicator_cursor) ?: return
    val pageCount = ViewPagerIndicator.getPageCount(this)
    val positionRatio = if (pageCount > 1) (position + positionOffset) / (pageCount - 1) else 0f
    val translateXMax = background.width - cursor.width
    cursor.translationX = if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
        positionRatio * translateXMax
    } else {
        -positionRatio * translateXMax
    }
}

/** Page callback a [ViewPagerIndicator] registers on a ViewPager2. */
class PageIndicatorPageChangeCallback(private val indicator: ViewPagerIndicator) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicator.moveCursor(position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        if (position == 0) indicator.moveCursor(0, 0f)
    }
}

/** Page listener a [ViewPagerIndicator] adds to a ViewPager. */
class PageIndicatorPageChangeListener(private val indicator: ViewPagerIndicator) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicator.moveCursor(position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        if (position == 0) indicator.moveCursor(0, 0f)
    }

    override fun onPageScrollStateChanged(state: Int) = Unit
}
