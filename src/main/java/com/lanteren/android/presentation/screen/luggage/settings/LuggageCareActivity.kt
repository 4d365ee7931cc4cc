/*
 * Shows care-service pages in a ViewPager2 with a page indicator, and swaps a shared title and
 * content text pair to match the selected page. onCreate logs the open, installs CarePagerAdapter,
 * binds the indicator to the pager and registers pageCallback. It then writes the first page's
 * text directly, so the header is filled before any page-selected event arrives. onDestroy
 * unregisters the callback and unbinds the indicator before calling super, the reverse of the
 * setup.
 */
package com.lanteren.android.presentation.screen.luggage.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2
import com.lanteren.android.R
import com.lanteren.android.presentation.view.ViewPagerIndicator
import unnamed.Analytics
import unnamed.BaseActivity
import unnamed.CarePagerAdapter
import unnamed.ViewIds
import unnamed.setVisible
import unnamed.setupToolbar

class LuggageCareActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context) =
                Intent(context, LuggageCareActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.trackCareOpened(applicationContext)

        setContentView(R.layout.activity_luggage_care)

        setupToolbar()

        findViewById<AppCompatTextView>(ViewIds.toolbar_title).text = getString(R.string.ld_care_services)
        findViewById<AppCompatTextView>(ViewIds.toolbar_title).setVisible()

        findViewById<TextView>(ViewIds.care_title).setVisible()

        findViewById<ViewPager2>(ViewIds.luggage_care_pager).adapter = CarePagerAdapter(this@LuggageCareActivity)
        // The indicator is handed the same pager view that has just been given its adapter.
        findViewById<ViewPagerIndicator>(ViewIds.care_indicator).setViewPager2(findViewById(ViewIds.luggage_care_pager))
        findViewById<ViewPager2>(ViewIds.luggage_care_pager).registerOnPageChangeCallback(pageCallback)

        setTitleAndContent(getString(R.string.cs_title_1), getString(R.string.cs_content_1))
    }

    /**
     * Closes the screen; returning true reports the back navigation as handled.
     */
    override fun onNavigateBack(): Boolean {
        finish()
        return true
    }

    override fun onDestroy() {
        // The safe calls let teardown continue even when a view lookup returns null.
        findViewById<ViewPager2>(ViewIds.luggage_care_pager)?.unregisterOnPageChangeCallback(pageCallback)
        findViewById<ViewPagerIndicator>(ViewIds.care_indicator)?.unbindPager(findViewById(ViewIds.luggage_care_pager))
        super.onDestroy()
    }

    /**
     * Writes both header views; it is called for the initial page and from pageCallback.
     */
    fun setTitleAndContent(title: String, content: String) {
        findViewById<TextView>(ViewIds.care_title).text = title
        findViewById<TextView>(ViewIds.care_content).text = content
    }

    /**
     * This is a property initialiser, so the callback already exists when onCreate registers it.
     * It only touches activity methods when a page is selected.
     */
    val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            Analytics.trackCarePage(applicationContext, position)

            // Positions 0 to 5 map to string pairs 1 to 6. Any other position leaves the previous
            // text in place: a page at position 6 would keep the sixth page's title and content.
            when (position) {
                0 -> setTitleAndContent(
                        getString(R.string.cs_title_1),
                        getString(R.string.cs_content_1)
                )
                1 -> setTitleAndContent(
                        getString(R.string.cs_title_2),
                        getString(R.string.cs_content_2)
                )
                2 -> setTitleAndContent(
                        getString(R.string.cs_title_3),
                        getString(R.string.cs_content_3)
                )
                3 -> setTitleAndContent(
                        getString(R.string.cs_title_4),
                        getString(R.string.cs_content_4)
                )
                4 -> setTitleAndContent(
                        getString(R.string.cs_title_5),
                        getString(R.string.cs_content_5)
                )
                5 -> setTitleAndContent(
                        getString(R.string.cs_title_6),
                        getString(R.string.cs_content_6)
                )
            }
        }
    }

}
