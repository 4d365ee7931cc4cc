/*
 * Runs the breach-notice use cases against the real repository and its SharedPreferences data
 * source under Robolectric. It checks that the notice reads as unseen until the mark use case
 * succeeds, and as seen afterwards.
 */
package com.lanteren.android.domain.usecase.securitybreachnotice

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.datasource.securitybreachnotice.SecurityBreachNoticeLocalDataSource
import com.lanteren.android.data.repository.SecurityBreachNoticeRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecurityBreachNoticeUseCasesTest {

    @Test
    fun theNoticeCountsAsSeenOnlyOnceMarked() = runBlocking {
        // A preferences file with its own name. The data source gets it through a lambda that
        // returns this one instance, so reads and writes hit the same file.
        val preferences = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("security_breach_test", Context.MODE_PRIVATE)
        // Every dispatcher is Unconfined, so the data source's dispatcher switches start on
        // runBlocking's own thread and don't hand work to other threads.
        val dispatchers = object : CoroutineDispatchers {
            override val default = Dispatchers.Unconfined
            override val io = Dispatchers.Unconfined
            override val main = Dispatchers.Unconfined
        }
        val repository = SecurityBreachNoticeRepositoryImpl(SecurityBreachNoticeLocalDataSource({ preferences }, dispatchers))
        val hasSeen = HasSeenSecurityBreachNoticeUseCase(repository)

        assertFalse(hasSeen())
        assertTrue(MarkSecurityBreachNoticeAsSeenUseCase(repository).markAsSeen().isSuccess)
        assertTrue(hasSeen())
    }
}
