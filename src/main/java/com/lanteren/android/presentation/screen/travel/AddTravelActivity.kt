/*
 * Lets the user add a travel entry through three form fragments (flight, train and hotel), with a
 * tab bar choosing which one is visible. The add button validates the selected form and builds a
 * Travel from it. It then shows progress and pushes the Travel into travelSubject, which is
 * exposed to FormViewModel through TravelView.travels. The view model is attached at the end of
 * onCreate and detached in onDestroy, and it reports back through onError or onSearchComplete. Tab
 * positions 0, 1 and 2 must stay in the same order as the addTab calls and every position-based
 * when block.
 */
package com.lanteren.android.presentation.screen.travel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.tabs.TabLayout
import com.lanteren.android.R
import com.lanteren.android.presentation.screen.travel.form.FlightFormFragment
import com.lanteren.android.presentation.screen.travel.form.HotelFormFragment
import com.lanteren.android.presentation.screen.travel.form.TrainFormFragment
import unnamed.BaseActivity
import unnamed.DisposableBag
import unnamed.FormViewModel
import unnamed.LocationPermission
import unnamed.Logger
import unnamed.LuggageRepository
import unnamed.LuggageText
import unnamed.TravelForm
import unnamed.TravelTracker
import unnamed.TravelView
import unnamed.Travel
import unnamed.UpdateFlow
import unnamed.UpdateSubject
import unnamed.ViewIds
import unnamed.ViewUtils
import unnamed.appComponent
import unnamed.hideKeyboard
import unnamed.initActivity
import unnamed.showToast

private val TAG = AddTravelActivity::class.java.simpleName

/**
 * Add travel activity
 */
class AddTravelActivity : BaseActivity(), TravelView {

    /**
     * These fragments are looked up from the inflated layout, so they are only valid after
     * setContentView; the first access happens in onCreate when the train and hotel forms are
     * hidden.
     */
    private val flightForm by lazy {
        supportFragmentManager.findFragmentById(R.id.plane_form) as FlightFormFragment
    }
    private val trainForm by lazy {
        supportFragmentManager.findFragmentById(R.id.train_form) as TrainFormFragment
    }
    private val hotelForm by lazy {
        supportFragmentManager.findFragmentById(R.id.hotel_form) as HotelFormFragment
    }
    private val formViewModel by lazy {
        FormViewModel(appComponent(this).services().travelService())
    }
    private val disposables = DisposableBag()

    /**
     * Each Travel submitted here is emitted to whoever observes travels.
     */
    private val travelSubject = UpdateSubject.create<Travel>()

    /**
     * Back is always consumed. A fragment back-stack entry is popped first, and the activity
     * finishes only when the back stack is empty.
     */
    override fun handleBack(): Boolean {
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
        return true
    }

    override val travels: UpdateFlow<Travel>
        get() = travelSubject

    private fun addTab(title: String, @DrawableRes icon: Int) {
        // The TabLayout is passed only for layout params, with attachToRoot false, because
        // newTab().setCustomView attaches the view itself.
        val view = layoutInflater.inflate(R.layout.view_travel_tab, findViewById<TabLayout>(ViewIds.travel_tabs), false)
        view.findViewById<TextView>(ViewIds.tab_title).text = title
        view.findViewById<AppCompatImageView>(ViewIds.tab_icon).setImageResource(icon)
        findViewById<TabLayout>(ViewIds.travel_tabs).addTab(
            findViewById<TabLayout>(ViewIds.travel_tabs).newTab().setCustomView(view))
    }

    private fun submitTravel(travel: Travel) {
        ViewUtils.show(findViewById<View>(ViewIds.progress))
        // A null window token is passed through when the scroll view is not found.
        hideKeyboard(this, findViewById<ScrollView>(ViewIds.form_scroll)?.windowToken)
        travelSubject.onNext(travel)
    }

    private fun submitSelectedForm() {
        // The position follows the addTab order: 0 is flight, 1 is train and 2 is hotel. With no
        // tab selected the position is -1, which throws.
        val form = when (findViewById<TabLayout>(ViewIds.travel_tabs).selectedTabPosition) {
            0 -> flightForm
            1 -> trainForm
            2 -> hotelForm
            else -> throw IllegalStateException("Unhandled tab index")
        }
        // If the form is not a TravelForm or fails validation, nothing is tracked and no progress
        // is shown.
        if (form is TravelForm && form.validateForm()) {
            TravelTracker.trackSubmit(applicationContext,
                when (findViewById<TabLayout>(ViewIds.travel_tabs).selectedTabPosition) {
                    0 -> "plane"
                    1 -> "train"
                    else -> "hotel"
                })
            submitTravel(form.buildTravel())
        }
    }

    /**
     * Progress is hidden but the form stays visible, so the user can resubmit after the toast.
     */
    override fun onError(error: Throwable) {
        TravelTracker.trackError(applicationContext)
        findViewById<View>(ViewIds.progress)?.let { ViewUtils.hide(it) }
        Logger.e(TAG, error.message, error)
        showToast(this, R.string.error_generic)
    }

    /**
     * On success the form is swapped for the success view, and nothing here restores the form.
     */
    override fun onSearchComplete() {
        TravelTracker.trackSuccess(applicationContext)
        findViewById<View>(ViewIds.progress)?.let { ViewUtils.hide(it) }
        findViewById<ScrollView>(ViewIds.form_scroll)?.let { ViewUtils.hide(it) }
        findViewById<View>(ViewIds.success_view)?.let { ViewUtils.show(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_travel)
        TravelTracker.trackOpen(applicationContext)

        initActivity(this)
        findViewById<AppCompatTextView>(ViewIds.toolbar_title).text = getString(R.string.add_travel)
        ViewUtils.applyStyle(findViewById<AppCompatTextView>(ViewIds.toolbar_title))

        // Keep the soft keyboard hidden when the screen opens
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Only the flight form stays visible at start, which matches tab 0. TabLayout selects the
        // first tab added.
        supportFragmentManager.beginTransaction().hide(trainForm).commit()
        supportFragmentManager.beginTransaction().hide(hotelForm).commit()

        val week = LocationPermission.getWeek(this)
        val luggages = LuggageRepository.getInstance(this).getLuggages()
        // The text is set only when week is non-null and non-empty and luggages is non-null. For
        // example, an empty week gives null and leaves the view blank; the !! is safe because of
        // the takeIf check before it.
        findViewById<TextView>(ViewIds.info_text).text =
            week?.takeIf {
                it.isNotEmpty()
            }?.takeIf {
                luggages != null
            }?.let {
                LuggageText.build(this, it, luggages!!)
            }

        findViewById<Button>(ViewIds.add_button).setOnClickListener { submitSelectedForm() }

        addTab(getString(R.string.plane), R.drawable.ic_flight)
        addTab(getString(R.string.train), R.drawable.ic_train)
        addTab(getString(R.string.hotel), R.drawable.ic_hotel)

        // The listener is registered after the tabs are added, so the automatic selection of tab 0
        // is neither tracked nor shown here; the flight form is visible only because it was never
        // hidden.
        findViewById<TabLayout>(ViewIds.travel_tabs).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    // Each selection change commits a show here and a hide in onTabUnselected, as
                    // separate transactions.
                    0 -> supportFragmentManager.beginTransaction().show(flightForm).commit()
                    1 -> supportFragmentManager.beginTransaction().show(trainForm).commit()
                    2 -> supportFragmentManager.beginTransaction().show(hotelForm).commit()
                }
                TravelTracker.trackTabSelected(applicationContext, when (tab.position) {
                    0 -> "plane"
                    1 -> "train"
                    else -> "hotel"
                })
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> supportFragmentManager.beginTransaction().hide(flightForm).commit()
                    1 -> supportFragmentManager.beginTransaction().hide(trainForm).commit()
                    2 -> supportFragmentManager.beginTransaction().hide(hotelForm).commit()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) { }
        })

        // Attached last, once every view and listener is in place.
        formViewModel.attach(this)
    }

    override fun onDestroy() {
        // The view model is detached before the disposables are released and before the base class
        // tears down.
        formViewModel.detach()
        disposables.dispose()
        super.onDestroy()
    }

    companion object Launcher {
        /**
         * Builds a plain explicit intent for this screen, with no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AddTravelActivity::class.java)
        }
    }
}
