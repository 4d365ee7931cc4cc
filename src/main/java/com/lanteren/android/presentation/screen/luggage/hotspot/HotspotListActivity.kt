/*
 * Shows hotspots in two tabbed HotspotFragment pages, narrowed by type (airport, store or all) and
 * by search text. The activity keeps no filter state of its own: the selected filter button and
 * the search field are the source of truth, read back through selectedType and searchText, which
 * fragments can also query through HotspotFragment.Listener. Each filter click, search action or
 * text edit pushes the current type and text to every attached HotspotFragment, while selecting or
 * reselecting a tab calls reset on them instead. Fragments report their scroll offset back so the
 * header can gain elevation.
 */
package com.lanteren.android.presentation.screen.luggage.hotspot

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lanteren.android.R
import unnamed.ActivityScope
import unnamed.Analytics
import unnamed.BaseActivity
import unnamed.HotspotFragment
import unnamed.ViewIds
import unnamed.addOnTextChanged
import unnamed.applyInsets
import unnamed.setVisible

class HotspotListActivity : BaseActivity(), HotspotFragment.Listener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotspot_list)
        Analytics.trackScreen(applicationContext)
        applyInsets(this)

        findViewById<AppCompatTextView>(ViewIds.toolbar_title).apply {
            setText(R.string.luggage_hotspot_list)
            setVisible()
        }

        // Runs before setupTabs so All is already selected, and selectedType resolves to the all
        // type, when the pager's fragments first read it.
        setupFilterButtons()
        setupTabs()

        findViewById<ImageButton>(ViewIds.hotspot_search_btn).setOnClickListener { onSearchClicked(this, it) }

        findViewById<EditText>(ViewIds.hotspot_search_text).apply {
            setOnEditorActionListener { view, actionId, event -> onSearchAction(this@HotspotListActivity, view, actionId, event) }
            // Filters on every keystroke, reading the button state afresh rather than using a
            // cached type.
            addOnTextChanged { _, _, _, _ -> filterFragments(selectedType, searchText) }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * updateSelection keeps exactly one of the three buttons selected, so at most one of the first
     * two branches holds and the fallback stands for the All button.
     */
    override val selectedType: String
        get() = when {
            findViewById<Button>(ViewIds.airport_hotspots_btn).isSelected -> TYPE_AIRPORT
            findViewById<Button>(ViewIds.store_hotspots_btn).isSelected -> TYPE_STORE
            else -> TYPE_ALL
        }

    override val searchText: String
        get() = findViewById<EditText>(ViewIds.hotspot_search_text).text.toString()

    /**
     * Gives the header a 4dp shadow once the content is scrolled, e.g. 8px at density 2.0, and
     * removes it at the top; the elevation property exists only from Lollipop.
     */
    override fun onScrollChanged(scrollY: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById<LinearLayout>(ViewIds.hotspot_header).elevation =
                if (scrollY > 0) resources.displayMetrics.density * 4 else 0f
        }
    }

    private fun setupFilterButtons() {
        findViewById<Button>(ViewIds.airport_hotspots_btn).setOnClickListener { onAirportClicked(this, it) }
        findViewById<Button>(ViewIds.store_hotspots_btn).setOnClickListener { onStoreClicked(this, it) }
        findViewById<Button>(ViewIds.all_hotspots_btn).setOnClickListener { onAllClicked(this, it) }

        // Marks All as the initial filter directly instead of through its click listener, so no
        // analytics event is sent at startup.
        findViewById<Button>(ViewIds.all_hotspots_btn).also { updateSelection(it) }
    }

    private fun setupTabs() {
        // Two fixed pages: position 0 gets newInstance(true) and the country title, position 1
        // newInstance(false) and the city title. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only
        // the visible page resumed.
        findViewById<ViewPager>(ViewIds.hotspot_pager).let { viewPager ->
            viewPager.adapter = object : FragmentPagerAdapter(
                    supportFragmentManager,
                    FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {

                    override fun getItem(position: Int): Fragment {
                        return HotspotFragment.newInstance(position == 0)
                    }

                    override fun getCount(): Int {
                        return 2
                    }

                    override fun getPageTitle(position: Int): CharSequence {
                        return when (position) {
                            0 -> getString(R.string.country)
                            else -> getString(R.string.city)
                        }
                    }
            }
            // Creates one tab per pager page, titled from getPageTitle.
            findViewById<TabLayout>(ViewIds.hotspot_tabs).setupWithViewPager(viewPager)

            findViewById<TabLayout>(ViewIds.hotspot_tabs).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab) {
                    Analytics.trackTabChanged(applicationContext, if (tab.position == 0) "by_country" else "by_city")
                    // A tab change calls reset on the fragments instead of reapplying the current
                    // type and search text.
                    resetFragments()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    resetFragments()
                }
            })
        }
    }

    /**
     * The button state is updated first so later reads of selectedType match the type passed here.
     */
    private fun selectFilter(button: View, type: String) {
        updateSelection(button)
        filterFragments(type, searchText)
    }

    /**
     * Compares the given view with each button by equality, so passing one of the three leaves
     * exactly that one selected.
     */
    private fun updateSelection(selectedFilter: View) {
        findViewById<Button>(ViewIds.airport_hotspots_btn).isSelected =
            selectedFilter == findViewById<Button>(ViewIds.airport_hotspots_btn)
        findViewById<Button>(ViewIds.store_hotspots_btn).isSelected =
            selectedFilter == findViewById<Button>(ViewIds.store_hotspots_btn)
        findViewById<Button>(ViewIds.all_hotspots_btn).isSelected =
            selectedFilter == findViewById<Button>(ViewIds.all_hotspots_btn)
    }

    /**
     * Walks every fragment the manager holds, so both pager pages are filtered when both are
     * attached, not only the visible one; other fragment types are skipped.
     */
    private fun filterFragments(type: String, searchText: String) {
        supportFragmentManager.fragments.forEach {
            if (it is HotspotFragment)
                it.filter(type, searchText)
        }
    }

    private fun resetFragments() {
        supportFragmentManager.fragments.forEach {
            if (it is HotspotFragment)
                it.reset()
        }
    }

    companion object {

        private const val TYPE_AIRPORT = "Airport"
        private const val TYPE_STORE = "Store"
        private const val TYPE_ALL = ""

        fun createIntent(context: Context): Intent {
            return Intent(context, HotspotListActivity::class.java)
        }

        /**
         * Analytics fires only when switching to this filter, not on repeat taps, while filtering
         * runs on every tap; the store and all handlers follow the same pattern.
         */
        private fun onAirportClicked(activity: HotspotListActivity, view: View) {
            if (!view.isSelected) {
                Analytics.trackAirportSelected(activity.applicationContext)
            }

            activity.selectFilter(view, TYPE_AIRPORT)
        }

        private fun onStoreClicked(activity: HotspotListActivity, view: View) {
            if (!view.isSelected) {
                Analytics.trackStoreSelected(activity.applicationContext)
            }

            activity.selectFilter(view, TYPE_STORE)
        }

        private fun onAllClicked(activity: HotspotListActivity, view: View) {
            if (!view.isSelected) {
                Analytics.trackAllSelected(activity.applicationContext)
            }

            activity.selectFilter(view, TYPE_ALL)
        }

        /**
         * Applies the current filter, then passes the search field's window token to
         * ActivityScope.hideKeyboard.
         */
        private fun onSearchClicked(activity: HotspotListActivity, view: View) = activity.run {
            filterFragments(selectedType, searchText)
            ActivityScope.hideKeyboard(activity, findViewById<EditText>(ViewIds.hotspot_search_text)?.windowToken)
        }

        private fun onSearchAction(activity: HotspotListActivity, view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                activity.filterFragments(activity.selectedType, activity.searchText)
            }

            // Only IME_ACTION_DONE triggers filtering; returning false leaves every action
            // unconsumed, so the editor's default handling still runs.
            return false
        }
    }
}
