/*
 * Lets the user pick an airport from two tabbed lists, one for countries and one for cities, and
 * hands the chosen Airport back through the activity result. onCreate builds the pager and tabs,
 * then connects the search button, the keyboard Done action and every text change to pushQuery.
 * pushQuery forwards the current search text to each AirportFragment held by the fragment manager.
 * Switching tabs resets those fragments, and a selection reported through onAirportSelected sets
 * RESULT_OK with the airport under SELECTED_AIRPORT and finishes. The presenter is created lazily,
 * started in onCreate and stopped in onDestroy.
 */
package com.lanteren.android.presentation.screen.travel.airport

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lanteren.android.R
import unnamed.ActivityScope
import unnamed.Airport
import unnamed.AirportFragment
import unnamed.AirportListPresenter
import unnamed.BackNavigation
import unnamed.BaseActivity
import unnamed.TextWatcherHelper
import unnamed.ViewIds
import unnamed.ViewUtils
import unnamed.enableEdgeToEdge

/**
 * Activity that displays a list of airports in two tabs: one for country and one for city.
 */
class AirportListActivity : BaseActivity(), AirportFragment.Listener, BackNavigation.Handler {
    companion object {
        /**
         * Built from the simple class name, so renaming the class changes the tag.
         */
        val TAG = AirportListActivity::class.java.simpleName
        fun getTag() = AirportListActivity.TAG

        /**
         * Explicit intent with no extras, because the activity needs no input from the caller to
         * build its lists.
         */
        fun createIntent(context: Context) = Intent(context, AirportListActivity::class.java)
    }

    /**
     * The repository comes from the activity-scoped component, so this must not be touched before
     * the activity can supply that component; its first use is presenter.start() in onCreate.
     */
    val presenter by lazy {
        AirportListPresenter(
                airportRepository = ActivityScope.component(this).repositories().airportRepository()
        )
    }

    /**
     * Sends a new search query to the airport list fragments.
     */
    fun pushQuery(query: String) {
        // Only fragments currently attached to the manager receive the query, and the type check
        // skips any fragment that is not an AirportFragment.
        val fragments = supportFragmentManager.fragments

        for (fragment in fragments) {
            if (fragment is AirportFragment) {
                fragment.search(query)
            }
        }
    }

    /**
     * Sets the content description of each tab.
     */
    private fun announceTabs(pagerAdapter: FragmentPagerAdapter) {
        // Each description gets the page title, a 1-based position and the total, so the second
        // tab is described with the city title, "2" and "2".
        val tabIndex = findViewById<TabLayout>(ViewIds.airport_tabs).tabCount
        (0..tabIndex).forEach { index ->
            val pos = index + 1
            findViewById<TabLayout>(ViewIds.airport_tabs)
                    .getTabAt(index)
                    ?.contentDescription = getString(
                    R.string.content_description_tab,
                    pagerAdapter.getPageTitle(index),
                    pos.toString(),
                    findViewById<TabLayout>(ViewIds.airport_tabs).tabCount.toString()
            )
        }
    }

    /**
     * Handles clicks in the search button and forces a search.
     */
    private fun onSearchClicked(@Suppress("unused_parameter") hint: View) {
        // The text is read from the field again, so the button repeats whatever query the text
        // watcher has already sent.
        pushQuery(getSearchText())
        val search = findViewById<EditText>(ViewIds.airport_search_text)
        ActivityScope.hideKeyboard(this, search?.windowToken)
    }

    private fun onSearchAction(@Suppress("unused_parameter") view: TextView, actionId: Int,
                               @Suppress("unused_parameter") event: KeyEvent?): Boolean {
        // Only the Done action triggers a search; every other action id is ignored.
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> pushQuery(getSearchText())
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false
    }

    /**
     * With an empty back stack the activity finishes without calling setResult, so the caller gets
     * RESULT_CANCELED; otherwise a single entry is popped. Both branches report the back press as
     * handled.
     */
    override fun handleBack() = when {
        supportFragmentManager.backStackEntryCount == 0 -> {
            finish()
            true
        }
        else -> {
            supportFragmentManager.popBackStack()
            true
        }
    }

    fun setupTabs() {
        // Position 0 is the country page, which is why getItem passes true only for position 0.
        // With this behavior flag only the visible page is resumed.
        val pagerAdapter = object : FragmentPagerAdapter(supportFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getPageTitle(position: Int) = if (position == 0) {
                getString(R.string.country)
            } else getString(R.string.city)

            override fun getItem(position: Int) = AirportFragment.newInstance(position == 0)
            override fun getCount() = 2
        }
        findViewById<ViewPager>(ViewIds.airport_pager).adapter = pagerAdapter
        // setupWithViewPager builds one tab per adapter page from getPageTitle, so it must run
        // after the adapter is set.
        findViewById<TabLayout>(ViewIds.airport_tabs).setupWithViewPager(findViewById<ViewPager>(ViewIds.airport_pager))

        findViewById<TabLayout>(ViewIds.airport_tabs).addOnTabSelectedListener(object
            : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The reset runs on both select and unselect, so the fragments are reset for the
                // tab being left and for the tab being entered.
                resetFragments()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                resetFragments()
            }

        })

        // Deferred with post so the tabs created by setupWithViewPager exist before their
        // descriptions are written.
        findViewById<TabLayout>(ViewIds.airport_tabs).post {
            announceTabs(pagerAdapter)
        }
    }

    /**
     * Resets the state of all airport list fragments
     */
    fun resetFragments() {
        val fragments = supportFragmentManager.fragments

        for (fragment in fragments) {
            if (fragment is AirportFragment) {
                fragment.reset()
            }
        }
    }

    override fun onAirportSelected(airport: Airport) {
        // The airport goes back to the caller under the SELECTED_AIRPORT key.
        setResult(Activity.RESULT_OK, Intent().putExtra("SELECTED_AIRPORT", airport))
        finish()
    }

    override fun getSearchText(): String {
        // Lets the fragments ask for the current query through the listener interface.
        return findViewById<EditText>(ViewIds.airport_search_text).text.toString()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_airport_list)
        enableEdgeToEdge()
        findViewById<AppCompatTextView>(ViewIds.toolbar_title).setText(R.string.travel_airport)

        // Marks the toolbar title as a heading for accessibility services.
        ViewUtils.setAccessibilityHeading(findViewById<AppCompatTextView>(ViewIds.toolbar_title))

        setupTabs()
        findViewById<ImageButton>(ViewIds.airport_search_button).setOnClickListener(this::onSearchClicked)
        findViewById<EditText>(ViewIds.airport_search_text).setOnEditorActionListener(this::onSearchAction)

        // Every edit pushes a new query, so the lists follow the text as it is typed; the
        // callback's arguments are ignored and the field is read again.
        TextWatcherHelper.addTextChangedCallback(findViewById<EditText>(ViewIds.airport_search_text)) { _, _, _, _
            ->
            pushQuery(getSearchText())
        }

        presenter.start()
    }

    override fun onDestroy() {
        // The presenter is stopped before super.onDestroy tears down the activity.
        presenter.stop()
        super.onDestroy()
    }
}
