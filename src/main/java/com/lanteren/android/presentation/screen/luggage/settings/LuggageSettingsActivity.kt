/*
 * Settings screen for one luggage item, covering renaming, per-device and all-device switches, and
 * unpairing. As the SettingsContract view for DeviceService, it pushes each user action as a
 * parameter into an EventSubject exposed by the matching flow method. Results come back through
 * onRenamed, onDevicesLoaded, the error callbacks and onUnpairSuccess. The service is attached in
 * onCreate and detached in onDestroy. The loading overlay is raised before rename, all-device
 * updates and a confirmed unpair, and is cleared in their result callbacks.
 */
package com.lanteren.android.presentation.screen.luggage.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import androidx.appcompat.widget.AppCompatTextView
import com.lanteren.android.R
import unnamed.ActivityScope
import unnamed.Analytics
import unnamed.ApiException
import unnamed.BaseActivity
import unnamed.DeviceAdapter
import unnamed.DeviceService
import unnamed.Device
import unnamed.EventDispatcher
import unnamed.EventSubject
import unnamed.InfoDialogFragment
import unnamed.Luggage
import unnamed.LuggageUnpairedEvent
import unnamed.Logger
import unnamed.RenameLuggageAssetParam
import unnamed.SettingsContract
import unnamed.UpdateAllDevicesParam
import unnamed.UpdateDeviceParam
import unnamed.UpdateFlow
import unnamed.ViewIds
import unnamed.setVisible
import unnamed.setupToolbar
import unnamed.showErrorMessage
import unnamed.showErrorToast

class LuggageSettingsActivity : BaseActivity(), DeviceAdapter.Listener, SettingsContract {

    companion object {
        private const val KEY_LUGGAGE = "KEY_LUGGAGE"

        fun createIntent(context: Context, luggage: Luggage) =
                Intent(context, LuggageSettingsActivity::class.java).putExtra(KEY_LUGGAGE, luggage)

        val TAG = LuggageSettingsActivity::class.java.simpleName
    }

    /**
     * Lazy, so ActivityScope.of(this) runs on first use in onCreate rather than while the activity
     * is being constructed.
     */
    private val deviceService by lazy {
        DeviceService(ActivityScope.of(this).repository)
    }

    /**
     * The cast fails with an exception if the extra is missing. The object read here is mutated
     * later by onRenamed.
     */
    private val luggage by lazy {
        intent.getSerializableExtra(KEY_LUGGAGE) as Luggage
    }

    private val deviceAdapter by lazy {
        DeviceAdapter(this, luggage, this)
    }

    /**
     * Each subject is the sink for one kind of user action and also the stream that the matching
     * flow method returns to the service.
     */
    private val luggageSubject = EventSubject.create<Luggage>()
    private val unpairSubject = EventSubject.create<Luggage>()
    private val renameSubject = EventSubject.create<RenameLuggageAssetParam>()
    private val deviceUpdateSubject = EventSubject.create<UpdateDeviceParam>()
    private val allDevicesUpdateSubject = EventSubject.create<UpdateAllDevicesParam>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_luggage_settings)
        Analytics.trackSettings(this, luggage)

        setupToolbar()

        findViewById<AppCompatTextView>(ViewIds.toolbar_title).text = getString(R.string.luggage_settings_screen_title)
        findViewById<AppCompatTextView>(ViewIds.toolbar_title).setVisible()

        findViewById<ExpandableListView>(ViewIds.device_list).setAdapter(deviceAdapter)

        deviceService.attach(this)
    }

    override fun onDestroy() {
        deviceService.detach()
        super.onDestroy()
    }

    /**
     * Emits the current luggage, including any name set by onRenamed, every time the activity
     * starts, not just once.
     */
    override fun onStart() {
        super.onStart()
        luggageSubject.onNext(luggage)
    }

    /**
     * Stores the confirmed name so onRenameError can later restore it and onStart re-emits it.
     */
    override fun onRenamed(name: String) {
        setLoading(false)
        luggage.name = name
        deviceAdapter.updateName(name)
    }

    override fun onDevicesLoaded(devices: List<Device>) {
        setLoading(false)
        deviceAdapter.setDevices(devices)
    }

    override fun onDeviceError(error: Throwable) {
        Logger.e(TAG, error.message, error)
        showErrorToast(R.string.p12_errormessage_erroroccuredgeneric)
        // Redraws the rows from the adapter's own data after the failed request.
        deviceAdapter.notifyDataSetChanged()
    }

    override fun onDeviceSwitch(device: Device, enabled: Boolean, notify: Boolean) {
        // The !! throws if the luggage has no item or the item has no luggageId. No loading
        // overlay is shown for single-device switches.
        deviceUpdateSubject.onNext(UpdateDeviceParam(
            luggage.item?.luggageId!!,
            device.deviceId,
            enabled,
            notify,
            device.type
        ))
    }

    override fun onDeviceClick(device: Device) {
        deviceAdapter.select(device)
    }

    override fun onUpdateError(error: Throwable) {
        setLoading(false)
        Logger.e(TAG, error.message, error)
        showErrorToast(R.string.p12_errormessage_erroroccuredgeneric)
        deviceAdapter.notifyDataSetChanged()
    }

    override fun allDevicesUpdates(): UpdateFlow<UpdateAllDevicesParam> {
        return allDevicesUpdateSubject
    }

    override fun onAllDevicesError(error: Throwable) {
        Logger.e(TAG, error.message, error)
        setLoading(false)
    }

    override fun luggageFlow(): UpdateFlow<Luggage> {
        return luggageSubject
    }

    /**
     * Nothing is sent until the user confirms; dismissing the dialog leaves the luggage paired.
     */
    override fun showUnpairDialog() {
        val dialog = InfoDialogFragment.create(
            getString(R.string.hv2_unpair_popup_areyousure),
            false,
            moreInfoRes = getString(R.string.p12_lvpass_unpair_popup_areyousure_staypaired),
            positiveRes = getString(R.string.button_yes)
        ).apply {
            setOnPositiveClickListener(object: InfoDialogFragment.OnPositiveClickListener {
                override fun onPositiveClick() {
                    setLoading(true)
                    unpairSubject.onNext(luggage)
                }
            })
        }
        dialog.show(supportFragmentManager, InfoDialogFragment.TAG)
    }

    override fun deviceUpdateFlow() = deviceUpdateSubject

    override fun renameFlow() = renameSubject

    override fun unpairFlow() = unpairSubject

    override fun renameLuggage(newLuggageName: String) {
        setLoading(true)
        renameSubject.onNext(
                RenameLuggageAssetParam(
                        // a "fake" luggage is renamed through its item's asset id
                        if (luggage.id == "fake") luggage.item?.assetId!! else luggage.id,
                        newLuggageName
                )
        )
        Analytics.trackRename(applicationContext)
    }

    override fun updateAllDevices(enabled: Boolean) {
        setLoading(true)
        // Throws if the luggage has no item.
        allDevicesUpdateSubject.onNext(UpdateAllDevicesParam(luggage.item!!, enabled))
    }

    override fun onRenameError(e: Throwable) {
        setLoading(false)
        Logger.e(TAG, e.message, e)
        // Puts back the last confirmed name, since the adapter may already show the attempted one.
        deviceAdapter.updateName(luggage.name)
        showErrorToast(R.string.p12_errormessage_erroroccuredgeneric)
    }

    override fun onUnpairError(throwable: Throwable) {
        setLoading(false)
        Logger.e(TAG, throwable.message, throwable)
        // An ApiException shows its own localized message; any other failure shows the generic
        // error text.
        val error: String = when (throwable) {
            is ApiException -> {
                throwable.localizedMessage
            }
            else -> getString(R.string.p12_errormessage_erroroccuredgeneric)
        }
        showErrorMessage(error)
    }

    override fun onUnpairSuccess() {
        Analytics.trackUnpair(applicationContext, luggage)
        setLoading(false)
        // Broadcasts the unpair through the default dispatcher before closing, so other listeners
        // can react.
        EventDispatcher.getDefault().post(LuggageUnpairedEvent())
        finish()
    }

    fun setLoading(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden overlay takes up no layout space.
        findViewById<View>(ViewIds.loading_view).visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
