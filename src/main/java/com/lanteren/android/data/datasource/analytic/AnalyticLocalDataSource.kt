package com.lanteren.android.data.datasource.analytic

import com.lanteren.foundation.model.domain.extensions.toIdentifierOrNull
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnalyticLocalDataSource {

	// Prefers the hashed user id and falls back to the plain one; blank values
	// count as missing.
	suspend fun getUserIdProperty(userIdHash: String?, userId: String?): Result<String?> =
		runCatching {
			withContext(Dispatchers.IO) {
				val activeUserId = userIdHash.takeUnless { it.isNullOrBlank() }
					?: userId.takeUnless { it.isNullOrBlank() }

				// Blank ids were filtered above; an id that yields no identifier gives a null
				// property. Lowercasing uses a fixed locale so the result does not vary with
				// device language.
				activeUserId?.toIdentifierOrNull()?.lowercase(Locale.ENGLISH)
			}
		}.onFailure {
			if (it is CancellationException) throw it
		}

	private companion object
}
