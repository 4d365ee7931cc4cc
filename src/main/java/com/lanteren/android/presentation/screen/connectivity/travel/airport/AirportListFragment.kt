/*
 * Shows airports as a scrollable list grouped under header rows, with a side strip of letters for
 * jumping between groups. When the view model publishes a list, it is sorted and mixed with String
 * header rows. The result goes to the list adapter together with the host activity's current
 * query, and the headers' initials feed the letter strip. Touching a letter scrolls to that
 * group's header, and scrolling the list highlights the letter of the nearest header above. The
 * host activity must implement both callback interfaces, which onViewCreated checks before either
 * adapter is first used.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.airport

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanteren.android.R
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.databinding.FragmentHotspotListBinding
import com.lanteren.android.presentation.extensions.hide
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.foundation.model.domain.model.connectivity.travel.Airport
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AirportListFragment : Hilt_AirportListFragment(R.layout.fragment_hotspot_list),
    LetterListAdapter.OnLetterTouchListener {

    companion object {}

    /**
     * The host activity supplies the filter text that is applied each time a fresh list is
     * displayed.
     */
    interface AirportFilterManager {
        val query: String
    }

    /**
     * Built on first use, when onViewCreated attaches it after the activity checks; the cast
     * throws if the activity lacks the listener.
     */
    private val airportAdapter: AirportListAdapter by lazy {
        AirportListAdapter(
            onAirportSelectedListener = activity as AirportListAdapter.OnAirportSelectedListener
        )
    }
    private val letterAdapter: LetterListAdapter by lazy { LetterListAdapter(requireContext(), listener = this) }

    private val viewModel: AirportListViewModel by viewModels<AirportListViewModelImpl>()

    private val binding: FragmentHotspotListBinding by viewBinding(FragmentHotspotListBinding::bind)

    // Groups airports by country when true, otherwise by the first letter of the city
    internal val groupByCountry by lazy { AirportFragmentProvider(this, 2)() as Boolean }

    /**
     * Sorts by group key then by name, and inserts a header whenever the key changes. For example,
     * cities Berlin, Boston and Cairo give ["B", Berlin, Boston, "C", Cairo]. Sorting by the full
     * city keeps cities that share an initial next to each other.
     */
    private fun displayAirportList(airportList: List<Airport>) {
        var currentGroup: String? = null
        val airportByGroup = mutableListOf<Any>()
        val headerLetters = mutableSetOf<Char>()
        airportList
            .sortedWith(
                compareBy(
                    { if (groupByCountry) it.country else it.city },
                    { it.name },
                )
            )
            .forEach { airport ->
                val group = if (groupByCountry) airport.country else airport.city.let { if (it.isEmpty()) "" else "${it[0]}" }
                if (group != currentGroup) {
                    airportByGroup += group
                    // An empty city adds a "" header but no strip letter.
                    group.firstOrNull()?.let { headerLetters += it }
                    currentGroup = group
                }
                airportByGroup += airport
            }
        binding.progressOverlay.content.hide()
        updateAirportList(airportByGroup, (activity as AirportFilterManager).query)
        // The sorted set removes duplicates, because in country mode several countries can share
        // an initial.
        updateHeaderLetters(headerLetters.toSortedSet().toList())
    }

    private fun updateAirportList(airports: List<Any>, filterQuery: String) =
        airportAdapter.updateAirports(airports, filterQuery)

    private fun updateHeaderLetters(letterList: List<Char>) = letterAdapter.updateLetters(letterList)

    private fun scrollToPositionWithOffset(position: Int) = binding.hotspotList.stopScroll().also {
        (binding.hotspotList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    fun scrollToTop() = binding.hotspotList.stopScroll().also {
        (binding.hotspotList.layoutManager as LinearLayoutManager).scrollToPosition(0)
    }

    private fun scrollToLetter(letter: Char?) {
        // -1 means the adapter has no header for this letter.
        var headerIndex = letter?.let { airportAdapter.getPositionFromGroup(it) } ?: -1

        if (headerIndex == -1 && letter != null) {
            // go to next letter position if current doesn't exist
            val nextLetterIndex = letterAdapter.letters.indexOf(letter) + 1
            // Recurses forward through the strip until a letter has a header. With letters [A, B,
            // C], touching B with no header tries C. Past the last letter, null is passed, so the
            // else branch scrolls to the last item.
            scrollToLetter(nextLetterIndex.takeIf { it < letterAdapter.letters.size }?.let { letterAdapter.letters[it] })
        } else {
            // (reached end of list or -1 value) set last position if headerIndex is -1
            headerIndex = if (headerIndex == -1) airportAdapter.itemCount - 1 else headerIndex
            scrollToPositionWithOffset(headerIndex)
        }
    }

    override fun onLetterTouched(letter: Char) = scrollToLetter(letter)

    /**
     * A failed load hides the progress overlay and leaves the list as it is.
     */
    private fun displayError(error: Throwable) {
        // The error value itself is not used.
        binding.progressOverlay.content.hide()
    }

    /**
     * The adapters are fragment fields that outlive the view, so they are detached before the view
     * goes.
     */
    override fun onDestroyView() = with(binding) {
        filterList.adapter = null
        hotspotList.adapter = null
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = super
        .onViewCreated(view, savedInstanceState)
        .also {
            SystemBarsHandling(
                fragment = this,
                systemBarsConfig = SystemBarsHandling.SystemBarsConfig(
                    statusBarIcons = SystemIcons.LIGHT,
                    navigationBarIcons = SystemIcons.LIGHT
                )
            )

            // These run before the lazy adapters are created, because creating them casts the
            // activity.
            check(activity is AirportFilterManager) { "Activity should implement ${AirportFilterManager::class.java.simpleName}" }
            check(activity is AirportListAdapter.OnAirportSelectedListener) { "Activity should implement ${AirportListAdapter.OnAirportSelectedListener::class.java.simpleName}" }

            with(binding) {
                filterList.adapter = letterAdapter
                filterList.setOnTouchListener(RecyclerViewFastScroller(rvLetterList = filterList))

                hotspotList.adapter = airportAdapter
                hotspotList.addOnScrollListener(
                    object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) =
                            super.onScrolled(recyclerView, dx, dy)
                                .also {
                                    // This can be -1 when no item is fully visible; the loop below
                                    // then stops at once and selects nothing.
                                    val firstPosition = (hotspotList.layoutManager as LinearLayoutManager)
                                        .findFirstCompletelyVisibleItemPosition()
                                    letterAdapter.updateSelectedLetter(
                                        ((hotspotList.adapter as AirportListAdapter).let {
                                            var outLetter: Char? = null
                                            // Walks backwards to the nearest String header row,
                                            // whose first character becomes the highlighted
                                            // letter.
                                            for (i in firstPosition downTo -1) {
                                                if (i < 0) break
                                                if (it.hotspotList[i] is String) {
                                                    outLetter = (it.hotspotList[i] as String).firstOrNull()
                                                    break
                                                }
                                            }
                                            outLetter
                                        })
                                    )
                                }
                    }
                )
            }

            // The observers are registered before the load is requested, and they follow the
            // view's lifecycle.
            viewModel.airportList.observe(viewLifecycleOwner, ::displayAirportList)
            viewModel.airportListError.observe(viewLifecycleOwner) { displayError(it) }
            viewModel.getAirports()
        }

    /**
     * Runs the adapter's filter and then jumps the list back to the top.
     */
    fun filterAirports(query: String) = airportAdapter.filter.filter(query).also { scrollToTop() }
}
