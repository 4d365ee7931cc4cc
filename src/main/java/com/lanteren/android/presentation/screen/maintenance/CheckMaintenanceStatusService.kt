/*
 * Runs a started service that polls the maintenance flag and moves the user between the
 * maintenance screen and the normal app. Each onStartCommand launches one coroutine in a shared
 * supervisor scope. That coroutine stops the service when configs are not cached. Otherwise it
 * waits five minutes unless told to skip, then loops: it fetches the flag with retries and acts on
 * it. The companion's restartService stops any running instance, whose onDestroy cancels the
 * scope, before starting a new one with the skip-delay extra.
 */
package com.lanteren.android.presentation.screen.maintenance

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.lanteren.android.core.coroutine.operator.RetryMechanism
import com.lanteren.android.core.coroutine.operator.retry
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.domain.usecase.config.AreConfigsInCacheUseCase
import com.lanteren.android.domain.usecase.maintenance.IsAppInMaintenanceUseCase
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.extensions.isMaintenanceActivityRunning
import com.lanteren.foundation.logger.LegacyLogger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A background service that periodically checks the maintenance status of the application.
 * On start it stops itself when the configurations are not available in the cache.
 *
 * It performs two main operations in a scheduled loop:
 * 1.  Checks if maintenance is active via [IsAppInMaintenanceUseCase]. If so, it shows the
 *     [MaintenanceActivity] unless it is already running.
 * 2.  If the app is not in maintenance but the maintenance screen is still visible, it triggers
 *     an application restart via [LVApplication.restartApp].
 */
@AndroidEntryPoint
class CheckMaintenanceStatusService : Hilt_CheckMaintenanceStatusService() {
    @Inject lateinit var areConfigsInCacheUseCase: AreConfigsInCacheUseCase
    @Inject lateinit var isAppInMaintenanceUseCase: IsAppInMaintenanceUseCase
    @Inject lateinit var coroutineDispatchers: CoroutineDispatchers
    /**
     * Lazy, so the dispatcher is read only on first use, after injection. SupervisorJob keeps one
     * failing child from cancelling the whole scope.
     */
    private val coroutineScope by lazy { CoroutineScope(SupervisorJob() + coroutineDispatchers.default) }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or an absent extra both keep the initial wait.
        val skipInitialDelay = intent?.getBooleanExtra(EXTRA_SKIP_INITIAL_DELAY, false) ?: false

        coroutineScope.launch {
            // Without cached configs the service stops at once and never polls.
            if (shouldStopService()) {
                stopSelf()
                return@launch
            }

            if (!skipInitialDelay) delay(CHECK_MAINTENANCE_STATUS_INITIAL_DELAY_MS)
            // Leaves quietly when onDestroy cancelled the scope during the wait.
            if (!coroutineScope.isActive) return@launch

            // Up to three attempts, spaced from 15 seconds with exponential backoff. A null result
            // matches neither branch below, so that round does nothing.
            var isMaintenance = retry(
                maxAttemptNumber = MAX_RETRIES,
                delay = CHECK_MAINTENANCE_API_RETRY_DELAY_MS,
                mechanism = retryMechanism
            ) {
                isAppInMaintenanceUseCase.isAppInMaintenance().getOrThrow()
            }

            do {
                when {
                    // runCatching keeps a failed activity launch from ending the polling loop.
                    isMaintenance == true -> runCatching {
                        if (!applicationContext.isMaintenanceActivityRunning()) {
                            val intent = Intent(applicationContext, MaintenanceActivity::class.java)
                            // NEW_TASK is needed to start an activity from the application
                            // context. CLEAR_TASK drops the existing task so only the maintenance
                            // screen remains.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            applicationContext.startActivity(intent)
                        }
                    }
                    // Maintenance has ended while its screen is still shown, so the app restarts
                    // to leave it.
                    isMaintenance == false -> if (applicationContext.isMaintenanceActivityRunning()) {
                        runCatching { (this@CheckMaintenanceStatusService.applicationContext as LVApplication).restartApp() }
                    }
                }

                // The same 300000 ms, five minutes, also serves as the period between checks.
                delay(CHECK_MAINTENANCE_STATUS_INITIAL_DELAY_MS)
                if (!coroutineScope.isActive) break

                isMaintenance = retry(
                    maxAttemptNumber = MAX_RETRIES,
                    delay = CHECK_MAINTENANCE_API_RETRY_DELAY_MS,
                    mechanism = retryMechanism
                ) {
                    isAppInMaintenanceUseCase.isAppInMaintenance().getOrThrow()
                }
            } while (true)
        }
        // The system will not recreate the service after killing it; it runs again only when
        // started again.
        return START_NOT_STICKY
    }

    private suspend fun shouldStopService() = !areConfigsInCacheUseCase.run()

    companion object {
        private const val MAX_RETRIES = 3
        private const val CHECK_MAINTENANCE_API_RETRY_DELAY_MS = 15_000L
        private const val CHECK_MAINTENANCE_STATUS_INITIAL_DELAY_MS = 300_000L
        private val retryMechanism = RetryMechanism.EXPONENTIAL_BACKOFF
        private const val EXTRA_SKIP_INITIAL_DELAY = "EXTRA_SKIP_INITIAL_DELAY"

        // Stopping first cancels any running loop, so passing true gives an immediate check.
        // Failures are logged rather than thrown.
        fun restartService(context: Context, skipInitialDelay: Boolean) {
            runCatching {
                context.stopService(Intent(context, CheckMaintenanceStatusService::class.java))
                val newIntent = Intent(context, CheckMaintenanceStatusService::class.java)
                newIntent.putExtra(EXTRA_SKIP_INITIAL_DELAY, skipInitialDelay)
                context.startService(newIntent)
            }.onFailure {
                LegacyLogger.logSafeE(
                    "CheckMaintenanceStatusService",
                    "Failed to start service used for maintenance check", it
                )
            }
        }
    }
}
