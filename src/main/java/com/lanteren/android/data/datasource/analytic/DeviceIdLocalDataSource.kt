package com.lanteren.android.data.datasource.analytic

import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant
import dagger.Lazy
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

/**
 * Manages a persistent per-install UUID used as a device identifier, stored in
 * the secured shared preferences.
 *
 * The value is created once on first access and then reused for the lifetime of
 * the installation.
 */
@Singleton
class DeviceIdLocalDataSource @Inject constructor(
	@SharedPreferencesVariant.Secured
	private val sharedPreferences: Lazy<SharedPreferences>,

	private val schedulersProvider: CoroutineDispatchers,
) {

	/**
	 * Returns the persistent device UUID, creating and storing it on first
	 * call.
	 */
	suspend fun getOrCreate(): String = withContext(schedulersProvider.io) {
		synchronized(this@DeviceIdLocalDataSource) {
			// Read the persisted value, if present.
			val existing = sharedPreferences.get().getString(K_DEVICE_ID, null)
			// An empty stored string is still treated as present and returned.
			if (existing != null) return@withContext existing
			// Not stored yet – generate a fresh UUID and persist it.
			val newDeviceId = UUID.randomUUID().toString()
			// Writes synchronously with commit so the id is on disk before being returned; the
			// lock makes concurrent first calls share a single UUID.
			sharedPreferences.get().edit(commit = true) { putString(K_DEVICE_ID, newDeviceId) }
			newDeviceId
		}
	}

	private companion object {

		/**
		 * Changing this key would orphan existing ids and give every install a new one.
		 */
		private const val K_DEVICE_ID = "lvapp_device_id"
	}
}
