/*
 * Settings screen for one luggage item, passed in through its Intent, where the user can rename
 * it, unpair it and switch GPS and Bluetooth on its devices. Each user action becomes a value
 * pushed into a PublishSubject. These subjects are exposed as Observables through the
 * LuggageSettingsView intent methods. Results come back through the view callbacks, which hide the
 * loading dialog and then update the adapter or show a Snackbar. The presenter is attached in
 * onCreate and detached in onDestroy, and devices are requested again on every onStart.
 */
package com.lanteren.android.presentation.screen.luggage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.lanteren.android.R
import com.lanteren.android.domain.model.param.RenameLuggageAssetParam
import com.lanteren.android.domain.model.param.UpdateAllDevicesParam
import com.lanteren.android.domain.model.param.UpdateDeviceParam
import com.lanteren.android.horizon.model.entity.Luggage
import com.lanteren.android.horizon.webservices.objects.Device
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.activity_luggage_settings.*
import unnamed.Adapter
import unnamed.ConfirmationDialog
import unnamed.FontContextWrapper
import unnamed.Injector
import unnamed.LoadingDialog
import unnamed.Logger
import unnamed.LuggageSettingsPresenter
import unnamed.LuggageSettingsView
import unnamed.ViewBinder

class LuggageSettingsActivity : AppCompatActivity(), Adapter.Listener, LuggageSettingsView {

    companion object {
        private val TAG = LuggageSettingsActivity::class.java.simpleName
        private const val KEY_LUGGAGE = "KEY_LUGGAGE"

        /**
         * Launch the screen only through this method, because the lazy luggage cast reads
         * KEY_LUGGAGE back and throws if the extra is missing.
         */
        fun createIntent(context: Context, luggage: Luggage): Intent =
                Intent(context, LuggageSettingsActivity::class.java)
                        .putExtra(KEY_LUGGAGE, luggage)
    }

    /**
     * Every dependency comes from the same Injector component. Being lazy, the presenter is first
     * built when onCreate calls attachView.
     */
    private val presenter by lazy {
        LuggageSettingsPresenter(this,
                Injector.from(this).component().renameLuggageUseCase(),
                Injector.from(this).component().unpairLuggageUseCase(),
                Injector.from(this).component().loadDevicesUseCase(),
                Injector.from(this).component().updateDeviceUseCase(),
                Injector.from(this).component().updateAllDevicesUseCase(),
                Injector.from(this).component().luggageRepository(),
                Injector.from(this).component().deviceRepository())
    }


    /**
     * The same Luggage instance is reused by every request. onRenameSuccess changes it in place,
     * so later renames and error restores see the new name.
     */
    private val luggage by lazy {
        intent.getSerializableExtra(KEY_LUGGAGE) as Luggage
    }

    /**
     * The adapter starts with only the luggage name; its device rows arrive later through
     * showDevices.
     */
    private val adapter by lazy {
        Adapter(this,
                luggage.getName(),
                this)
    }

    private val loadingView by lazy { LoadingDialog(this) }

    private fun showLoadingDialog(show: Boolean) {
        if (show)
            loadingView.show()
        else
            loadingView.dismiss()
    }

    /**
     * A PublishSubject drops values emitted while it has no subscriber, so these are only useful
     * once the presenter is attached.
     */
    private val intentLoadDevices = PublishSubject.create<Luggage>()
    private val intentUnpairLuggage = PublishSubject.create<Luggage>()
    private val intentRenameLuggage = PublishSubject.create<RenameLuggageAssetParam>()
    private val intentUpdateDevice = PublishSubject.create<UpdateDeviceParam>()
    private val intentUpdateAllDevices = PublishSubject.create<UpdateAllDevicesParam>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_luggage_settings)
        ViewBinder.bind(this)
        toolbar_title.text = getString(R.string.luggage_settings_title)

        luggage_alert_recycler_view.adapter = adapter

        presenter.attachView(this)
    }

    public override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    public override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground, so the device list is refreshed each time the
        // screen becomes visible.
        intentLoadDevices.onNext(luggage)
    }

    override fun attachBaseContext(c: Context) {
        super.attachBaseContext(FontContextWrapper.wrap(c))
    }

    override fun closeScreen() {
        showLoadingDialog(false)
        finish()
    }

    override fun onLoadDevicesError(error: Throwable) {
        Logger.log(TAG, error.message, error)
        showLoadingDialog(false)
    }

    override fun onUpdateError(error: Throwable) {
        Logger.log(TAG, error.message, error)
        Snackbar.make(findViewById<View>(android.R.id.content),
                getString(R.string.generic_error_message),
                Snackbar.LENGTH_SHORT).show()
        // Rebinds every row from the adapter's current data, so the rows show the adapter's values
        // again after the update failed.
        adapter.notifyDataSetChanged()
    }

    override fun onDeviceUpdateError(error: Throwable) {
        showLoadingDialog(false)
        Logger.log(TAG, error.message, error)
        Snackbar.make(findViewById<View>(android.R.id.content),
                getString(R.string.generic_error_message),
                Snackbar.LENGTH_SHORT).show()
        // Only the row at position 0 is rebound.
        adapter.notifyItemChanged(0)
    }

    override fun onRenameSuccess(name: String) {
        showLoadingDialog(false)
        // Storing the confirmed name lets onRenameError restore it after a later failed rename.
        luggage.setName(name)
        adapter.setLuggageName(name)
    }

    override fun onRenameError(error: Throwable) {
        showLoadingDialog(false)
        Logger.log(TAG, error.message, error)
        // Puts back the last confirmed name in place of the one the user typed.
        adapter.setLuggageName(luggage.name)
        Snackbar.make(findViewById<View>(android.R.id.content),
                getString(R.string.generic_error_message),
                Snackbar.LENGTH_SHORT).show()
    }

    override fun showDevices(devices: List<Device>) {
        showLoadingDialog(false)
        adapter.setDevices(devices)
    }

    override fun showDevice(device: Device) {
        adapter.updateDevice(device)
    }

    /**
     * The unpair request is sent only on the positive click. The loading dialog shown there stays
     * up until closeScreen or an error callback hides it.
     */
    override fun showUnpairDialog() {
        ConfirmationDialog.newInstance(getString(R.string.hv2_unpair_popup_areyousure),
                getString(R.string.luggage_list_unpair_dialog_unpair_label),
                getString(R.string.luggage_list_unpair_dialog_unpair_text)).apply {
            setListener(object : ConfirmationDialog.Listener {
                override fun onDialogPositiveClick() {
                    showLoadingDialog(true)
                    intentUnpairLuggage.onNext(luggage)
                }
            })
        }.show(this.supportFragmentManager, ConfirmationDialog.TAG)
    }

    override fun showError(message: String?) {
        showLoadingDialog(false)
        Logger.log(TAG, message)
        Snackbar.make(findViewById<View>(android.R.id.content),
                message ?: getString(R.string.generic_error_message),
                Snackbar.LENGTH_SHORT).show()
    }

    override fun loadDevicesIntent(): Observable<Luggage> = intentLoadDevices

    override fun unpairLuggageIntent(): Observable<Luggage> = intentUnpairLuggage

    override fun renameLuggageIntent(): Observable<RenameLuggageAssetParam> = intentRenameLuggage

    override fun updateDeviceIntent(): Observable<UpdateDeviceParam> = intentUpdateDevice

    override fun updateAllDevicesIntent(): Observable<UpdateAllDevicesParam> = intentUpdateAllDevices

    override fun requestUpdateDevice(device: Device, gpsEnabled: Boolean, btEnabled: Boolean) {
        // The request combines the luggage's geolocation QR code with the device's own id and
        // type. No loading dialog is shown for this request, unlike rename and update-all.
        intentUpdateDevice.onNext(UpdateDeviceParam(luggage.getGeoLocModule().getGeoQRCode__c(),
                device.getPritatix_id(), gpsEnabled, btEnabled,
                device.getDevice_type()))
    }

    override fun requestRename(newLuggageName: String) {
        showLoadingDialog(true)
        // A fake luggage is renamed through its geolocation module id
        val name = if (luggage.id == "fake") luggage.geoLocModuleId else luggage.id
        intentRenameLuggage.onNext(RenameLuggageAssetParam(name, newLuggageName))
    }

    override fun requestUpdateAllDevices(btEnabled : Boolean) {
        showLoadingDialog(true)
        // The whole geolocation module is sent with a single Bluetooth flag; there is no GPS flag
        // for the update-all request.
        intentUpdateAllDevices.onNext(UpdateAllDevicesParam(luggage.geoLocModule, btEnabled))
    }

}
