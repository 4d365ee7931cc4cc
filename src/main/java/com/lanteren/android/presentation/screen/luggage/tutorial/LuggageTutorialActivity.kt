/*
 * Shows a five-page swipeable tutorial in a ViewPager2 whose pages come from the inner
 * FragmentStateAdapter, with a page indicator bound to the same pager. onCreate sets the adapter,
 * then binds the indicator, then registers a page-change callback that reports each selected
 * zero-based position to Analytics. onDestroy undoes the callback and the indicator binding before
 * calling super. Other screens start it through createIntent, which adds no extras.
 */
package com.lanteren.android.presentation.screen.luggage.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lanteren.android.R
import kotlinx.android.synthetic.main.activity_luggage_tutorial.*
import unnamed.Analytics
import unnamed.BaseActivity
import unnamed.TutorialPage
import unnamed.setVisible
import unnamed.setupWindow

class LuggageTutorialActivity : BaseActivity() {
    /**
     * Up navigation closes this screen instead of going to a parent activity, and returning true
     * marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_luggage_tutorial)
        setupWindow(this)
        toolbar_title.text = getString(R.string.luggage_tutorial)
        toolbar_title.setVisible()

        // Runs before the page-change callback is registered, since that callback reports to
        // Analytics.
        Analytics.initialize(applicationContext)

        // The adapter is set before the indicator and callback are attached, so both attach to a
        // pager that already has its pages.
        luggage_tuto_pager.adapter = TutorialPagerAdapter()
        luggage_tuto_indicator.setViewPager2(luggage_tuto_pager)
        luggage_tuto_pager.registerOnPageChangeCallback(pageChangeListener)
    }

    override fun onDestroy() {
        // Detaching before super.onDestroy keeps neither the callback nor the indicator tied to
        // the pager once the activity is gone.
        luggage_tuto_pager?.unregisterOnPageChangeCallback(pageChangeListener)
        luggage_tuto_indicator?.unbindPager(luggage_tuto_pager)
        super.onDestroy()
    }

    /**
     * This is a property, so it is created when the activity is constructed and already exists
     * when onCreate registers it, even though it is declared below.
     */
    private val pageChangeListener = object: ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            Analytics.trackPageSelected(this@LuggageTutorialActivity, position)
        }
    }

    inner class TutorialPagerAdapter: FragmentStateAdapter(this@LuggageTutorialActivity) {
        /**
         * Must match the when branches in createFragment. Positions 0 to 4 each map to a page, so
         * raising the count without adding a branch reaches the else and throws.
         */
        override fun getItemCount(): Int = 5

        override fun createFragment(position: Int): Fragment {
            // Each page gets a full image, an icon, a two-digit label and a step text. For
            // example, position 2 gets the third drawables and the label "03".
            return when(position) {
                0 -> TutorialPage.createInstance(
                    R.drawable.luggage_tuto_1,
                    R.drawable.ic_luggage_tuto_1,
                    "01",
                    getString(R.string.hv2_tutorial_step1_line1))
                1 -> TutorialPage.createInstance(
                    R.drawable.luggage_tuto_2,
                    R.drawable.ic_luggage_tuto_2,
                    "02",
                    getString(R.string.hv2_tutorial_step2_text1))
                2 -> TutorialPage.createInstance(
                    R.drawable.luggage_tuto_3,
                    R.drawable.ic_luggage_tuto_3,
                    "03",
                    getString(R.string.hv2_tutorial_step3_text))
                3 -> TutorialPage.createInstance(
                    R.drawable.luggage_tuto_4,
                    R.drawable.ic_luggage_tuto_4,
                    "04",
                    getString(R.string.hv2_tutorial_step4_text1))
                4 -> TutorialPage.createInstance(
                    R.drawable.luggage_tuto_5,
                    R.drawable.ic_luggage_tuto_5,
                    "05",
                    getString(R.string.hv2_tutorial_step5_text))
                else -> throw IllegalStateException("Unexpected page number")
            }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, LuggageTutorialActivity::class.java)
    }
}
