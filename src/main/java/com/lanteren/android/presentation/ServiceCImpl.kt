/*
 * Fills the injectable fields of two services from the singleton component. Each override forwards
 * to a private helper. CheckMaintenanceStatusService gets a use-case tree assembled here around
 * singleton repositories, while RecoveryToolForService gets only the coroutine dispatchers.
 */
package com.lanteren.android.presentation

import com.lanteren.android.domain.usecase.config.AreConfigsInCacheUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedConfigsVersionUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import com.lanteren.android.domain.usecase.maintenance.IsAppInMaintenanceUseCase
import com.lanteren.android.presentation.screen.maintenance.CheckMaintenanceStatusService
import com.lanteren.android.presentation.servicerecovery.RecoveryToolForService

/** Встраивает зависимости в сервисы. */
internal class ServiceCImpl(
    val singletonCImpl: DaggerLVApplication_HiltComponents_SingletonC.SingletonCImpl
) : LVApplication_HiltComponents.ServiceC() {
    /**
     * Like the other override, this one ignores the instance the helper returns.
     */
    override fun inject(checkMaintenanceStatusService: CheckMaintenanceStatusService) {
        injectCheckMaintenanceStatusService(checkMaintenanceStatusService)
    }

    override fun injectRecoveryToolForService(recoveryToolForService: RecoveryToolForService) {
        injectRecoveryToolForService2(recoveryToolForService)
    }

    private fun injectCheckMaintenanceStatusService(instance: CheckMaintenanceStatusService): CheckMaintenanceStatusService {
        // A new AreConfigsInCacheUseCase is built on each injection from three positional parts.
        // Two are constructed here around repositories from singleton providers, and the middle
        // one comes from the singleton's factory method.
        instance.areConfigsInCacheUseCase = AreConfigsInCacheUseCase(
            RequireCachedConfigsVersionUseCase(
              singletonCImpl.bindConfigsVersionRepositoryProvider.get()),
            singletonCImpl.createRequireCachedAppConfigUseCase(),
            RequireCachedConnectedObjectsConfigUseCase(
              singletonCImpl.bindConnectedObjectsConfigRepositoryProvider.get())
          )
        // The maintenance use case wraps the singleton maintenance repository and is likewise new
        // per injection.
        instance.isAppInMaintenanceUseCase = IsAppInMaintenanceUseCase(singletonCImpl.bindMaintenanceRepositoryProvider.get())
        instance.coroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
        return instance
    }

    private fun injectRecoveryToolForService2(instance: RecoveryToolForService): RecoveryToolForService {
        instance.coroutineDispatchers = singletonCImpl.coroutineDispatchersProvider.get()
        return instance
    }
}
