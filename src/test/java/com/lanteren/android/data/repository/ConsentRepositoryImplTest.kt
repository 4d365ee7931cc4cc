/*
 * Runs ConsentRepositoryImpl on a Robolectric preferences file, with all its dispatchers
 * Unconfined. It checks that saving a consent records a date and that syncConsents resets that
 * date.
 */
package com.lanteren.android.data.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.testing.unused
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.privacy.Consent
import com.lanteren.foundation.model.domain.model.privacy.ConsentValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsentRepositoryImplTest {

    private val repository = ConsentRepositoryImpl(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("consents", Context.MODE_PRIVATE),
        unused<InAppDispatchRepository>(),
        appJson,
        unused<Logger>(),
        object : CoroutineDispatchers {
            override val default = Dispatchers.Unconfined
            override val io = Dispatchers.Unconfined
            override val main = Dispatchers.Unconfined
        },
    )

    @Test
    fun resettingConsentsClearsTheConsentDate() = runBlocking {
        // Saving a consent records a consent date greater than zero.
        repository.saveConsent(Consent.AnalyticsConsent(ConsentValue.GIVEN))
        assertTrue(repository.getConsentDate() > 0L)

        // After the sync, the date is back to 0, and the repository no longer reports that consent
        // is required.
        repository.syncConsents()
        assertEquals(0L, repository.getConsentDate())
        assertFalse(repository.isConsentRequired())
    }
}
