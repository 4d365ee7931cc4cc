/*
 * Routes one zero-argument call to one of thirty branches. The branches open settings screens,
 * finish the cancellation screens with a result, read fragment or intent arguments, and create or
 * read helper objects. An instance pairs a target object with an integer kind. invoke casts the
 * target to the type that kind expects and runs the matching private method. No state is shared
 * between instances, and both fields are fixed. The file-level suppression lets this code reach
 * members that are normally hidden from it, such as _isSaving and SerialDescriptorImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanteren.android.presentation.screen.options

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import coil3.ImageLoader
import coil3.network.okhttp.internal.CallFactoryNetworkClient
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.data.connectivity.lightup.LightUpProductDao_Impl
import com.lanteren.android.data.database.room.LVAppDatabase_Impl
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.login.NativeLoginFragment
import com.lanteren.android.presentation.screen.authentication.login.NativeLoginViewModelImpl
import com.lanteren.android.presentation.screen.certificates.nfc.CertificateNfcScanViewModel
import com.lanteren.android.presentation.screen.connectivity.lightup.ExtrasReader
import com.lanteren.android.presentation.screen.connectivity.watch.WatchUiModel
import com.lanteren.android.presentation.screen.connectivity.watch.detail.WatchDetailsFragment
import com.lanteren.android.presentation.screen.connectivity.watch.settings.WatchSettingsFragment
import com.lanteren.android.presentation.screen.connectivity.watch.tutorial.categories.WatchTutorialCategoryUi
import com.lanteren.android.presentation.screen.connectivity.watch.tutorial.detail.WatchTutorialDetailsFragment
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchfacePresentationFragment
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModelImpl
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextActivity
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesActivity
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesViewModel
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesBottomSheet
import com.lanteren.android.presentation.screen.options.settings.SettingsActivity
import com.lanteren.android.presentation.screen.orders.OrderActivity
import com.lanteren.android.presentation.screen.orders.OrderDestinations
import com.lanteren.android.presentation.screen.orders.toIntent
import com.lanteren.android.presentation.screen.osa.OsaActivity
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.SelraTiaViewState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.SelraTiaTracker
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.SelraTiaTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.toHit
import com.lanteren.android.presentation.screen.wellanix.WellaNixActivity
import com.lanteren.android.presentation.screen.privacy.PrivacyActivity
import com.lanteren.android.presentation.screen.repairs.RepairActivity
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.CancellationReasonsActivity
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.bff.CancellationReasonsBffActivity
import com.lanteren.android.presentation.screen.scan.BaseCameraFragment
import com.lanteren.android.presentation.utils.NotificationUtils
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import app.predicates.DispatchingLambda
import java.io.File
import kotlinx.coroutines.flow.update
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.hashCodeImpl
import okhttp3.Call
import app.shared.LazyDependencyInit

/**
 * The target and the kind must be chosen together: pairing a kind with a target of another type
 * fails with ClassCastException only when invoke runs, not at construction.
 */
class OptionsDispatchLambda(
    val target: Any,
    val kind: Int,
) : () -> Any? {
    /**
     * Any kind outside 0 to 28, including a negative one, falls to the last branch and treats the
     * target as a NotificationsPreferencesViewModel. Actions without a result hand back Unit, and
     * reading actions return their value, which can be null for kinds 7, 13, 17, 18 and 25.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> return openNotificationSettings(target as OptionsActivity)
            1 -> return leaveToNotificationSettings(target as NotificationsPreferencesActivity)
            2 -> return openPrivacyPolicy(target as SettingsActivity)
            3 -> return openCatalog(target as OrderActivity)
            4 -> {
                val activity = target as OsaActivity
                // Only a reason already picked in the reasons form is copied into the contact
                // form; with none selected, the contact form is left unchanged.
                activity.osaReasonsFormViewModel.viewState.value.selectedReason
                    ?.let { activity.osaContactFormViewModel.selectReason(it) }
                return Unit
            }
            5 -> {
                val wellaNixActivity = target as WellaNixActivity
                // The nullable property is read once into a local, so the null check and the
                // attach call use the same observer.
                val chatLifecycleObserver = wellaNixActivity.chatLifecycleObserver
                if (chatLifecycleObserver != null) {
                    chatLifecycleObserver.attachChat(wellaNixActivity)
                }
                return Unit
            }
            6 -> return openLegalText(target as PrivacyActivity)
            7 -> return readRepairRoute(target as RepairActivity)
            8 -> return confirmCancellation(target as CancellationReasonsActivity)
            9 -> return confirmCancellation(target as CancellationReasonsBffActivity)
            10 -> return markSaving(target as SydaViaViewModelImpl)
            11 -> return createPolymorphicDescriptor(target as PolymorphicSerializer<*>)
            12 -> return completeLogin(target as NativeLoginFragment)
            13 -> return currentForm(target as NativeLoginViewModelImpl)
            14 -> return readWatchId(target as WatchDetailsFragment)
            15 -> return computeHashCode(target as SerialDescriptorImpl)
            16 -> return createLightUpProductDao(target as LVAppDatabase_Impl)
            17 -> return readWatch(target as WatchSettingsFragment)
            18 -> return diskCacheOf(target as ImageLoader)
            19 -> return toggleValue(target as MutableLongState)
            20 -> return floatValueOf(target as MutableFloatState)
            21 -> return tempCameraFile(target as BaseCameraFragment)
            22 -> return createNetworkClient(target as LazyDependencyInit)
            23 -> return openNfcSettings(target as ManagedActivityResultLauncher<Intent, *>)
            24 -> return retryScan(target as CertificateNfcScanViewModel)
            25 -> return readCategory(target as WatchTutorialDetailsFragment)
            26 -> return trackTryAgainClicked(target as SelraTiaTracker)
            27 -> return recommendationCount(target as SelraTiaViewState)
            28 -> return readHowToGet(target as WatchfacePresentationFragment)
            else -> return showNoOptInCustomization(target as NotificationsPreferencesViewModel)
        }
    }

    private fun openNotificationSettings(optionsActivity: OptionsActivity) {
        NotificationUtils.openNotificationSettings(optionsActivity)
    }

    private fun openPrivacyPolicy(settingsActivity: SettingsActivity) {
        // The intent is built with the settings activity as context and started from that same
        // activity.
        val intent = OptionsDestinations.ToPrivacyPolicyPage.toIntent(settingsActivity)
        intent.startIntentActivity(settingsActivity)
    }

    private fun openCatalog(orderActivity: OrderActivity) {
        // Same pattern as openPrivacyPolicy, but using the order destinations and the order
        // activity.
        val intent = OrderDestinations.ToCatalogPage.toIntent(orderActivity)
        intent.startIntentActivity(orderActivity)
    }

    /**
     * The view model closes its sheet before the system settings screen opens, while the activity
     * is still in front.
     */
    private fun leaveToNotificationSettings(notificationsPreferencesActivity: NotificationsPreferencesActivity) {
        notificationsPreferencesActivity.viewModel.dismissBottomSheet()
        NotificationUtils.openNotificationSettings(notificationsPreferencesActivity)
    }

    private fun openLegalText(privacyActivity: PrivacyActivity) {
        // The false flag goes through to LegalTextActivity.createIntent, which decides what it
        // means.
        privacyActivity.startActivity(LegalTextActivity.createIntent(privacyActivity, false))
    }

    private fun readRepairRoute(repairActivity: RepairActivity): String? {
        // Returns null when the activity was started without a repair_route extra.
        return repairActivity.intent.getStringExtra("repair_route")
    }

    private fun confirmCancellation(cancellationReasonsBffActivity: CancellationReasonsBffActivity) {
        // The id is read from the current view state at the moment of confirmation; with no
        // selection, the id is null both in the tracking event and in the result.
        val selectedCancellationReason = cancellationReasonsBffActivity.viewModel
            .viewState.value.selectedCancellationReason
        val id = if (selectedCancellationReason != null) selectedCancellationReason.id else null
        // This screen always sends the tracking event, with null as the second event argument,
        // unlike the CancellationReasonsActivity variant.
        cancellationReasonsBffActivity.viewModel
            .trackDistantRepair(DistantRepairTrackingUiModel.ConfirmCancellationClickedEvent(id, null))
        // The caller reads the chosen id from
        // SELECTED_CANCELLATION_REASON_ID.
        cancellationReasonsBffActivity.setResult(Activity.RESULT_OK, Intent().putExtra("SELECTED_CANCELLATION_REASON_ID", id))
        // setResult runs before finish, so the result is attached when the activity closes and
        // reaches the caller.
        cancellationReasonsBffActivity.finish()
    }

    private fun confirmCancellation(cancellationReasonsActivity: CancellationReasonsActivity) {
        val selectedCancellationReason = cancellationReasonsActivity.viewModel
            .viewState.value.selectedCancellationReason
        val id = if (selectedCancellationReason != null) selectedCancellationReason.id else null
        // The tracking event is sent only when a repair status is known, using its lowercased
        // name; the result and finish happen either way.
        val repairStatus = cancellationReasonsActivity.viewModel.repairStatus
        if (repairStatus != null) {
            val cancellationReasonsViewModel = cancellationReasonsActivity.viewModel
            val event = DistantRepairTrackingUiModel.ConfirmCancellationClickedEvent(id, repairStatus.name.lowercase())
            cancellationReasonsViewModel.onTrackingUpdated(event)
        }
        cancellationReasonsActivity.setResult(Activity.RESULT_OK, Intent().putExtra("SELECTED_CANCELLATION_REASON_ID", id))
        cancellationReasonsActivity.finish()
    }

    private fun markSaving(sydaViaViewModelImpl: SydaViaViewModelImpl) {
        // Sets the saving flag to true whatever its previous value; nothing in this file sets it
        // back.
        sydaViaViewModelImpl._isSaving.update { true }
    }

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    private fun createPolymorphicDescriptor(polymorphicSerializer: PolymorphicSerializer<*>): SerialDescriptor {
        // Builds an open polymorphic descriptor named kotlinx.serialization.Polymorphic. Element
        // setup is delegated to DispatchingLambda with kind 28, and withContext ties the result to
        // the serializer's base class.
        return buildSerialDescriptor(
            "kotlinx.serialization.Polymorphic",
            PolymorphicKind.OPEN,
            builder = { DispatchingLambda(polymorphicSerializer, 28)(this) },
        ).withContext(polymorphicSerializer.baseClass)
    }

    private fun completeLogin(nativeLoginFragment: NativeLoginFragment) {
        // The login state is reported only when the host is an AuthenticationActivity. Any other
        // host activity is still finished, and a fragment with no activity does neither.
        val authenticationActivity = nativeLoginFragment.activity as? AuthenticationActivity
        if (authenticationActivity != null) {
            authenticationActivity.handleLoginState(LoginState.LOGGED_IN)
        }
        val activity = nativeLoginFragment.activity
        if (activity != null) {
            activity.finish()
        }
    }

    private fun currentForm(nativeLoginViewModelImpl: NativeLoginViewModelImpl): Any? {
        // Returns the form state's current value once, without observing later changes.
        return nativeLoginViewModelImpl.loginFormSupervisor.form.value
    }

    private fun readWatchId(watchDetailsFragment: WatchDetailsFragment): String {
        // requireArguments throws IllegalStateException when the fragment has no arguments; a
        // bundle without WATCH_ID throws IllegalArgumentException in the else branch.
        val string = watchDetailsFragment.requireArguments().getString("WATCH_ID")
        if (string != null) {
            return string
        } else {
            throw IllegalArgumentException("Required value was null.")
        }
    }

    private fun computeHashCode(serialDescriptorImpl: SerialDescriptorImpl): Int {
        return serialDescriptorImpl.hashCode()
    }

    private fun createLightUpProductDao(lvAppDatabase: LVAppDatabase_Impl): LightUpProductDao_Impl {
        // Creates a new DAO bound to the given database on every call.
        return LightUpProductDao_Impl(lvAppDatabase)
    }

    @Suppress("DEPRECATION")
    private fun readWatch(watchSettingsFragment: WatchSettingsFragment): WatchUiModel? {
        // A fragment without arguments yields null, as does a WATCH value that is not a
        // WatchUiModel.
        val arguments = watchSettingsFragment.arguments ?: return null
        // The typed Bundle lookup is only available from API 33.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ExtrasReader.getWatch(arguments) as? WatchUiModel
        } else {
            arguments.getParcelable<Parcelable>("WATCH") as? WatchUiModel
        }
    }

    private fun diskCacheOf(imageLoader: ImageLoader): Any? {
        // Returns the loader's disk cache, which may be null.
        return imageLoader.diskCache
    }

    private fun toggleValue(mutableLongState: MutableLongState) {
        // Alternates between two values: 5 becomes 3, while 3 or any other value, such as 0,
        // becomes 5.
        mutableLongState.longValue = if (mutableLongState.longValue == 5L) 3L else 5L
    }

    private fun floatValueOf(mutableFloatState: MutableFloatState): Float {
        return mutableFloatState.floatValue
    }

    private fun tempCameraFile(baseCameraFragment: BaseCameraFragment): File {
        // Every call names the same file in the app's private files directory, so each capture
        // reuses and overwrites one path; constructing the File does not create it on disk.
        return File(baseCameraFragment.requireContext().filesDir, "tmp_camera.jpg")
    }

    private fun createNetworkClient(lazyDependencyInit: LazyDependencyInit): CallFactoryNetworkClient {
        // The lazily supplied dependency must be a Call.Factory, or the cast throws
        // ClassCastException.
        val callFactory = lazyDependencyInit.invoke() as Call.Factory
        return CallFactoryNetworkClient(callFactory)
    }

    private fun openNfcSettings(managedActivityResultLauncher: ManagedActivityResultLauncher<Intent, *>) {
        // Launching through the result launcher sends the user's return from NFC settings back to
        // that launcher's callback.
        val intent = Intent("android.settings.NFC_SETTINGS")
        managedActivityResultLauncher.launch(intent)
    }

    private fun retryScan(certificateNfcScanViewModel: CertificateNfcScanViewModel) {
        certificateNfcScanViewModel.retry()
    }

    @Suppress("DEPRECATION")
    private fun readCategory(watchTutorialDetailsFragment: WatchTutorialDetailsFragment): WatchTutorialCategoryUi? {
        // Mirrors readWatch for the CATEGORY argument: no arguments, or a value of another type,
        // gives null.
        val arguments = watchTutorialDetailsFragment.arguments ?: return null
        // The typed Bundle lookup is only available from API 33.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ExtrasReader.getCategory(arguments) as? WatchTutorialCategoryUi
        } else {
            arguments.getParcelable<Parcelable>("CATEGORY") as? WatchTutorialCategoryUi
        }
    }

    private fun trackTryAgainClicked(selraTiaTracker: SelraTiaTracker) {
        // Converts the fixed try-again event to a hit and sends it through the tracker held by
        // SelraTiaTracker.
        val hit = SelraTiaTrackingUiModel.OnTryAgainClickedEvent.toHit()
        selraTiaTracker.tracker.sendHit(hit)
    }

    private fun recommendationCount(selraTiaViewState: SelraTiaViewState): Int {
        // Requires a loaded response: when selraTiaResponse is null, the !! throws
        // NullPointerException.
        return selraTiaViewState.selraTiaResponse!!.recommendations.size
    }

    private fun readHowToGet(watchfacePresentationFragment: WatchfacePresentationFragment): Boolean {
        val arguments = watchfacePresentationFragment.arguments
        // Both a missing bundle and a missing HOW_TO_GET key give false, since getBoolean defaults
        // to false.
        return arguments != null && arguments.getBoolean("HOW_TO_GET")
    }

    private fun showNoOptInCustomization(notificationsPreferencesViewModel: NotificationsPreferencesViewModel) {
        // Asks the view model to show the no-opt-in customization sheet.
        notificationsPreferencesViewModel.showBottomSheet(NotificationsPreferencesBottomSheet.NoOptInCustomization)
        val hiddenSheetValue = SheetValue.Hidden
    }
}
