/*
 * Hosts two hotspot list pages in a tabbed pager and serves as their HotspotListFragment.Host,
 * answering requests for the current search text and selected filter. Clicks on the filter buttons
 * leave exactly one of the three selected. Each click then pushes the filter type and the current
 * query to every HotspotListFragment in the supportFragmentManager. Two of the tab listener's
 * callbacks ask those same fragments to refresh. The filter bar's elevation is exposed to them
 * through setFilterElevation.
 */
package com.lanteren.android.presentation.screen.luggage

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.SearchView
import android.view.Menu
import android.view.View

import com.lanteren.android.R

import kotlinx.android.synthetic.main.activity_hotspot_list.*

import unnamed.ActivityDecorator
import unnamed.HotspotListFragment
import unnamed.LocaleManager
import unnamed.Tracker
import unnamed.fb

/**
 * Lists luggage service hotspots in tabs, with airport/store filters and a search field.
 */
class HotspotListActivity : AppCompatActivity(), HotspotListFragment.Host {

	/**
	 * Built lazily, on first use in onCreateOptionsMenu; its override returns false for every
	 * input.
	 */
	private val searchQueryListener by lazy {
		object : SearchView.OnQueryTextListener {

			override fun a(newText : String) : Boolean {
				return false
			}
		}
	}

	/**
	 * Null until onCreateOptionsMenu runs, or if the menu item has no SearchView; getQuery then
	 * returns an empty string.
	 */
	private var searchView : SearchView? = null

				/**
				 * Filter buttons are bound before the pager adapter is set, so All is already
				 * selected before any page exists.
				 */
				override fun onCreate(savedInstanceState : Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_hotspot_list)
		ActivityDecorator.decorate(this)

		// Sent on every onCreate, so it is sent again when the activity is recreated.
		Tracker.track(Tracker.ScreenEvent("Wayfarer/IoT/Luggage/Dashboard/MoreServices/ServiceCoverage", "IoT"))
		bindFilterButtons()
		setupPager()
	}

	override fun attachBaseContext(newBase : Context) {
		super.attachBaseContext(LocaleManager.wrap(newBase))
	}

	override fun onSupportNavigateUp() : Boolean {
		finish()
		return true
	}

	/**
	 * Any positive value gives 4dp in pixels, for example density 2.0 gives 8f; zero or negative
	 * gives 0f. Below Lollipop nothing is changed.
	 */
	override fun setFilterElevation(value : Int) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			hotspot_filters_layout.elevation = if (value > 0) {
				(4 * resources.displayMetrics.density)
			} else {
				0f
			}
		}
	}

	override fun getQuery() : String {
		return searchView?.query?.toString() ?: ""
	}

	/**
	 * Returns the same strings that applyFilter sends; All, or no selection, gives an empty
	 * string.
	 */
	override fun getSelectedFilter() : String {
		return when {
			airport_hotspots_btn.isSelected -> "Airport"
			store_hotspots_btn.isSelected -> "Store"
			else -> ""
		}
	}

	override fun onCreateOptionsMenu(menu : Menu?) : Boolean {
		menuInflater.inflate(R.menu.menu_hotspot_list, menu)
		val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
		val searchItem = menu?.findItem(R.id.miLuggageSearch)
		// The safe cast leaves searchView null if the item or its action view is missing.
		searchView = searchItem?.actionView as SearchView?
		searchView?.let {
			it.setSearchableInfo(searchManager.getSearchableInfo(componentName))
			// Opened right away instead of showing as a collapsed icon.
			it.isIconified = false
			it.setOnQueryTextListener(searchQueryListener)
			it.queryHint = getString(android.R.string.search_go)
		}
		return super.onCreateOptionsMenu(menu)
	}

	private fun bindFilterButtons() {
		airport_hotspots_btn.setOnClickListener {
			applyFilter(it, "Airport")
		}
		store_hotspots_btn.setOnClickListener {
			applyFilter(it, "Store")
		}
		all_hotspots_btn.setOnClickListener {
			applyFilter(it, "")
		}
		// Starts with All selected, which matches the empty filter.
		all_hotspots_btn.let { updateSelection(it) }
	}

	private fun setupPager() {
		hotspot_list_view_pager.adapter = object : fb(supportFragmentManager) {

			override fun a(pos : Int) : Fragment {
				// Position 0 gets true and the other page gets false; the count override returns
				// 2, so positions are 0 and 1.
				return HotspotListFragment.newInstance(pos == 0)
			}

			override fun c(i : Int) : CharSequence {
				return if (i == 0) {
					getString(R.string.hotspot_airport_tab_title)
				} else {
					getString(R.string.hotspot_all_tab_title)
				}
			}

			override fun b() : Int {
				return 2
			}
		}
		tab_layout.setupWithViewPager(hotspot_list_view_pager)
		// The middle callback does nothing; the other two refresh every list.
		tab_layout.a(object : TabLayout.b {

			override fun a(tab : TabLayout.Tab) {
				refreshFragments()
			}

			override fun b(tab : TabLayout.Tab) {

			}

			override fun c(tab : TabLayout.Tab) {
				refreshFragments()
			}
		})
	}

	/**
	 * Covers every fragment the manager holds, so each attached page is refreshed.
	 */
	private fun refreshFragments() {
		for (fragment in supportFragmentManager.fragments) {
			if (fragment is HotspotListFragment) {
				fragment.refresh()
			}
		}
	}

	/**
	 * The filter is always sent with the current query, so changing the filter keeps the search
	 * text.
	 */
	private fun applyFilter(v : View, type : String) {
		updateSelection(v)
		dispatchFilter(type, getQuery())
	}

	/**
	 * When v is one of the three buttons, exactly one ends up selected.
	 */
	private fun updateSelection(v : View) {
		airport_hotspots_btn.isSelected = (v == airport_hotspots_btn)
		store_hotspots_btn.isSelected = (v == store_hotspots_btn)
		all_hotspots_btn.isSelected = (v == all_hotspots_btn)
	}

	private fun dispatchFilter(type : String, query : String) {
		val fragments = supportFragmentManager.fragments
		for (f in fragments) {
			if (f is HotspotListFragment) {
				f.filter(type, query)
			}
		}
	}

	companion object {
		/**
		 * Explicit intent with no extras; the activity reads no input from it.
		 */
		fun createIntent(context : Context) : Intent {
			return Intent(context, HotspotListActivity::class.java)
		}
	}
}
