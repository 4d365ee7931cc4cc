/*
 * Lets the user search places and returns the chosen place to the caller as an activity result.
 * Typed text, the search button and the keyboard's done action all pass the query into one
 * subject, which the presenter reads through searchQueries. Results fill the adapter, and a tapped
 * id is sent back to the presenter together with the PlaceInfoType from the launch intent. A
 * PlaceDetail or PlaceGeocoding is then put under "PLACE" with RESULT_OK, and the screen finishes.
 * The presenter is attached in onCreate and detached in onDestroy.
 */
package com.lanteren.android.presentation.screen.travel.place

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import com.lanteren.android.R
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_place_search.*
import unnamed.BaseActivity
import unnamed.PlaceDetail
import unnamed.PlaceGeocoding
import unnamed.PlaceResultAdapter
import unnamed.PlaceSearchPresenter
import unnamed.PlaceSearchView
import unnamed.Place
import unnamed.addSimpleTextWatcher
import unnamed.b78
import unnamed.eh8
import unnamed.hideKeyboard
import unnamed.scope
import unnamed.setVisible
import unnamed.setupActivity
import unnamed.showToast

class PlaceSearchActivity : BaseActivity(), PlaceSearchView, PlaceResultAdapter.Listener {

    /*___________ Intent ___________*/
    companion object Launcher {

        fun newIntent(context: Context, placeInfoType: PlaceInfoType): Intent
                = Intent(context, PlaceSearchActivity::class.java)
                .putExtra("PLACE_INFO_TYPE", placeInfoType)
    }

    /**
     * Callers must start this screen through newIntent so the extra is present, because the cast
     * is non-null. It is read lazily, first when onPlaceIdSelected asks for a detail.
     */
    private val placeInfoType by lazy {
        intent?.getSerializableExtra("PLACE_INFO_TYPE") as PlaceInfoType
    }


    /**
     * Built on first access, which is presenter.attach in onCreate, from services held by the
     * scope's component.
     */
    private val presenter by lazy {
        PlaceSearchPresenter(scope.component.placeService,
                scope.component.streamTransformerProvider,
                scope.component.realmProvider)
    }
    private val resultAdapter by lazy { PlaceResultAdapter(this, this) }
    /**
     * Every query source writes here, and searchQueries returns this same object to the presenter.
     */
    private val searchSubject = eh8.O0<String>()


    /*___________ Lifecycle ___________*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_search)
        setupActivity()

        toolbar_title.text = getString(R.string.place_search_title)
        toolbar_title.setVisible()

        // Attached before any listener is set up, so no query is pushed before the presenter is
        // attached.
        presenter.attach(this)

        // Init recycler view
        results_recycler_view.adapter = resultAdapter

        // Init listeners
        search_image_button.setOnClickListener { onSearchClicked(it) }
        place_search_text.setOnEditorActionListener { v, actionId, event -> onSearchEditorAction(v, actionId, event) }
        // Pushes on every text change, so intermediate text reaches the presenter too.
        place_search_text.addSimpleTextWatcher { searchSubject.f(it.toString()) }
        place_search_text.requestFocus()
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }


    /*___________ Listeners ___________*/
    private fun onSearchClicked(view: View) {
        // Pushes the current text even if it is unchanged, which lets the user search the same
        // query again.
        searchSubject.f(place_search_text.text.toString())
        hideKeyboard(place_search_text?.windowToken)
    }

    private fun onSearchEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the done action pushes a query; other editor actions are ignored.
        if (actionId == EditorInfo.IME_ACTION_DONE)
            searchSubject.f(place_search_text.text.toString())

        // Returning false leaves the action unconsumed, so the platform's default handling for it
        // still runs.
        return false
    }

    /**
     * onGeocodingSelected replies under the same "PLACE" key with a different type, so the caller
     * has to handle either type there.
     */
    override fun onPlaceSelected(place: PlaceDetail) {
        val data = Intent().putExtra("PLACE", place)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * With no fragments on the back stack, the up arrow closes the screen. Otherwise it only pops
     * the top fragment, and returning true marks the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (supportFragmentManager.backStackEntryCount == 0) finish()
        else supportFragmentManager.popBackStack()

        return true
    }


    /*___________ Implementation ___________*/
    override fun onPlaceIdSelected(placeId: String) {
        // Passes the detail kind requested at launch along with the id.
        presenter.fetchPlaceDetail(placeId, placeInfoType)
    }

    override fun searchQueries(): b78<String> = searchSubject

    /*___________ View Protocol ___________*/
    override fun onError(error: Throwable) { showToast(R.string.generic_api_error_message, Toast.LENGTH_SHORT) }

    override fun onPlacesLoaded(places: List<Place>) { resultAdapter.setItems(places) }

    override fun onGeocodingSelected(placeGeocoding: PlaceGeocoding) {
        val data = Intent().putExtra("PLACE", placeGeocoding)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /*___________ Nested _______________*/
    enum class PlaceInfoType : Serializable {
        /**
         * These values pick what the presenter fetches for a selected id. The enum is Serializable
         * so it can travel as an intent extra.
         */
        PLACE_DETAIL,
        GEOCODING
    }

}
