package com.lanteren.android.data.repository

import com.lanteren.android.data.datasource.avatar.AvatarLocalDataSource
import com.lanteren.android.data.datasource.connectivity.ConnectedObjectLocalDataSource
import com.lanteren.android.data.datasource.consents.UserConsentsLocalDataSource
import com.lanteren.android.data.datasource.orders.OrdersLocalDataSource
import com.lanteren.android.data.datasource.profile.ProfileLocalDataSource
import com.lanteren.android.data.datasource.repair.RepairLocalDataSource
import com.lanteren.android.data.datasource.wishlist.WishlistLocalDataSource
import com.lanteren.android.domain.repository.LocalCacheRepository
import com.lanteren.android.domain.repository.UserPreferencesRepository
import com.lanteren.foundation.logger.Logger
import java.util.concurrent.CancellationException
import javax.inject.Inject

/**
 * Clears every local store that holds user data, in one pass, so no per-user state survives a
 * reset.
 */
class LocalCacheRepositoryImpl @Inject constructor(
    private val logger: Logger,
    private val ordersLocalDataSource: OrdersLocalDataSource,
    private val wishlistLocalDataSource: WishlistLocalDataSource,
    private val profileLocalDataSource: ProfileLocalDataSource,
    private val userConsentsLocalDataSource: UserConsentsLocalDataSource,
    private val connectedObjectLocalDataSource: ConnectedObjectLocalDataSource,
    private val repairLocalDataSource: RepairLocalDataSource,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val avatarLocalDataSource: AvatarLocalDataSource,
) : LocalCacheRepository {
    /**
     * Returns a failure when any store could not be cleared, after every store has been tried.
     */
    override suspend fun clearLocalCache(): Result<Unit> = runCatching { clearAllCache() }

    suspend fun clearAllCache() {
        logger.logSafeV("LocalCacheRepositoryImpl", "Clearing all cache")
        // Each clear runs on its own, so one that throws does not skip the others; the first
        // failure is rethrown once every store has been tried.
        var failure: Throwable? = null
        listOf<suspend () -> Unit>(
            { ordersLocalDataSource.removeAllOrders() },
            { wishlistLocalDataSource.clear() },
            { userPreferencesRepository.clearPreferences() },
            { connectedObjectLocalDataSource.removeAllConnectedObjects() },
            { repairLocalDataSource.clearUserRepairs() },
            { profileLocalDataSource.clearProfile() },
            { userConsentsLocalDataSource.clearUserConsent() },
            { avatarLocalDataSource.clearAvatar() },
        ).forEach { clear ->
            runCatching { clear() }.onFailure { exception ->
                // Other failures are kept for later, but coroutine cancellation must propagate
                if (exception is CancellationException) {
                    throw exception
                }
                if (failure == null) failure = exception
            }
        }
        failure?.let { throw it }
    }
}
