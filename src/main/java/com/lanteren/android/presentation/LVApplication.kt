/*
 * Bootstraps the app process and then polices which screens may open before startup has finished.
 * Hilt injects the fields; onCreate then sets the static instance, rebinds Koin so API clients can
 * look up the current dispatch, fills static holders in DataModule and AppModule, starts the SDKs,
 * refreshes the security provider and registers two notification channels. Two observers share the
 * startedFromBackground flag: the process lifecycle observer sets it and stops the maintenance
 * service, and the activity callbacks read and clear it. The same class also acts as Coil's image
 * loader factory and WorkManager's configuration provider.
 */
package com.lanteren.android.presentation

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.work.Configuration

import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.Uri
import coil3.network.NetworkFetcher

import com.appsflyer.AppsFlyerLib
import com.batch.android.Batch
import com.batch.android.BatchActionActivity
import com.dynatrace.android.callback.Callback
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.zentalia.core.app.LPDeviceManager
import com.lanteren.android.R
import com.lanteren.android.core.helper.DefaultActivityLifecycleCallbacksAdapter
import com.lanteren.android.data.database.room.LVAppDatabase
import com.lanteren.android.data.di.DataModule
import com.lanteren.android.data.migration.SharedPreferencesMigrationHelper
import com.lanteren.android.domain.provider.buildconfig.BuildConfigProvider
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.repository.AppInitializationStateHolder
import com.lanteren.android.domain.usecase.automatedtest.IsUiTestUseCase
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.android.presentation.di.AppModule
import com.lanteren.android.presentation.inappbanner.InAppBannerSupervisor
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.LVTrunkDeviceManager
import com.lanteren.android.presentation.screen.deeplink.DeepLinkDispatcherActivity
import com.lanteren.android.presentation.screen.forceupdate.ForceUpdateActivity
import com.lanteren.android.presentation.screen.maintenance.CheckMaintenanceStatusService
import com.lanteren.android.presentation.screen.maintenance.MaintenanceActivity
import com.lanteren.android.presentation.screen.options.dispatch.DispatchCountryActivity
import com.lanteren.android.presentation.screen.splash.SplashScreenActivity
import com.lanteren.android.presentation.servicerecovery.RecoveryToolForService
import com.lanteren.android.presentation.utils.RootTool
import com.lanteren.foundation.logger.Logger

import dagger.hilt.android.HiltAndroidApp

import imageloading.ImageNetworkClient

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

@HiltAndroidApp
class LVApplication : Hilt_LVApplication(), CoroutineScope, SingletonImageLoader.Factory,
    AppInitializationStateHolder, Configuration.Provider {

    /**
     * Stays false until markAppInitialized() is called; activities outside the startup allow-list
     * restart the process while it is false.
     */
    private var initialized = false
    /**
     * Sets the flag that onActivityPreCreated checks; nothing here resets it, so it stays true
     * until the process ends.
     */
    override fun markAppInitialized() {
        initialized = true
    }

    @Inject
    internal lateinit var logger: Logger

    @Inject
    internal lateinit var inAppBannerSupervisor: InAppBannerSupervisor

    @Inject
    internal lateinit var trunkDeviceManager: LVTrunkDeviceManager

    @Inject
    internal lateinit var buildConfigProvider: BuildConfigProvider

    @Inject
    lateinit var isUiTestUseCase: IsUiTestUseCase

    @Inject
    internal lateinit var environmentProvider: EnvironmentProvider

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    internal lateinit var getUserInAppDispatchOrNullUseCase: GetUserInAppDispatchOrNullUseCase

    /**
     * Context for the CoroutineScope this class implements: IO threads under a plain Job, so one
     * failing child cancels that Job and all its siblings.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + Job()
    /**
     * Main-thread scope whose SupervisorJob keeps sibling coroutines alive when one fails;
     * onLowMemory cancels its children but leaves the scope usable.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    companion object {
        // Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
        lateinit var instance: LVApplication
            private set

        internal const val tag = "LVApplication"
    }

    /**
     * Coil calls this to build its singleton loader, and every Uri fetched over the network goes
     * through ImageNetworkClient; the lambda hands the same client to each request.
     */
    override fun newImageLoader(context: Context): ImageLoader {
        val networkClient = ImageNetworkClient(this)
        return ImageLoader.Builder(applicationContext)
            .components {
                add(NetworkFetcher.Factory({ networkClient }), Uri::class)
            }
            .build()
    }

    override fun isAppInitialized() = initialized

    /**
     * Starts the launch activity in a cleared task and then exits the process, so all in-memory
     * state, including initialized, begins again from scratch; the !! throws if the package has no
     * launch intent.
     */
    fun restartApp() {
        val intent = (baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)
        )!!
        val mainIntent = Intent.makeRestartActivityTask(intent.component)
        startActivity(mainIntent)
        Runtime.getRuntime().exit(0)

    }

    /**
     * Lets WorkManager create workers through Hilt so they receive injected dependencies; it needs
     * workerFactory, which is only set after injection.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        Callback.p(this)
        super.onCreate()
        // Assigned right after super.onCreate(), where Hilt injects the fields, so code reading
        // instance sees them set.
        instance = this

        // The API clients read the user's dispatch from Koin on each request (their locale
        // interceptor); there is none until the user's dispatch is known.
        stopKoin()
        // As a factory, the use case runs again on every lookup, so a dispatch chosen later is
        // picked up without restarting Koin; the stopKoin above avoids an already-started error if
        // Koin is still running.
        startKoin { modules(module { factory { getUserInAppDispatchOrNullUseCase.getUserInAppDispatchOrNull() } }) }

        // Static hand-off of the Room DAO to DataModule, done before any activity is created.
        DataModule.lightUpProductDao = LVAppDatabase.getInstance(applicationContext).getLightUpProductDao()

        // 100 MB media cache
        val evictor = LeastRecentlyUsedCacheEvictor(104857600L)
        val databaseProvider = StandaloneDatabaseProvider(applicationContext)
        // A factory already stored in AppModule is kept; the evictor and database provider above
        // are created either way but used only when a new one is built.
        if (AppModule.cacheFactory == null) {
            AppModule.cacheFactory = CacheFactory(applicationContext.cacheDir, evictor, databaseProvider)
        }

        // The key comes from environmentProvider, so it follows the environment the build targets.
        Batch.start(environmentProvider.batchApiKey)

        // Runs synchronously on the main thread, before any activity is created.
        SharedPreferencesMigrationHelper.migrateSharedPreferences(applicationContext)

        logger.logSafeD("AppsFlyer", "SDK initialization")
        AppsFlyerLib.getInstance().init(getString(R.string.appsflyer_dev_key), null, this)
        AppsFlyerLib.getInstance().setMinTimeBetweenSessions(20000)
        AppsFlyerLib.getInstance().setDebugLog(true)

        // A failure here never stops startup: a repairable Play services error posts a system
        // notification that leads to the fix, and any other error is only logged.
        this.runCatching {
            ProviderInstaller.installIfNeeded(this)
        }.onFailure { exception: Throwable ->
            if (exception is GooglePlayServicesRepairableException) {

                // Indicates that Google Play services is out of date, disabled, etc.
                // Prompt the user to install/update/enable Google Play services.
                val googleApiAvailability = GoogleApiAvailability.getInstance()
                googleApiAvailability
                    .showErrorNotification(
                        this,
                        ConnectionResult(
                        exception.connectionStatusCode,
                        googleApiAvailability
                            .getErrorResolutionIntent(
                                this,
                                exception.connectionStatusCode,
                                "n"
                            )?.run {
                                // Wraps the resolution intent so that tapping the notification
                                // opens it. FLAG_IMMUTABLE is required on recent Android versions,
                                // and FLAG_UPDATE_CURRENT refreshes an existing intent with
                                // request code 0. With no resolution intent, the ConnectionResult
                                // gets a null PendingIntent.
                                PendingIntent
                                    .getActivity(
                                        this@LVApplication,
                                        0,
                                        this,
                                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                    )
                            }
                        )
                    )
            } else {
                logger.logSafeE(tag, "checkTlsVersion()", exception)
            }
        }

        // Both channels carry the app name and differ only in importance; re-creating an existing
        // channel on each launch keeps the importance the user has set.
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        val name: CharSequence = getString(R.string.app_name)
        val notificationChannelSync =
            NotificationChannel("CHANNEL_SYNC", name, NotificationManager.IMPORTANCE_LOW)
        val notificationChannelPush =
            NotificationChannel("CHANNEL_PUSH", name, NotificationManager.IMPORTANCE_DEFAULT)
        notificationManager?.createNotificationChannel(notificationChannelSync)
        notificationManager?.createNotificationChannel(notificationChannelPush)

        inAppBannerSupervisor.init(this)

        // Shared by both callbacks below. It is set when the process comes to the foreground and
        // cleared by the next resume. On a cold start through SplashScreenActivity, onStart sets
        // it true, the splash resume skips the checks and clears it, and so the next activity sees
        // false.
        var startedFromBackground = false
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                startedFromBackground = true
            }

            // Stops maintenance polling once no activity is visible; onActivityResumed restarts it
            // after a return from background.
            override fun onStop(owner: LifecycleOwner) {
                applicationContext.stopService(
                    Intent(
                        applicationContext,
                        CheckMaintenanceStatusService::class.java
                    )
                )
            }
        })

        registerActivityLifecycleCallbacks(object : DefaultActivityLifecycleCallbacksAdapter() {
            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
                val activityLocalClassName = activity.localClassName
                // Only startup screens, Chucker's screens and Batch's action activity may be
                // created while initialized is false. Any other screen, such as one the system
                // restores after the process was killed, triggers a restart.
                if (!activityLocalClassName.contains("com.chuckerteam.chucker")
                    && activity !is SplashScreenActivity
                    && activity !is DeepLinkDispatcherActivity
                    && activity !is MaintenanceActivity
                    && activity !is DispatchCountryActivity
                    && activity !is ForceUpdateActivity
                    && activity !is BatchActionActivity
                    && !initialized
                ) {
                    logger.logSafeE(
                        tag,
                        "Missing app initialization, $activity can not be started. App will restart."
                    )
                    // restartApp exits the process, so this activity never finishes being created.
                    restartApp()
                }
            }

            override fun onActivityResumed(activity: Activity) {
                // The splash screen skips the maintenance and recovery checks but still clears
                // startedFromBackground below.
                if (activity !is SplashScreenActivity) {
                    if (startedFromBackground)
                        CheckMaintenanceStatusService.restartService(applicationContext, true)
                    
                    // Runs on every non-splash resume and is told whether this resume follows a
                    // return to the foreground.
                    RecoveryToolForService.start(this@LVApplication, startedFromBackground, logger)

                }

                // Warn the user when the device is considered unsecure
                if (CommonUtils.isRooted() || CommonUtils.isEmulator()) {
                    // Checked on every resume, so the dialog can appear again each time an
                    // activity resumes.
                    RootTool.displayUnSecureDialog(activity)
                }

                // Cleared so that only the first resume after onStart counts as a return from
                // background; moving between activities in the foreground sees false.
                startedFromBackground = false
            }
        })
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Cancels only the children of scope's SupervisorJob, so scope can still launch new work;
        // coroutines on this class's own coroutineContext are untouched.
        scope.coroutineContext[Job]?.children?.forEach(Job::cancel)
    }

    /**
     * Cancels a fixed notification id and stops the LP device manager and its observer; the
     * platform calls onTerminate only in emulated processes.
     */
    override fun onTerminate() {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.cancel(5453)
        LPDeviceManager.getInstance().stop()
        LPDeviceManager.getInstance().removeObserver()
        super.onTerminate()
    }
}
