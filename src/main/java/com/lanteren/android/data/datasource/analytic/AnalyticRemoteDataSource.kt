/*
 * Sends a user id to Firebase Analytics on the IO dispatcher, setting both a user property and the
 * analytics user id, and returns any failure as a Result, except coroutine cancellation, which is
 * rethrown.
 */
package com.lanteren.android.data.datasource.analytic

import com.google.firebase.analytics.FirebaseAnalytics
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.extensions.toPropertyValue
import com.lanteren.foundation.model.domain.extensions.truncate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnalyticRemoteDataSource(
	private val logger: Logger,

	private val firebaseAnalytics: FirebaseAnalytics,
) {

	suspend fun upsertUserIdProperty(userId: String?): Result<Unit> = runCatching {
		withContext(Dispatchers.IO) {
			logger.logSafeV(TAG, "Setting user id : $userId")
			// Only the property value is cut to 36 characters; setUserId below receives the full
			// id.
			firebaseAnalytics.setUserProperty("sf_id", userId.truncate(36).toPropertyValue())
			firebaseAnalytics.setUserId(userId)
		}
	}.onFailure {
		if (it is CancellationException) throw it
	}

	private companion object {

		private const val TAG = "AnalyticRemoteDataSource"
	}
}
