/*
 * Wraps one of many small, unrelated actions as a no-argument function, chosen by an integer kind
 * and run against a single target object. Each call to invoke casts the target to the type its
 * branch expects, so the kind and target must be paired at construction; a mismatch fails with a
 * cast error at call time. Branches either return a value, such as a cache, a scope, a form
 * snapshot or a parsed argument, or run a side effect and return Unit. No state is kept between
 * calls, so each invoke builds any result again.
 */
package app.lambdas

import android.app.ActivityManager
import android.app.job.JobScheduler
import android.content.Context
import android.os.Build
import android.view.WindowManager
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.savedStateHandlesVM
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.background.systemjob.wmJobScheduler
import androidx.work.impl.utils.EnqueueRunnable
import androidx.work.impl.utils.PreferenceUtils
import androidx.work.impl.utils.checkContentUriTriggerWorkerLimits
import coil3.ImageLoader
import coil3.memory.MemoryCache
import com.telberia.device.enums.LightupDeviceType
import com.lanteren.android.data.datasource.config.AppConfigLocalDataSource
import com.lanteren.android.daltetia.ui.theme.atoms.DropdownState
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.presentation.CacheFactory
import com.lanteren.android.presentation.databinding.ItemPresetLightUpBinding
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.account.addresseditor.AddressEditorViewModelImpl
import com.lanteren.android.presentation.screen.account.inbox.InboxActivity
import com.lanteren.android.presentation.screen.account.inbox.models.InboxTrackingUIModel
import com.lanteren.android.presentation.screen.account.lvpass.LVPassActivity
import com.lanteren.android.presentation.screen.authentication.common.validation.EmailValidationRules
import com.lanteren.android.presentation.screen.authentication.forgetpassword.ForgetPasswordViewModelImpl
import com.lanteren.android.presentation.screen.base.BaseActivity
import com.lanteren.android.presentation.screen.certificates.CertificateActivity
import com.lanteren.android.presentation.screen.certificates.CertificateViewModel
import com.lanteren.android.presentation.screen.certificates.diamonds.transfer.CertificateTransferViewModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.faqcategory.FaqCategoriesActivity
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpActivity
import com.lanteren.android.presentation.screen.connectivity.lightup.common.detail.PowerManagementBottomSheet
import com.lanteren.android.presentation.screen.connectivity.tutorial.TutorialFragment
import com.lanteren.android.presentation.screen.connectivity.tutorial.TutorialType
import com.lanteren.android.presentation.screen.deeplink.DeepLinkDispatcherActivity
import com.lanteren.android.presentation.screen.maintenance.CheckMaintenanceStatusService
import com.lanteren.android.presentation.screen.repairs.detail.RepairDetailBffFragment
import com.lanteren.android.presentation.screen.repairs.detail.RepairDetailsFragment
import com.lanteren.android.presentation.screen.repairs.models.CareServiceUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceShortUiModel
import com.lanteren.android.presentation.servicerecovery.RecoveryToolForService
import com.lanteren.android.presentation.view.LoadingDialog
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategoryType
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the target and the branch selector unchanged for the object's lifetime; any kind from 0 to
 * 28 picks a specific branch, and every other value, negatives included, falls to the last branch.
 */
class SwitchFunction0(val target: Any?, val kind: Int) : Function0<Any?> {
    /**
     * Runs the selected branch on every call; results such as the memory cache, coroutine scopes
     * or the loading dialog are newly built each time rather than reused.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 ->
                // The loader builder keeps its context private, so the branch takes that context.
                return with(target as Context) {
                    // Low-RAM devices give a smaller share of memory to the cache.
                    var percent = 0.2
                    // A failed or missing ActivityManager lookup is swallowed, leaving the 20%
                    // share; for example, a low-RAM device gets a 15% cache while all others keep
                    // 20%.
                    try {
                        if (ContextCompat.getSystemService(this, ActivityManager::class.java)!!.isLowRamDevice) {
                            percent = 0.15
                        }
                    } catch (e: Exception) {
                    }
                    return@with MemoryCache.Builder()
                        .maxSizePercent(this, percent = percent)
                        .build()
                }

            1 ->
                (target as AppConfigLocalDataSource).getAppConfigOrNull()

            2 ->
                return with(target as EmailValidationRules) {
                        // Picks the message in priority order: a non-blank custom message first,
                        // then the generic email error when the flag is set, and otherwise Empty.
                        // A message of only spaces counts as absent, so with emailError true it
                        // yields the resource id.
                        val message = errorMessage?.takeIf { it.isNotBlank() }
                        if (message != null) {
                            StringResourceUiModel.Text(message)
                        } else if (emailError) {
                            StringResourceUiModel.ResId(CoreR.string.mylv_native_register_email_error_message)
                        } else {
                            StringResourceUiModel.Empty
                        }
                    }

            3 ->
                return CoroutineScope((target as RecoveryToolForService).coroutineDispatchers.default)

            4 ->
                return (target as ViewModelStoreOwner).savedStateHandlesVM

            5 ->
                with(target as WorkContinuationImpl) {
                    // The cycle check runs before any database access, so a cyclic continuation
                    // stores nothing.
                    if (hasCycles()) {
                        throw IllegalStateException("WorkContinuation has cycles ($this)")
                    }
                    val workDatabase = workManagerImpl.workDatabase
                    // addToDatabase runs the limit check and the enqueue in one transaction: if
                    // either throws, it rolls back, so no partial work is stored.
                    val needsScheduling: Boolean = EnqueueRunnable.addToDatabase(this)
                    // Scheduling is triggered only when addToDatabase reports that new work needs
                    // it; otherwise the schedulers are not called.
                    if (needsScheduling) {
                        val manager = workManagerImpl
                        Schedulers.schedule(manager.configuration, manager.workDatabase, manager.schedulers)
                    }
                }

            6 ->
                return (target as PreferenceUtils).lastCancelAllTimeMillis

            7 ->
                return with(target as WorkManagerImpl) {
                        // Cancelling, resetting and rescheduling must run in this order, so that
                        // old jobs are gone before work marked as not scheduled is handed to the
                        // schedulers again.
                        val context = applicationContext

                        // From API 34 the work jobs use a dedicated job scheduler namespace, which
                        // is cleared first; the default scheduler is then cleared for jobs placed
                        // there.
                        SystemJobScheduler.cancelAllInAllNamespaces(context)
                        // Reset the scheduled state of all work specs
                        workDatabase.workSpecDao().resetScheduledState()

                        // Schedule eligible work again
                        Schedulers.schedule(configuration, workDatabase, schedulers)
                    }

            8 ->
                return with(target as ForgetPasswordViewModelImpl) {
                        // Returns the form's current value as a snapshot; later edits to the form
                        // are not reflected in it.
                        formSupervisor.form.value
                    }

            9 -> {
                // Only lazy grids and lazy lists are checked; any other ScrollableState yields
                // false.
                val state = target as ScrollableState
                return (state as? LazyGridState)?.let {
                        val lastVisibleItem = it.layoutInfo.visibleItemsInfo.lastOrNull()
                        // True only when the last visible index is the final item, e.g. 10 items
                        // with index 9 visible. With no items the last visible entry is null, null
                        // never equals -1, so the result is false.
                        lastVisibleItem?.index == it.layoutInfo.totalItemsCount - 1
                    } ?: (state as? LazyListState)?.let {
                        val lastVisibleItem = it.layoutInfo.visibleItemsInfo.lastOrNull()
                        lastVisibleItem?.index == it.layoutInfo.totalItemsCount - 1
                    } ?: false
            }

            10 ->
                return with((target as RepairDetailBffFragment).requireArguments()) {
                        // From API 33 the typed getter is used; on older versions the untyped
                        // value is safe-cast, so a value of another type gives null instead of
                        // throwing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            getParcelable("CARE_SERVICE", CareServiceShortUiModel::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            getParcelable<android.os.Parcelable>("CARE_SERVICE") as? CareServiceShortUiModel
                        }
                    }

            11 ->
                return with((target as RepairDetailsFragment).requireArguments()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            getParcelable("CARE_SERVICE", CareServiceUiModel::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            getParcelable<android.os.Parcelable>("CARE_SERVICE") as? CareServiceUiModel
                        }
                    }

            12 ->
                return (target as TutorialFragment).arguments?.let {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getSerializable("TUTORIAL_TYPE", TutorialType::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            it.getSerializable("TUTORIAL_TYPE") as? TutorialType
                        }
                    } ?: TutorialType.EARPHONE

            13 ->
                (target as ImmutableList<*>).size

            14 ->
                with(target as DropdownState) {
                    // Closes the dropdown by reporting a collapsed state through its change
                    // callback.
                    onExpandedChange(false)
                }

            15 ->
                return CacheFactory.createCacheDataSourceFactory(target as CacheFactory)

            16 ->
                (target as EnvironmentProvider).environmentScheme

            17 ->
                return with(target as AddressEditorViewModelImpl) {
                        // Returns a snapshot of the address form's current value, like the
                        // forgot-password branch does for its form.
                        addressFormSupervisor.form.value
                    }

            18 ->
                // Try again: track the click, then retry
                with(target as InboxActivity) {
                        InboxActivity.viewModelOf(this).trackNotificationEvent(InboxTrackingUIModel.TryAgainClicked)
                        InboxActivity.viewModelOf(this).onRetry()
                    }

            19 ->
                with(target as LVPassActivity) {
                        // Setting the override to NONE hands brightness back to the system
                        // setting, and the params are assigned back to the window because edits to
                        // them are applied only on that assignment; this must happen before
                        // finishing.
                        window.attributes.apply {
                            screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                            window.attributes = this
                        }
                        finish()
                    }

            20 ->
                LoadingDialog(target as BaseActivity)

            21 ->
                with(target as CertificateActivity) {
                        // The chat is detached only when a chat session exists (a front config).
                        chatLifecycleObserver.onDestroy(this)
                    }

            22 ->
                (target as CertificateTransferViewModel).track(CertificateTrackingUiModel.CertificateTransferConfirmationScreen)

            23 ->
                with(target as CertificateViewModel) {
                        // Reports the NFC unlock screen through the view model's tracking hook.
                        openTracking(
                            CertificateTrackingUiModel.CertificateUnlockNfcScreen
                        )
                    }

            24 ->
                return (target as FaqCategoriesActivity).intent?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializableExtra("FAQ_CATEGORY_TYPE", FaqCategoryType::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getSerializableExtra("FAQ_CATEGORY_TYPE") as? FaqCategoryType
                    }
                } ?: FaqCategoryType.EARPHONES

            25 ->
                return (target as LightUpActivity).intent?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializableExtra("LIGHT_UP_DEVICE_TYPE", LightupDeviceType::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getSerializableExtra("LIGHT_UP_DEVICE_TYPE") as? LightupDeviceType
                    }
                } ?: LightupDeviceType.KEEPALL

            26 ->
                (target as ItemPresetLightUpBinding).root.isSelected

            27 ->
                with(target as PowerManagementBottomSheet) {
                    arguments?.let {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getSerializable("LIGHT_UP_SELECTED_MODE", LVLightUpPowerMode::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            it.getSerializable("LIGHT_UP_SELECTED_MODE") as? LVLightUpPowerMode
                        }
                    }
                } as LVLightUpPowerMode

            28 ->
                return with(target as DeepLinkDispatcherActivity) {
                        // The log is written before finishing, so it is recorded even though the
                        // activity closes right after.
                        logger.logSafeD("DeepLinkDispatcherActivity", "Deep link routing completed, finishing...")
                        finish()
                    }

            else -> CoroutineScope((target as CheckMaintenanceStatusService).coroutineDispatchers.default)
        }
    }
}
