/*
 * Keeps the maintenance status check alive. The companion start method sends an intent carrying
 * whether the app is returning from the background. onStartCommand then checks on a background
 * coroutine whether ActivityManager lists CheckMaintenanceStatusService among the running
 * services, and restarts it only when it is missing. The coroutine scope is built on the injected
 * default dispatcher and is cancelled in onDestroy.
 */
package com.lanteren.android.presentation.servicerecovery

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.presentation.screen.maintenance.CheckMaintenanceStatusService
import com.lanteren.foundation.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@AndroidEntryPoint
internal class RecoveryToolForService : Hilt_RecoveryToolForService() {

    @Inject
    internal lateinit var coroutineDispatchers: CoroutineDispatchers

    /**
     * Lazy because coroutineDispatchers is a lateinit injected after construction; building the
     * scope eagerly would read it before injection and throw.
     */
    private val coroutineScope by lazy { CoroutineScope(coroutineDispatchers.default) }

    override fun onBind(intent: Intent?): IBinder? {
        // Binding is not supported, so the service only runs through startService.
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }

    // Restarts the maintenance status check service when it is not already running.
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing extra both give false.
        val isAppComingFromBackground =
            intent?.getBooleanExtra(EXTRA_IS_APP_COMING_FROM_BACKGROUND, false) ?: false
        coroutineScope.launch {
            val context = applicationContext
            // Any failure during the lookup counts as not running, so it leads to a restart rather
            // than a skip.
            val isServiceRunning = runCatching {
                val manager: ActivityManager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                manager.getRunningServices(Int.MAX_VALUE).any {
                    it.service?.className == CheckMaintenanceStatusService::class.java.name
                }
            }.getOrDefault(false)
            if (isServiceRunning.not()) {
                CheckMaintenanceStatusService.restartService(applicationContext, isAppComingFromBackground)
            }
        }
        // START_NOT_STICKY: the system does not recreate this service after killing it; the next
        // start call triggers a new check.
        return START_NOT_STICKY
    }

    companion object {
        private const val EXTRA_IS_APP_COMING_FROM_BACKGROUND = "EXTRA_IS_APP_COMING_FROM_BACKGROUND"

        // Called on every resumed activity: the service checks whether the maintenance check
        // still runs and restarts it when it does not.
        fun start(context: Context, isAppComingFromBackground: Boolean, logger: Logger) {
            // startService can throw, for example when the platform refuses to start a service
            // while the app is in the background; the failure is logged and not rethrown.
            runCatching {
                val intent = Intent(context, RecoveryToolForService::class.java)
                intent.putExtra(EXTRA_IS_APP_COMING_FROM_BACKGROUND, isAppComingFromBackground)
                context.startService(intent)
            }.onFailure {
                logger.logSafeE("RecoveryToolForService", "Failed to start service used for service recovery", it)
            }
        }
    }
}
