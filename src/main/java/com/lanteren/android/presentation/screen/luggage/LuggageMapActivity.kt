/*
 * Shows the user's luggage on a Google map, with a swipeable pager of luggage cards inside a
 * bottom sheet, and keeps the camera, pins and card details in step with the selected page.
 * Loading is driven by intentSyncLuggageData: onStart and every local BROADCAST_LUGGAGE_UPDATED
 * push a Unit into it, it is exposed through syncEvents, and luggage lists come back through
 * showLuggages. Camera placement always tries the selected luggage first, then the device
 * location, then defaultLocation, and this chain runs on map readiness, page changes and data
 * refreshes. The sheet also holds a three-digit lock code kept per module in LuggageLockStore, and
 * a repair section whose Csc comes either from the device country matched against a bundled JSON
 * list or from a country picker result. pendingQrCode and newlyPaired are one-shot values taken
 * from the launching intent and cleared once used, and luggageMarkers/luggageCircles are shared
 * bookkeeping for the pins drawn so far.
 */
package com.lanteren.android.presentation.screen.luggage

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.support.annotation.ColorInt
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.lanteren.android.R
import com.lanteren.android.horizon.controller.activity.HorizonTutorialActivity
import com.lanteren.android.horizon.model.entity.Csc
import com.lanteren.android.horizon.model.entity.CscList
import com.lanteren.android.horizon.model.entity.Hotspot
import com.lanteren.android.horizon.model.entity.Luggage
import com.lanteren.android.horizon.model.entity.LuggageDisplayData
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.android.synthetic.main.activity_luggage_map.*

class LuggageMapActivity : AppCompatActivity(), OnMapReadyCallback, LuggageMapView, LuggagePagerAdapter.Listener {

  // Created on first use; the activity serves as both the context and the page listener.
  private val luggageAdapter by lazy { LuggagePagerAdapter(this, this) }
  // Keyed by luggage id so placeSelectedLuggage can remove the earlier pin of the same luggage
  // before drawing a new one; pins of other luggage stay on the map.
  private val luggageMarkers = hashMapOf<String, Marker>()
  // Same keying as luggageMarkers, holding the accuracy circle drawn around each placed pin.
  private val luggageCircles = hashMapOf<String, Circle>()
  // Last-resort camera target, used with DEFAULT_ZOOM_LEVEL when neither a luggage position nor
  // the device position moves the camera.
  private val defaultLocation = LatLng(46.2276, 2.2137)
  // Map markers need a BitmapDescriptor, so the airport drawable is rasterized once into an
  // ARGB_8888 bitmap at its intrinsic size; setBounds is required because a drawable with empty
  // bounds draws nothing.
  private val markerIcon by lazy {
    (ContextCompat.getDrawable(this, R.drawable.ic_marker_airport)!!)
        .apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
        .let { drawable ->
          val bitmap = Bitmap.createBitmap(
              drawable.intrinsicWidth,
              drawable.intrinsicHeight,
              Bitmap.Config.ARGB_8888)
          drawable.draw(Canvas(bitmap))
          BitmapDescriptorFactory.fromBitmap(bitmap)
        }
  }
  // Built on first access in onStart from three repositories taken from the component graph.
  private val presenter by lazy {
    LuggageMapPresenter(
        ComponentProvider.of(this).component().luggageRepository(),
        ComponentProvider.of(this).component().cscRepository(),
        ComponentProvider.of(this).component().notificationRepository())
  }

  // Assigned in onCreate and read by enableMyLocation and lookupCscFromLocation, which both run
  // only after onCreate.
  private lateinit var locationProvider: FusedLocationProviderClient
  private var map: GoogleMap? = null
  // Set from the MODULE_QR_CODE extra in onCreate and onNewIntent; set back to null once the pager
  // has been moved for it in showLuggages or showInitialMapState.
  private var pendingQrCode: String? = null
  // Cleared the first time a non-empty list arrives, so later refreshes do not show the pairing
  // dialog again.
  private var newlyPaired = false
  // Null means no repair centre is known, which makes updateRepairSection show the country picker
  // instead of the hours and call button.
  private var selectedCsc: Csc? = null
  // True only in STATE_EXPANDED; dragging, settling and collapsed states all set it to false.
  private var sheetExpanded = false
  // One slot per digit field, holding its current watcher so updateLockCodeView can detach it
  // before clearing the text; without that, clearing would fire old watchers and each rebuild
  // would stack another listener.
  private val lockCodeWatchers = arrayOfNulls<TextWatcher>(3)

  // Returns true when either coarse or fine location is granted; for example, coarse granted and
  // fine denied still gives true. Otherwise it requests both and returns false, and the answer
  // arrives later in onRequestPermissionsResult.
  private fun ensureLocationPermission(): Boolean {
    return if (ContextCompat.checkSelfPermission(this,
            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(this,
            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(
          this,
          arrayOf(
              Manifest.permission.ACCESS_COARSE_LOCATION,
              Manifest.permission.ACCESS_FINE_LOCATION),
          REQUEST_PERMISSION_LOCATION)
      false
    } else {
      true
    }
  }

  // Every resource and string lookup in this activity goes through the wrapped base context.
  override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(AppContextWrapper.wrap(newBase))
  }

  // The layout must be set before any synthetic view property is read, and the extras are read
  // before setupMap because onMapReady, which consumes pendingQrCode, may run any time after that.
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_luggage_map)
    ActivityInjector.inject(this)

    // Title starts invisible; onSlide fades it in once the sheet is past halfway.
    toolbar_title.alpha = 0f

    locationProvider = LocationServices.getFusedLocationProviderClient(this)
    pendingQrCode = intent?.getStringExtra("MODULE_QR_CODE")
    newlyPaired = intent.getBooleanExtra("NEWLY_PAIRED", false)

    setupMap()
    setupViews()

    my_location_btn.setOnClickListener {
      enableMyLocation()
    }
    luggage_location_btn.setOnClickListener {
      // placeSelectedLuggage returns false when the map is not ready, no page is selected, or the
      // luggage has neither coordinates nor a known hotspot.
      if (!placeSelectedLuggage()) {
        Snackbar.make(findViewById(android.R.id.content), R.string.luggage_location_unknown,
            Snackbar.LENGTH_SHORT).show()
      }
    }
    city_guide_btn.setOnClickListener {
      startActivity(CityGuideListActivity.newIntent(this))
    }
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    super.onCreateOptionsMenu(menu)
    menuInflater.inflate(R.menu.menu_geoloc, menu)
    return true
  }

  // Only the QR code is refreshed; the pager moves to it on the next showLuggages.
  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    pendingQrCode = intent?.getStringExtra("MODULE_QR_CODE")
  }

  // Opens settings for the luggage on the current page, and consumes the menu event even when no
  // luggage is loaded.
  override fun onOptionsItemSelected(item: MenuItem?): Boolean {
    if (item?.itemId == R.id.menu_geoloc_settings) {
      val selectedLuggage = luggageAdapter.getLuggage(luggage_pager.currentItem)
      if (selectedLuggage != null) {
        startActivity(LuggageSettingsActivity.newIntent(this, selectedLuggage))
      }
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  // Receiver registration is bounded by onStart/onStop, so updates broadcast while stopped are
  // dropped; the sync emitted here reloads data on every return to the foreground.
  override fun onStart() {
    super.onStart()
    presenter.attachView(this)
    LocalBroadcastManager.getInstance(this).registerReceiver(luggageReceiver,
        IntentFilter("BROADCAST_LUGGAGE_UPDATED"))
    // A PublishSubject hands this value only to observers subscribed at this moment; nothing is
    // replayed to later subscribers.
    intentSyncLuggageData.onNext(Unit)
  }

  override fun onStop() {
    super.onStop()
    LocalBroadcastManager.getInstance(this).unregisterReceiver(luggageReceiver)
    presenter.detachView()
  }

  // Bottom padding is 8 dp in pixels, e.g. density 2.0 gives 16 px. The built-in location button
  // is off because my_location_btn does the same job through enableMyLocation.
  override fun onMapReady(googleMap: GoogleMap) {
    this.map = googleMap
    this.map?.setPadding(0, 0, 0, (8 * resources.displayMetrics.density).toInt())
    this.map?.uiSettings?.isMyLocationButtonEnabled = false
    this.map?.uiSettings?.isMapToolbarEnabled = false
    // Instead of building a view, a marker's info window request opens a confirmation dialog;
    // returning null from both methods leaves the map to its default window handling.
    this.map?.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
      override fun getInfoWindow(p0: Marker?): View? {
        val dialog = ConfirmationDialog.newInstance(
            getString(R.string.hv2_luggage_yescountryhotspots),
            null,
            getString(R.string.action_see_airports))
        dialog.setListener(HotspotDialogListener(dialog))
        dialog.show(supportFragmentManager, ConfirmationDialog.TAG)
        return null
      }

      override fun getInfoContents(p0: Marker?): View? = null
    })

    // Runs only here because it needs the map; luggage may not be loaded yet at this point.
    showInitialMapState()
  }

  // Errors are only logged; no message reaches the user.
  override fun showError(throwable: Throwable) {
    Logger.e(TAG, throwable.message, throwable)
  }

  // A null list only hides the progress bar and an empty one closes the screen. The selected
  // luggage is read before setLuggages because the new list may put it at a different index.
  override fun showLuggages(luggages: ArrayList<Luggage>?) {
    luggage_bottom_sheet_progress.visibility = View.GONE
    if (luggages == null) return
    if (luggages.isEmpty()) {
      finish()
    } else {
      val selectedLuggage = luggageAdapter.getLuggage(luggage_pager.currentItem)
      luggageAdapter.setLuggages(luggages)
      luggage_pager_indicator.setViewPager(luggage_pager)
      showSelectedLuggageDetails()
      if (luggages.isNotEmpty() && map != null) {
        var updateRequired = true
        // Page choice: the module index of pendingQrCode, else the new index of the previously
        // selected luggage, else 0. Example: the old selection moves from index 2 to 1 with the
        // same lastLocation, so the pager goes to 1 and updateRequired is false, leaving the
        // camera alone. A QR match keeps updateRequired true.
        val newPosition = (if (pendingQrCode != null)
          luggageAdapter.indexOfModule(pendingQrCode!!)
        else
          null) ?: (if (selectedLuggage != null) {
          val position = luggageAdapter.indexOfLuggage(selectedLuggage)
          if (position == null) position else {
            updateRequired = selectedLuggage.lastLocation !=
                luggageAdapter.getLuggage(position)?.lastLocation
            position
          }
        } else null) ?: 0
        // Moving to a different page also fires onPageSelected, which recenters and refreshes
        // details on its own.
        luggage_pager.currentItem = newPosition
        // Cleared even when no luggage matched, so a stale code never selects a page later.
        pendingQrCode = null
        if (updateRequired) centerOnDefaultLocation()
      }
      if (newlyPaired) {
        newlyPaired = false
        showLuggageInfoDialog(luggages)
      }
    }
  }

  // Emits on each onStart and on each luggage-updated local broadcast received while started.
  override fun syncEvents(): Observable<Unit> {
    return intentSyncLuggageData
  }

  override fun isSheetExpanded() = sheetExpanded

  // Rebuilds the lock section for one module. Watchers are detached before the fields are cleared
  // so the clearing cannot save or move focus. A stored value of length 3 gives display mode with
  // masked digits, reset and hold-to-reveal; any other length gives edit mode with three input
  // fields.
  private fun updateLockCodeView(moduleId: String) {
    val lockCode = LuggageLockStore.get(this, moduleId)
    lockCodeWatchers[0]?.let { luggage_lock_code1.removeTextChangedListener(it) }
    lockCodeWatchers[1]?.let { luggage_lock_code2.removeTextChangedListener(it) }
    lockCodeWatchers[2]?.let { luggage_lock_code3.removeTextChangedListener(it) }
    luggage_lock_code1.text = null
    luggage_lock_code2.text = null
    luggage_lock_code3.text = null

    if (lockCode.length != 3) {
      luggage_lock_title.text = getString(R.string.lock_define_code)

      luggage_lock_code1.visibility = View.VISIBLE
      luggage_lock_code2.visibility = View.VISIBLE
      luggage_lock_code3.visibility = View.VISIBLE
      luggage_lock_code1_hidden.visibility = View.GONE
      luggage_lock_code2_hidden.visibility = View.GONE
      luggage_lock_code3_hidden.visibility = View.GONE
      luggage_lock_reset.visibility = View.GONE
      luggage_lock_display_code.visibility = View.GONE

      // A non-empty first digit moves focus to the second field; both branches try a save, so
      // deleting a digit also goes through saveLockCodeIfComplete, which then does nothing.
      luggage_lock_code1.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(p0: Editable)
            = if (p0.toString().isNotEmpty()) {
          luggage_lock_code2.requestFocus()
          saveLockCodeIfComplete(moduleId)
        } else {
          saveLockCodeIfComplete(moduleId)
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
      }.also { lockCodeWatchers[0] = it })
      luggage_lock_code2.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(p0: Editable)
            = if (p0.toString().isNotEmpty()) {
          luggage_lock_code3.requestFocus()
          saveLockCodeIfComplete(moduleId)
        } else {
          saveLockCodeIfComplete(moduleId)
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
      }.also { lockCodeWatchers[1] = it })
      // The last field has no next field to focus, so it closes the soft keyboard instead.
      luggage_lock_code3.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(p0: Editable) {
          saveLockCodeIfComplete(moduleId)
          (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
              .hideSoftInputFromWindow(luggage_lock_code3.windowToken, 0)
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
      }.also { lockCodeWatchers[2] = it })
    } else {
      luggage_lock_title.text = getString(R.string.lock_code)

      luggage_lock_code1.visibility = View.GONE
      luggage_lock_code2.visibility = View.GONE
      luggage_lock_code3.visibility = View.GONE
      luggage_lock_code1_hidden.visibility = View.VISIBLE
      luggage_lock_code2_hidden.visibility = View.VISIBLE
      luggage_lock_code3_hidden.visibility = View.VISIBLE
      luggage_lock_reset.visibility = View.VISIBLE
      luggage_lock_display_code.visibility = View.VISIBLE

      // After confirmation the stored code is replaced with null and the section is rebuilt from
      // the store.
      luggage_lock_reset.setOnClickListener {
        val dialog = ConfirmationDialog.newInstance(getString(R.string.lock_reset_prompt),
            getString(R.string.action_reset))
        dialog.setListener(object : ConfirmationDialog.Listener {
          override fun onDialogPositiveClick() {
            LuggageLockStore.save(this@LuggageMapActivity, moduleId, null)
            updateLockCodeView(moduleId)
          }
        })
        dialog.show(supportFragmentManager, null)
      }
      // Digits are shown while the finger is down and masked again on ACTION_UP; returning true
      // keeps the gesture so the UP event is delivered here.
      luggage_lock_display_code.setOnTouchListener { _, event ->
        if (event != null) {
          if (event.action == MotionEvent.ACTION_DOWN) {
            luggage_lock_code1_hidden.text = lockCode[0].toString()
            luggage_lock_code2_hidden.text = lockCode[1].toString()
            luggage_lock_code3_hidden.text = lockCode[2].toString()
          } else if (event.action == MotionEvent.ACTION_UP) {
            luggage_lock_code1_hidden.text = getString(R.string.lock_digit_hidden)
            luggage_lock_code2_hidden.text = getString(R.string.lock_digit_hidden)
            luggage_lock_code3_hidden.text = getString(R.string.lock_digit_hidden)
          }
        }
        true
      }
    }
  }

  // Saves only when all three fields are non-empty, joining them in order: "4", "0", "7" becomes
  // "407". The rebuild that follows switches the section to display mode.
  private fun saveLockCodeIfComplete(moduleId: String) {
    val digit1 = luggage_lock_code1.text.toString()
    val digit2 = luggage_lock_code2.text.toString()
    val digit3 = luggage_lock_code3.text.toString()
    if (digit1.isNotEmpty() && digit2.isNotEmpty() && digit3.isNotEmpty()) {
      LuggageLockStore.save(this, moduleId, "$digit1$digit2$digit3")
      updateLockCodeView(moduleId)
    }
  }

  // Matches on the activity's current intent extra. Three outcomes: module with lastLocation gives
  // greeting, explanation, location line and an optional battery line; no matching module gives
  // the not-paired text; a module without lastLocation gives greeting, explanation and the
  // alternative closing line.
  private fun showLuggageInfoDialog(luggages: ArrayList<Luggage>) {
    val qrCode = intent.getStringExtra("MODULE_QR_CODE")
    val pairedLuggage = luggages.firstOrNull { luggage ->
      luggage.geoLocModule != null && luggage.geoLocModule?.geoQRCode__c == qrCode
    }
    val geoLocModule = pairedLuggage?.geoLocModule
    val message = if (!geoLocModule?.lastLocation.isNullOrEmpty()) {
      val profile = V2Database.getInstance(this).profile!!
      String.format("%s\n\n%s\n\n%s %s",
          profile.getFormOfAddress(this),
          getString(R.string.dialog_claim_explanation),
          getString(R.string.dialog_claim_explanation_bis, geoLocModule!!.lastLocation),
          if (geoLocModule!!.geoBatteryLevel__c != null)
            getString(R.string.dialog_claim_explanation_tris, geoLocModule!!.geoBatteryLevel__c)
          else
            "")
    } else if (geoLocModule == null) {
      getString(R.string.message_luggage_not_paired)
    } else {
      val profile = V2Database.getInstance(this).profile!!
      String.format("%s\n\n%s\n\n%s",
          profile.getFormOfAddress(this),
          getString(R.string.dialog_claim_explanation),
          getString(R.string.dialog_claim_explanation_quadris))
    }
    ConfirmationDialog.newInstance(message)
        .show(supportFragmentManager, ConfirmationDialog.TAG)
  }

  // Tints the pin with the luggage colour by MULTIPLY, rasterizes it, then draws the glyph centred
  // on it. Example: a 96x120 pin and a 48x48 glyph give dx 24, dy 36 and bounds (24, 36, 72, 84);
  // odd differences round down through integer division.
  private fun buildLuggagePin(@ColorInt color: Int): BitmapDescriptor {
    val pinMarker = ContextCompat.getDrawable(this, R.drawable.ic_map_luggage_pin)!!
        .also { it.setColorFilter(color, PorterDuff.Mode.MULTIPLY) }
        .apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
    val pinBitmap = Bitmap.createBitmap(
        pinMarker.intrinsicWidth,
        pinMarker.intrinsicHeight,
        Bitmap.Config.ARGB_8888)
    val pinCanvas = Canvas(pinBitmap)
    pinMarker.draw(pinCanvas)

    val glyph = ContextCompat.getDrawable(this, R.drawable.ic_map_luggage_pin_glyph)!!
    // Center the outline glyph on the pin
    val bounds = Rect(0, 0, glyph.intrinsicWidth, glyph.intrinsicHeight)
        .also { bounds ->
          val canvas = pinCanvas
          val dx = (canvas.width - bounds.width()) / 2
          val dy = (canvas.height - bounds.height()) / 2
          val left = dx
          val top = dy
          val right = dx + bounds.width()
          val bottom = dy + bounds.height()
          bounds.set(left, top, right, bottom)
        }
        .apply { glyph.bounds = this }
    glyph.draw(pinCanvas)
    return BitmapDescriptorFactory.fromBitmap(pinBitmap)
  }

  private fun setupViews() {
    luggage_pager.adapter = luggageAdapter
    luggage_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(p0: Int) {
      }

      override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
      }

      // Each page change recenters the map on the newly selected luggage and refreshes the sheet.
      override fun onPageSelected(pos: Int) {
        centerOnDefaultLocation()
        showSelectedLuggageDetails()
      }
    })

    // Sheet height is screen height minus the action bar and the assistant strip, e.g. 1920 - 112
    // - 200 = 1608 px; a theme without actionBarSize counts it as 0.
    val actionBarHeight: Int
    val tv = TypedValue()
    if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
      actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
          resources.displayMetrics)
    } else {
      actionBarHeight = 0
    }
    val sizeInPixel = resources.displayMetrics.heightPixels -
        actionBarHeight -
        resources.getDimensionPixelSize(R.dimen.horizon_open_assistant_height)
    bottom_sheet_luggage.layoutParams.height = sizeInPixel

    val luggageBottomSheetBehavior = BottomSheetBehavior.from(bottom_sheet_luggage)
    luggageBottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onStateChanged(p0: View, p1: Int) {
        sheetExpanded = p1 == BottomSheetBehavior.STATE_EXPANDED
      }

      override fun onSlide(p0: View, p1: Float) {
        // The slide offset is rebroadcast locally so other components can follow the sheet
        // position.
        LocalBroadcastManager.getInstance(this@LuggageMapActivity)
            .sendBroadcast(BottomSheetEvent.SLIDE.intent(p1))
        // Alpha stays 0 until halfway, then rises linearly: offset 0.75 gives 0.5 and offset 1.0
        // gives 1.
        toolbar_title.alpha = if (p1 > 0.5f) (p1 - 0.5f) * 2 else 0f
      }
    })

    // Short taps on the pager expand the sheet; swipes still reach the pager because the listener
    // returns false.
    luggage_pager.setOnTouchListener(BottomSheetTouchListener(luggageBottomSheetBehavior))

    // The chosen country comes back in onActivityResult under REQUEST_COUNTRY_SELECTION.
    luggage_repair_select_country.setOnClickListener {
      startActivityForResult(Intent(this, SelectCountryActivity::class.java),
          REQUEST_COUNTRY_SELECTION)
    }
    // ACTION_DIAL only opens the dialer with the number filled in; nothing happens while no Csc is
    // selected.
    luggage_repair_call.setOnClickListener {
      selectedCsc?.also { csc ->
        Analytics.track(Analytics.Event(
            "Navigate",
            "LVPass/IoT/Luggage/Dashboard/MoreServices/RepairLuggage",
            "IoT",
            "ClickToCall"
        ))
        startActivity(Intent(Intent.ACTION_DIAL).apply { data = Uri.parse("tel:" + csc.phone) })
      }
    }

    // Starts collapsed, then fills the repair section, which may start a location-based lookup.
    luggageBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    refreshRepairSection()
  }

  // Fallback chain: the selected luggage, then the device location, then defaultLocation. When
  // permission is missing, enableMyLocation requests it and returns false, so the camera goes to
  // the default at once.
  private fun centerOnDefaultLocation() {
    if (!placeSelectedLuggage()) {
      if (!enableMyLocation()) {
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation,
            DEFAULT_ZOOM_LEVEL))
      }
    }
  }

  // Does nothing when the pager has no current luggage. A luggage without a module shows only the
  // no-module notice; otherwise details and the latest notifications are shown.
  private fun showSelectedLuggageDetails() {
    luggageAdapter.getLuggage(luggage_pager.currentItem)?.also { selectedLuggage ->
      toolbar_title.text = selectedLuggage.name

      with(selectedLuggage.geoLocModule) {
        if (this == null) {
          luggage_details_no_module.visibility = View.VISIBLE
          luggage_details_view.visibility = View.GONE
          luggage_details_header.visibility = View.GONE
          luggage_details_last_notif_header.visibility = View.GONE
          luggage_details_last_notif_container.visibility = View.GONE
          luggage_details_last_notif_empty.visibility = View.GONE
        } else {
          luggage_details_no_module.visibility = View.GONE
          luggage_details_view.visibility = View.VISIBLE
          luggage_details_header.visibility = View.VISIBLE
          luggage_details_last_notif_header.visibility = View.VISIBLE
          luggage_details_last_notif_container.visibility = View.VISIBLE
          luggage_details_last_notif_empty.visibility = View.VISIBLE

          luggage_details_view.setLuggage(selectedLuggage)

          // Cleared before adding so repeated calls do not stack notification rows.
          luggage_details_last_notif_container.removeAllViews()

          luggage_details_see_all_notifications.setOnClickListener {
            startActivity(NotificationListActivity.createIntent(this@LuggageMapActivity,
                selectedLuggage.geoLocModule.geoQRCode__c))
          }

          val notifications = selectedLuggage.notifications
          if (notifications != null && notifications.size > 0) {
            luggage_details_last_notif_container.visibility = View.VISIBLE
            luggage_details_last_notif_empty.visibility = View.GONE
            // At most four notifications are listed; the button above opens the full list.
            notifications.take(4).forEach {
              luggage_details_last_notif_container.addView(
                  NotificationItemView(this@LuggageMapActivity).apply { setNotification(it) })
            }
          } else {
            luggage_details_last_notif_container.visibility = View.GONE
            luggage_details_last_notif_empty.visibility = View.VISIBLE
          }
        }
      }

      // The lock code key is geoLocModuleId when the id is "fake" (throwing if that is null),
      // otherwise the luggage id.
      updateLockCodeView(
          if (selectedLuggage.id == "fake") selectedLuggage.geoLocModuleId!! else selectedLuggage.id)
    }
  }

  private fun setupMap() {
    // The cast throws if the layout lacks a SupportMapFragment with this id; onMapReady is called
    // back once the map is ready.
    val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
    mapFragment.getMapAsync(this)
  }

  // Jumps instantly to the default view, then selects the pending QR page and places its luggage
  // if data is loaded; with an empty adapter it asks for the device location instead.
  private fun showInitialMapState() {
    map?.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation,
        DEFAULT_ZOOM_LEVEL))

    if (luggageAdapter.count > 0) {
      val luggageIndex = pendingQrCode?.let { luggageAdapter.indexOfModule(it) }
      if (luggageIndex != null) {
        luggage_pager.currentItem = luggageIndex
        pendingQrCode = null
      }
      placeSelectedLuggage()
    } else {
      enableMyLocation()
    }

    addAirportMarkers()
  }

  // Airport markers are added only when online, all sharing the one cached markerIcon; offline,
  // none are drawn and none are added later.
  private fun addAirportMarkers() {
    if (Connectivity.isOnline(this)) {
      V2Database.getInstance(this).getHotspots("Airport").forEach(
          { hotspot ->
            map?.addMarker(MarkerOptions()
                .position(LatLng(hotspot.lat, hotspot.lon))
                .anchor(0.5f, 0.5f)
                .icon(markerIcon))
          }
      )
    }
  }

  // Returns the permission result immediately; the camera animation to zoom 10 happens later in
  // the success listener, and a null last location leaves the camera where it is.
  private fun enableMyLocation(): Boolean {
    val granted = ensureLocationPermission()
    if (granted) {
      map?.isMyLocationEnabled = true
      locationProvider.lastLocation
          .addOnSuccessListener { location ->
            map?.run {
              if (location != null) {
                val loc = LatLng(location.latitude, location.longitude)
                animateCamera(CameraUpdateFactory.newLatLngZoom(loc, 10f))
              }
            }
          }
    }
    return granted
  }

  // Module coordinates win over the hotspot looked up from lastLocation; with neither it returns
  // false without touching the map.
  private fun placeSelectedLuggage(): Boolean {
    val selectedLuggage = luggageAdapter.getLuggage(luggage_pager.currentItem)
    if (map != null && selectedLuggage != null) {
      val lastLocation = Hotspot.getFromId(this, selectedLuggage.lastLocation)
      val lastCoordinates = selectedLuggage.geoLocModule?.geoLastCoordinates__c
      if (lastCoordinates == null && lastLocation == null) return false

      val luggageLatLng = if (lastCoordinates != null)
        LatLng(lastCoordinates.latitude, lastCoordinates.longitude)
      else LatLng(lastLocation!!.lat, lastLocation.lon)

      // The stored colour gets a "#" prefix, e.g. "8B4513" becomes "#8B4513"; parseColor throws
      // IllegalArgumentException if the result is not a valid colour.
      val luggageColor = Color.parseColor(
          "#" + LuggageDisplayData.getLuggageDisplayData(this, selectedLuggage.sku).color)

      val binSelectedMarker = luggageMarkers[selectedLuggage.id]
      binSelectedMarker?.remove()
      map!!.addMarker(MarkerOptions()
          .position(luggageLatLng)
          .anchor(0.5f, 0.5f)
          .icon(buildLuggagePin(luggageColor)))
          .let { luggageMarkers.put(selectedLuggage.id, it) }

      val circleSelected = luggageCircles[selectedLuggage.id]
      circleSelected?.remove()
      // CircleOptions radius is in metres, so the circle shows the reported accuracy; stroke width
      // is a quarter of the dimension resource.
      map!!.addCircle(CircleOptions()
          .center(luggageLatLng)
          .radius(selectedLuggage.accuracy.toDouble())
          .fillColor(luggageColor)
          .strokeWidth(resources.getDimension(R.dimen.horizon_map_circle_stroke_width) / 4))
          .let { luggageCircles.put(selectedLuggage.id, it) }

      map!!.animateCamera(CameraUpdateFactory.newLatLngZoom(luggageLatLng,
          PLACE_LUGGAGE_ZOOM_LEVEL))
      return true
    }
    return false
  }

  // Shows whatever is known now, and starts the asynchronous country lookup only while no Csc is
  // selected.
  private fun refreshRepairSection() {
    updateRepairSection()
    if (selectedCsc == null) {
      lookupCscFromLocation()
    }
  }

  private fun updateRepairSection() {
    val selectedCsc = selectedCsc
    if (selectedCsc != null) {
      luggage_repair_select_country.visibility = View.GONE
      luggage_repair_opening_hours_text.visibility = View.VISIBLE
      luggage_repair_opening_hours_label.visibility = View.VISIBLE
      luggage_repair_call.visibility = View.VISIBLE
      luggage_repair_call.setBackgroundColor(
          ContextCompat.getColor(this, R.color.horizon_success))
      luggage_repair_opening_hours_text.text = selectedCsc.getDisplay(this)
    } else {
      luggage_repair_select_country.visibility = View.VISIBLE
      luggage_repair_opening_hours_text.visibility = View.GONE
      luggage_repair_opening_hours_label.visibility = View.GONE
      luggage_repair_call.visibility = View.GONE
    }
  }

  // Last location, then one geocoded address, then its country code, matched against the countries
  // in the bundled csc_list JSON; the match's csc value indexes cscList.csc. An IOException leaves
  // the section unchanged, and a code with no match still refreshes the section.
  private fun lookupCscFromLocation() {
    val granted = ensureLocationPermission()
    if (granted) {
      locationProvider.lastLocation
          .addOnSuccessListener { location ->
            if (location != null) {
              try {
                val addresses = Geocoder(this)
                    .getFromLocation(location.latitude, location.longitude, 1)
                val code = addresses.firstOrNull()?.countryCode
                if (code != null) {
                  val reader = BufferedReader(
                      InputStreamReader(resources.openRawResource(R.raw.csc_list)))
                  val cscList = reader.use { Gson().fromJson(it, CscList::class.java) }
                  cscList.countries.find { it.code == code }
                      ?.also {
                        selectedCsc = cscList.csc[it.csc]
                      }
                  updateRepairSection()
                }
              } catch (ex: IOException) {
              }
            }
          }
    }
  }

  // Treats a gesture as a tap when it moves less than 200 units on each axis within 200 ms.
  // Example: down (100,50), up (150,80) after 120 ms gives 50 and 30 against 200, and 120 against
  // 200, so the sheet expands.
  class BottomSheetTouchListener(private val behavior: BottomSheetBehavior<*>)
    : View.OnTouchListener {
    private val tapSlop = 200
    private val tapTimeout = 200
    private var downX: Float? = null
    private var downY: Float? = null

    override fun onTouch(v: View, event: MotionEvent): Boolean {
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          downX = event.x; downY = event.y
        }
        MotionEvent.ACTION_UP -> {
          if (Math.abs(event.x - downX!!) < tapSlop &&
              Math.abs(event.y - downY!!) < tapSlop &&
              event.eventTime - event.downTime < tapTimeout) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
          }
        }
      }
      return false
    }
  }

  // Starts the hotspot list from the dialog fragment; context!! requires the dialog to still be
  // attached.
  class HotspotDialogListener(private val dialog: ConfirmationDialog)
    : ConfirmationDialog.Listener {
    override fun onDialogPositiveClick() {
      dialog.startActivity(HotspotListActivity.newIntent(dialog.context!!))
    }
  }

  override fun openTutorial() {
    startActivity(Intent(this, HorizonTutorialActivity::class.java))
  }

  // A picked Csc replaces any geocoded one; refreshRepairSection then skips the lookup because
  // selectedCsc is no longer null.
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (requestCode) {
      REQUEST_COUNTRY_SELECTION -> if (resultCode == Activity.RESULT_OK && data != null) {
        selectedCsc = data.getSerializableExtra("CSC") as Csc
        refreshRepairSection()
      }
    }
  }

  // Any granted entry is enough, matching ensureLocationPermission's either-one rule; both
  // location-dependent features are then retried.
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
      grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    when (requestCode) {
      REQUEST_PERMISSION_LOCATION -> if (grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
        enableMyLocation()
        refreshRepairSection()
      }
    }
  }

  companion object {
    private val TAG = LuggageMapActivity::class.java.simpleName
    const val REQUEST_PERMISSION_LOCATION = 3452
    private const val REQUEST_COUNTRY_SELECTION = 9450
    private const val DEFAULT_ZOOM_LEVEL = 5f
    private const val PLACE_LUGGAGE_ZOOM_LEVEL = 14f

    /**
     * JvmOverloads gives Java callers the shorter forms; onCreate reads these two extras.
     */
    @JvmStatic
    @JvmOverloads
    fun createIntent(context: Context, qrCode: String? = null, newlyPaired: Boolean = false) =
        Intent(context, LuggageMapActivity::class.java)
            .putExtra("MODULE_QR_CODE", qrCode)
            .putExtra("NEWLY_PAIRED", newlyPaired)
  }

  // Initialized at construction with the other properties, before onStart first emits into it.
  private val intentSyncLuggageData = PublishSubject.create<Unit>()

  // Each BROADCAST_LUGGAGE_UPDATED local broadcast received while started triggers another sync.
  private val luggageReceiver = object : BroadcastReceiver() {
    override fun onReceive(p0: Context, p1: Intent) {
      intentSyncLuggageData.onNext(Unit)
    }
  }
}
