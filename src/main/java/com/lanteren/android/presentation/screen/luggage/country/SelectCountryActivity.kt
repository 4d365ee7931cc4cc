/*
 * Lets the user pick a country and returns that country's Csc record to the caller as the activity
 * result. onCreate parses the csc raw resource into cscList before first touching the lazy
 * countryAdapter, because building that adapter runs loadCountries, which reads cscList and fills
 * the letter index. The list mixes letter header strings with Country items; scrolling it
 * highlights a letter in the index, and tapping the index scrolls back to that letter's section.
 */
package com.lanteren.android.presentation.screen.luggage.country

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanteren.android.R
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale
import unnamed.BaseActivity
import unnamed.Country
import unnamed.CountryListAdapter
import unnamed.Csc
import unnamed.CscList
import unnamed.IndexAdapter
import unnamed.JsonConverter
import unnamed.JsonTypeReference
import unnamed.ViewIds
import unnamed.applyInsets
import unnamed.collationKey
import unnamed.setVisible
import unnamed.stripAccents

internal class SelectCountryActivity : BaseActivity(), CountryListAdapter.Listener, IndexAdapter.Listener {

    /**
     * Set in onCreate; loadCountries and getCscFromCountryCode dereference it with !!, so it must
     * be parsed before either runs.
     */
    private var cscList: CscList? = null

    private val indexAdapter by lazy { IndexAdapter(this, this) }
    /**
     * Lazy, so loadCountries runs on first access; touching this before cscList is set would throw
     * on the !!.
     */
    private val countryAdapter by lazy { CountryListAdapter(this, loadCountries(), this) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_select_country)
        applyInsets(this)

        findViewById<AppCompatTextView>(ViewIds.toolbar_title).apply {
            setText(R.string.rml_repair_my_luggage)
            setVisible()
        }

        val reader = BufferedReader(InputStreamReader(this.resources.openRawResource(R.raw.csc)))
        // reader.use closes the raw resource stream even if parsing throws.
        cscList = reader.use { JsonConverter().fromJson(it, CscList::class.java) }

        findViewById<RecyclerView>(ViewIds.country_list).apply {
            val countryScrollListener = CountryScrollListener(this, this@SelectCountryActivity)

            adapter = countryAdapter
            addOnScrollListener(countryScrollListener)
        }

        findViewById<RecyclerView>(ViewIds.letter_index_list).apply {
            adapter = indexAdapter
            setOnTouchListener { view, motionEvent -> forwardTouchToChildren(this, view, motionEvent) }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * If the chosen letter has no header, it tries each following letter from
     * indexAdapter.nextLetter in turn; e.g. with no X header but a Y header, tapping X lands on Y.
     * If nextLetter reaches null with nothing found, it goes to the last item.
     */
    override fun scrollToLetter(character: Char) {
        var currentPosition = POSITION_NONE
        var currentCharacter: Char? = character

        // Stops any fling so it cannot carry the list past the jump target.
        findViewById<RecyclerView>(ViewIds.country_list).stopScroll()
        while (currentPosition == POSITION_NONE && currentCharacter != null) {
            currentPosition = countryAdapter.positionOf(currentCharacter)
            currentCharacter = indexAdapter.nextLetter(currentCharacter)
        }

        val layoutManager = findViewById<RecyclerView>(ViewIds.country_list).layoutManager as LinearLayoutManager
        // With offset 0 the target row is placed at the top.
        val endPosition = if (currentPosition == POSITION_NONE) countryAdapter.itemCount - 1 else currentPosition
        layoutManager.scrollToPositionWithOffset(endPosition, 0)
    }

    /**
     * Keeps only countries whose code appears in cscList.countries, sorts them by collation key
     * and inserts a header string before each run sharing an uppercase, accent-stripped initial;
     * e.g. Austria, Belgium, Bolivia gives "A", Austria, "B", Belgium, Bolivia. As a side effect
     * it hands those initials, sorted, to indexAdapter.
     */
    private fun loadCountries(): List<Any> {
        val reader = BufferedReader(InputStreamReader(this.resources.openRawResource(R.raw.countries)))
        val countryList = reader.use { JsonConverter().fromJson<List<Country>>(it, object : JsonTypeReference<List<Country>>() {}.type) }
        val cscCountryList = cscList!!.countries
        val items = mutableListOf<Any>()
        val letters = hashSetOf<Char>()
        var currentCharacter: Char? = null

        for (country in countryList.filter {
            cscCountryList
                .indexOfFirst { cscCountry -> cscCountry.code == it.code } != -1
            }
            .sortedWith(CountryNameComparator())
        ) {
            val upperCaseName = country.name.uppercase(Locale.getDefault())
            val firstCharacter = upperCaseName.stripAccents()[0]

            // Relies on the sort so equal initials are adjacent; otherwise a letter would get
            // several headers.
            if (currentCharacter == null || firstCharacter != currentCharacter) {
                items.add(firstCharacter.toString())

                currentCharacter = firstCharacter
                letters.add(firstCharacter.toString().uppercase(Locale.getDefault()).stripAccents()[0])
            }

            items.add(country)
        }

        indexAdapter.setLetters(letters.toList().sorted())
        return items
    }

    /**
     * Two-step lookup: country code to cscId in cscList.countries, then cscId to Csc in
     * cscList.cscs; null when the code has no entry.
     */
    private fun getCscFromCountryCode(countryCode: String): Csc? {
        val cscCountry = cscList!!.countries.find { it.code == countryCode }
        return if (cscCountry != null) cscList!!.cscs[cscCountry.cscId] else null
    }

    override fun onCountrySelected(countryCode: String) {
        // The extra holds null when the code has no csc entry.
        setResult(RESULT_OK, Intent().putExtra(KEY_CSC, getCscFromCountryCode(countryCode)))
        finish()
    }

    private class CountryScrollListener(private val view: RecyclerView, private val activity: SelectCountryActivity) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val numFirstVisibleItem = (view.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

            // Runs on every scroll step, so the index highlight follows the letter of the top
            // visible row.
            activity.indexAdapter.selectLetter((view.adapter as CountryListAdapter).letterAt(numFirstVisibleItem))
        }
    }

    /**
     * Orders by each name's collationKey() rather than by raw string comparison.
     */
    private class CountryNameComparator : Comparator<Country> {

        override fun compare(lhs: Country, rhs: Country): Int {
            val lhsCollationKey = lhs.name.collationKey()
            val rhsCollationKey = rhs.name.collationKey()

            return compareValues(lhsCollationKey, rhsCollationKey)
        }
    }

    companion object {
        private const val KEY_CSC = "CSC"
        private const val POSITION_NONE = -1
    }
}

// Dispatches the event to every child whose hit rect contains the touch point.
private fun forwardTouchToChildren(view: RecyclerView, v: View, event: MotionEvent): Boolean {
    val numChildren = view.childCount

    if (numChildren > 0) {
        for (i in 0 until numChildren) {
            val child = view.getChildAt(i)
            val hitRect = Rect()

            child.getHitRect(hitRect)

            // Adding the list's scroll offsets puts the touch point in the same coordinates as the
            // children's hit rects.
            if (hitRect.contains((event.x + view.scrollX).toInt(), (event.y + view.scrollY).toInt())) {
                child.dispatchTouchEvent(event)
            }
        }
    }

    // The event stays unconsumed, so the RecyclerView still handles it after the rows have.
    return false
}
