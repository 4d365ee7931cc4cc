/*
 * Lets the user pick an airport from two tabbed lists, by country and by city, and returns the
 * pick to the caller. Each tab is an AirportListFragment built by an inline pager adapter. The
 * fragments read the search text through the query property, and applyQueryToFragments pushes new
 * text to them on every edit or keyboard action. A tap on an airport row reaches
 * onAirportSelected, which sets the result and closes the screen.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.airport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.ActivityAirportListBinding
import com.lanteren.android.presentation.extensions.addOnTextChangedListener
import com.lanteren.android.presentation.extensions.markAsHeading
import com.lanteren.android.presentation.extensions.onClick
import com.lanteren.android.presentation.extensions.setupToolbar
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AirportListActivity :
    Hilt_AirportListActivity(R.layout.activity_airport_list),
    AirportListFragment.AirportFilterManager, AirportListAdapter.OnAirportSelectedListener {
    internal lateinit var binding: ActivityAirportListBinding
    private val viewModel: AirportListViewModelImpl by viewModels()

    override fun onAirportSelected(airport: AirportUiModel) {
        // The caller reads the chosen airport from the SELECTED_AIRPORT extra; leaving any other
        // way keeps the platform default of RESULT_CANCELED.
        setResult(Activity.RESULT_OK, Intent().putExtra("SELECTED_AIRPORT", airport))
        finish()
    }

    /**
     * Read from the search field on each access, so fragments get the current text rather than a
     * stored copy.
     */
    override val query: String
        get() = binding.airportSearchText.text.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAirportListBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        setupToolbar()

        binding.airportToolbar.title.apply {
            setText(CoreR.string.travel_airport)
            markAsHeading()
        }

        // Builds a fresh fragment per page, and only the visible page is resumed.
        val pagerAdapter = object : FragmentStatePagerAdapter(
            supportFragmentManager,
            FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getPageTitle(position: Int): CharSequence {
                return when (position) {
                    0 -> getString(CoreR.string.country)
                    else -> getString(CoreR.string.city)
                }
            }

            override fun getCount() = 2

            override fun getItem(position: Int): AirportListFragment {
                return AirportListFragment().apply {
                    // True only for position 0, so every other position is a city list, matching
                    // the titles above.
                    arguments = Bundle().apply { putBoolean("IS_COUNTRY_LIST", position == 0) }
                }
            }
        }
        binding.airportListViewPager.adapter = pagerAdapter

        binding.tabLayout.apply {
            setupWithViewPager(binding.airportListViewPager)

            // Selecting and reselecting a tab both scroll each attached AirportListFragment to the
            // top, while unselecting does nothing.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    reloadFragments(this@AirportListActivity)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    reloadFragments(this@AirportListActivity)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
            })

            // Once laid out, give each tab a text view holding its page title
            post {
                for (position in 0 until pagerAdapter.count) {
                    getTabAt(position)?.customView = TextView(this@AirportListActivity).apply {
                        text = pagerAdapter.getPageTitle(position)
                    }
                }
            }
        }

        // The search button behaves like the back key and leaves without a selection.
        binding.airportSearchButton.onClick { onBackPressed() }

        binding.airportSearchText.setOnEditorActionListener { _, _, _ ->
            applyQueryToFragments(query)
            // Returning true consumes the keyboard action so the system does not handle it
            // further.
            true
        }

        // Refilters on each edit, so the lists follow typing without the keyboard action.
        binding.airportSearchText.addOnTextChangedListener {
            applyQueryToFragments(query)
        }
        // Airports are requested only after the views and listeners are in place.
        viewModel.getAirports()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up pops the fragment back stack first and closes the screen only when that stack is
        // empty.
        if (supportFragmentManager.backStackEntryCount == 0) finish() else supportFragmentManager.popBackStack()
        return true
    }

    /**
     * Only fragments the manager currently holds get the query.
     */
    fun applyQueryToFragments(query: String) {
        supportFragmentManager.fragments.forEach {
            if (it is AirportListFragment) it.filterAirports(query)
        }
    }

    companion object {
        val TAG: String = AirportListActivity::class.java.simpleName

        /**
         * Scrolls each AirportListFragment held by the fragment manager back to its first row; no
         * data is reloaded.
         */
        private fun reloadFragments(airportListActivity: AirportListActivity) {
            airportListActivity.supportFragmentManager.fragments.forEach {
                if (it is AirportListFragment) it.scrollToTop()
            }
        }
    }
}
