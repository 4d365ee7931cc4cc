/*
 * Shows a country list grouped under letter headers beside a strip of letters, and returns the
 * chosen country's Csc entry to the caller. onCreate must parse the CSC data into cscList before
 * the country adapter is first used, because the adapter's lazy builder reads cscList and also
 * fills the letter adapter. Scrolling the country list updates the selected letter, and picking a
 * letter scrolls the list to that letter's header. Picking a country sets RESULT_OK with a "CSC"
 * extra and finishes the activity.
 */
package com.lanteren.android.presentation.screen.luggage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View

import com.lanteren.android.horizon.model.entity.Csc
import com.lanteren.android.horizon.model.entity.CscList
import com.lanteren.android.horizon.model.entityv1.Country

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Serializable

import kotlinx.android.synthetic.main.activity_select_country.*

import unnamed.BaseActivity
import unnamed.ContextDecorator
import unnamed.CountryListAdapter
import unnamed.JsonConverter
import unnamed.LetterListAdapter
import unnamed.ListDecorations
import unnamed.ScreenSetup
import unnamed.TypeHolder
import unnamed.normalized

class SelectCountryActivity : BaseActivity(), CountryListAdapter.OnCountrySelectedListener, LetterListAdapter.OnLetterSelectedListener {
    /**
     * Stays null until onCreate parses it; findCscByCode and buildCountryList both dereference it
     * with !!.
     */
    private var cscList: CscList? = null

    private val letterAdapterLazy = lazy { LetterListAdapter(this, this) }
    private val letterAdapter by letterAdapterLazy

    /**
     * Evaluated on first access, which happens when onCreate assigns the adapter, after cscList
     * has been loaded.
     */
    private val countryAdapterLazy = lazy { CountryListAdapter(this, buildCountryList(), this) }
    private val countryAdapter by countryAdapterLazy


    companion object {
        /**
         * Carries the generic type List<Country> so the JSON converter can parse a typed list.
         */
        class CountryListToken : TypeHolder<List<Country>>()

        class CountryScrollListener(private val countryList: RecyclerView, private val activity: SelectCountryActivity): RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val position = (countryList.layoutManager as LinearLayoutManager).o()
                // Selects the letter the country adapter reports for the position taken from the
                // layout manager, keeping the strip in step with scrolling.
                activity
                        .letterAdapter.selectLetter((countryList.adapter as CountryListAdapter).letterAt(position))
            }
        }

        /**
         * Forwards each touch on the letter strip to whichever child view lies under the touch
         * point.
         */
        private class LetterTouchListener(private val letterList: RecyclerView) : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                for (i in 0 until letterList.childCount) {
                    val letter = letterList.getChildAt(i)
                    val rect = Rect()
                    letter.getHitRect(rect)
                    // Adds the strip's scroll offset so the point compares correctly with the
                    // children's hit rects; a null event throws here.
                    if (rect.contains((event!!.x + letterList.scrollX).toInt(), (event.y + letterList.scrollY).toInt())) {
                        letter.dispatchTouchEvent(event)
                    }
                }
                // Returning false leaves the event unconsumed, so the strip still handles it
                // normally.
                return false
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextDecorator.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131492912)

        ScreenSetup.setUp(this)

        toolbar_title.setText(2131690372)

        // use closes the reader even when parsing throws.
        cscList = BufferedReader(InputStreamReader(resources.openRawResource(2131623937))).use {
            JsonConverter().fromJson(it, CscList::class.java)
        }

        recycler_view_country_code.apply {
            addItemDecoration(ListDecorations.RowDecoration(context))
            adapter = countryAdapter
            addOnScrollListener(CountryScrollListener(recycler_view_country_code, this@SelectCountryActivity))
        }

        letter_recycler_view.apply {
            adapter = letterAdapter
            setOnTouchListener(LetterTouchListener(letter_recycler_view))
        }
    }

    private fun findCscByCode(code: String): Csc? {
        // Returns null when no country has this code; otherwise the entry stored in cscList.csc
        // under that country's csc value.
        return cscList!!.countries
                .firstOrNull { it.code == code }
                ?.let { cscList!!.csc[it.csc] }
    }

    /**
     * Builds the country list with a header entry before each new first letter,
     * keeping only countries that have a CSC entry.
     */
    private fun buildCountryList(): List<Any> {
        val rawCountries = BufferedReader(InputStreamReader(resources.openRawResource(2131623936))).use {
            // The cast is unchecked; the token type supplies the element type to the converter.
            JsonConverter().fromJson(it, CountryListToken().type)
        } as List<Country>

        val cscCountries = cscList!!.countries

        var first: Char? = null
        val letters = mutableSetOf<Char>()
        val list = mutableListOf<Any>()

        // Keeps only countries whose code also appears in the CSC data; this scans cscCountries
        // once per country.
        val filteredList = rawCountries.filter {
            cscCountries.any { cscCountry -> cscCountry.code == it.code }
        }

        // Country objects and header strings share the list, hence List<Any>; for example,
        // Albania, Algeria and Belgium give "A", Albania, Algeria, "B", Belgium.
        filteredList
                .sorted()
                .forEach {
                    // Uppercases and normalizes the name before taking its first character, so
                    // names differing only in case or form share one header.
                    val f = it.name.toUpperCase().normalized()[0]
                    if (first == null || f != first) {
                        first = f
                        list += f.toString()
                        letters += f.toString().toUpperCase().normalized()[0]
                    }
                    list += it
                }

        // First access to letterAdapter here creates it, so the strip only lists letters that have
        // countries.
        letterAdapter.updateLetters(letters.toList().sorted())

        return list
    }

    override fun onLetterSelected(c: Char) {
        recycler_view_country_code.f()
        // Falls back to the following letters until one has countries; scrolls to the end if none does.
        var index = -1
        var key = c as Char?
        while (index == -1 && key != null) {
            index = countryAdapter.positionOfLetter(key)
            key = letterAdapter.nextLetter(key)
        }
        val layoutManager = recycler_view_country_code.layoutManager as LinearLayoutManager
        // An offset of 0 places the found header at the top; with no match the list jumps to its
        // last item.
        layoutManager.scrollToPositionWithOffset(if (index == -1) countryAdapter.itemCount - 1 else index, 0)
    }

    override fun onCountrySelected(countryCode: String) {
        // The cast keeps a missing entry as a null extra instead of failing.
        setResult(Activity.RESULT_OK, Intent().putExtra("CSC", findCscByCode(countryCode) as Serializable?))
        finish()
    }
}
