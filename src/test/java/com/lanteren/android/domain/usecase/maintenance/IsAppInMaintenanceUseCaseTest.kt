/*
 * Checks that IsAppInMaintenanceUseCase passes a successful repository answer through unchanged
 * and maps failures. NetworkException.NoNetwork becomes
 * MaintenanceStatusException.NetworkException, and any other failure becomes GenericException;
 * both keep the original message.
 */
package com.lanteren.android.domain.usecase.maintenance

import com.lanteren.android.domain.repository.MaintenanceRepository
import com.lanteren.android.domain.usecase.maintenance.IsAppInMaintenanceUseCase.MaintenanceStatusException
import com.lanteren.foundation.exception.NetworkException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class IsAppInMaintenanceUseCaseTest {

    /**
     * Runs the use case blocking against a repository that returns the given result.
     */
    private fun check(result: Result<Boolean>) = runBlocking {
        IsAppInMaintenanceUseCase(object : MaintenanceRepository {
            override suspend fun isAppInMaintenance() = result
        }).isAppInMaintenance()
    }

    @Test
    fun failuresBecomeNetworkOrGenericMaintenanceErrors() {
        assertEquals(true, check(Result.success(true)).getOrThrow())
        assertEquals(
            MaintenanceStatusException.NetworkException("offline"),
            check(Result.failure(NetworkException.NoNetwork("offline"))).exceptionOrNull(),
        )
        // An exception type outside NetworkException falls to the generic case, and the equality
        // check relies on GenericException comparing by message.
        assertEquals(
            MaintenanceStatusException.GenericException("bad json"),
            check(Result.failure(IllegalStateException("bad json"))).exceptionOrNull(),
        )
    }
}
