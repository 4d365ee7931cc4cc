/*
 * Tests two repositories against one Robolectric preferences file. StoreModeRepositoryImpl keeps a
 * store-mode start time and an RMS code, and treats store mode as over once 90 minutes have
 * passed. WatchRepositoryImpl builds tutorial categories and FAQ entries from the nested sections
 * of a ConnectedObjectsConfig. Every API dependency is a proxy that returns null, so no network is
 * involved.
 */
package com.lanteren.android.data.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lanteren.android.data.api.bff.catalog.ProductApi
import com.lanteren.android.data.api.bff.catalog.StoreModeCatalogApi
import com.lanteren.android.data.api.bff.publication.StoreModeApi
import com.lanteren.android.data.api.bff.user.SendEmailApi
import com.lanteren.android.data.api.bff.user.StoreModeWelcomeApi
import com.lanteren.android.data.api.connectivity.WatchApi
import com.lanteren.android.data.api.connectivity.WatchApiV2
import com.lanteren.android.data.datasource.connectivity.ConnectedObjectLocalDataSource
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig
import com.lanteren.foundation.model.domain.model.connectivity.sync.Faq
import com.lanteren.foundation.model.domain.model.connectivity.sync.SectionConnectedObject
import com.lanteren.foundation.model.domain.model.connectivity.sync.SectionFaq
import com.lanteren.foundation.model.domain.model.connectivity.sync.SectionHome
import com.lanteren.foundation.model.domain.model.connectivity.sync.SectionTutorials
import com.lanteren.foundation.model.domain.model.connectivity.sync.WatchTutorial
import com.lanteren.foundation.model.domain.model.connectivity.watch.SectionPromise
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreModeAndWatchRepositoryTest {

    /**
     * A proxy for the interface T that returns null from every call.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * One preferences file, used by both repositories.
     */
    private val preferences = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("test", Context.MODE_PRIVATE)

    @Test
    fun storeModeLastsNinetyMinutesAndIsWipedOnceExpired() {
        // The preferences are handed over through a lambda rather than as a direct value.
        val repository = StoreModeRepositoryImpl({ preferences }, fake<StoreModeWelcomeApi>(), fake<StoreModeApi>(), fake<StoreModeCatalogApi>())
        // Empty preferences mean no store mode.
        assertFalse(repository.isStoreMode())

        // A start time of now turns store mode on and makes the RMS code readable.
        repository.setStoreModeTime(System.currentTimeMillis(), "RMS1")
        assertTrue(repository.isStoreMode())
        assertEquals("RMS1", repository.getRmsCode().getOrThrow())

        // Writing a start time 5,400,000 ms (90 minutes) in the past replaces the earlier one, and
        // that session already counts as expired.
        repository.setStoreModeTime(System.currentTimeMillis() - 5_400_000L, "RMS1")
        assertFalse(repository.isStoreMode())
        // Once store mode has expired, asking for the RMS code fails.
        assertTrue(repository.getRmsCode().isFailure)
    }

    @Test
    fun watchTutorialsAndFaqComeFromTheConnectedObjectsConfig() = runBlocking {
        // The local data source and the preferences are real. Every API and the token repository
        // are null-returning proxies.
        val repository = WatchRepositoryImpl(
            fake<Logger>(), fake<WatchApi>(), fake<WatchApiV2>(), fake<SendEmailApi>(), fake<ProductApi>(),
            preferences, ConnectedObjectLocalDataSource(), fake<AuthTokenRepository>(),
        )
        val tutorial = WatchTutorial("T1", "Pairing", "https://video/1.mp4", null)
        // The path is home, then connected object, then promise. The promise holds one tutorial
        // section and two FAQ sections, the second of which has a null list.
        val config = ConnectedObjectsConfig(
            sectionHome = SectionHome(
                SectionConnectedObject(
                    SectionPromise(
                        sectionTutorials = listOf(SectionTutorials(captionText = "Start", icon = "", title = "Basics", items = listOf(tutorial))),
                        sectionFaq = listOf(SectionFaq(listOf(Faq("F1", "Charge?", "Yes"))), SectionFaq(null)),
                    )
                )
            )
        )
        // One category per tutorial section. Its title comes from title, its subtitle from
        // captionText, and its items become its content.
        val category = repository.getWatchTutorialCategoryList(config).single()
        assertEquals("Basics", category.title)
        assertEquals("Start", category.subtitle)
        // The empty icon string becomes a null iconUrl.
        assertNull(category.iconUrl)
        assertEquals(listOf(tutorial), category.content)
        // The FAQ sections are flattened with the null one skipped, which leaves the single Faq
        // and its answer "Yes".
        assertEquals("Yes", repository.getConnectedObjects(config).single().answer)

        // No tutorial section: the list fails rather than being empty
        assertTrue(runCatching { repository.getWatchTutorialCategoryList(ConnectedObjectsConfig()) }.isFailure)
    }
}
