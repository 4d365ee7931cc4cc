/*
 * Tests how DetermineUserInAppDispatchStatusUseCase settles the user's in-app dispatch from the
 * stored id, the fetched dispatch area list and the phone locale. The use case is assembled from
 * five smaller use cases that share one StoredDispatch fake, so saves and clears show up in
 * storedId, and a recording LanguageManager shows which languages get applied. The cases cover a
 * valid stored dispatch, auto-selection from the phone region, no match at all and a failed area
 * fetch.
 */
package com.lanteren.android.domain.usecase.dispatch

import com.lanteren.android.domain.repository.DispatchAreaListRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.repository.PhoneLocaleRepository
import com.lanteren.android.domain.service.localization.LanguageManager
import com.lanteren.android.domain.usecase.dispatch.DetermineUserInAppDispatchStatusUseCase.InAppDispatchStatus
import com.lanteren.foundation.model.domain.model.dispatch.BoLocaleId
import com.lanteren.foundation.model.domain.model.dispatch.DispatchArea
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.findInAppDispatchOrNull
import com.lanteren.foundation.model.domain.model.dispatch.locale.DispatchLocale
import com.lanteren.foundation.model.domain.model.dispatch.locale.ResourceLocale
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageTagBcp47
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class DetermineUserInAppDispatchStatusUseCaseTest {

    /**
     * The only dispatch offered, inside the single Europe area below.
     */
    private val france = InAppDispatch(
        id = InAppDispatch.Id("fr_FR"),
        dispatchLocale = DispatchLocale(LanguageCode.parse("fr")!!, regionCode = RegionCode.FRANCE),
        boLocaleId = BoLocaleId("fr_FR"),
        resourceLocale = ResourceLocale.FRANCE,
        order = 0,
        displayName = "France",
        name = "France",
        isECommerce = true,
        flagUrl = null,
    )
    private val areas = listOf(DispatchArea(id = 1, order = 0, name = "Europe", locationList = listOf(france)))

    /** Keeps the stored dispatch id the way the device storage does. */
    private class StoredDispatch(var storedId: String?) : InAppDispatchRepository {
        override suspend fun overrideUserInAppDispatchId(id: String) = Result.success(Unit).also { storedId = id }
        override suspend fun cleanUserInAppDispatch() = Result.success(Unit).also { storedId = null }
        override suspend fun saveUserInAppDispatch(inAppDispatch: InAppDispatch) =
            Result.success(Unit).also { storedId = inAppDispatch.id.value }
        override fun getDispatch() = error("not used")
        // Resolves the stored id against the given list, so an id missing from the list yields
        // null, the same as an unset id.
        override suspend fun getUserInAppDispatchOrNull(list: List<DispatchArea>) =
            storedId?.let { list.findInAppDispatchOrNull(it) }
    }

    /**
     * The locale and its BCP 47 tag both come from the same tag string, while the region is passed
     * separately and may be null.
     */
    private class Phone(private val tag: String, private val region: String?) : PhoneLocaleRepository {
        override fun getPhoneLocale(): Locale = Locale.forLanguageTag(tag)
        override fun getPhoneLocaleLanguageTagBcp47() = LanguageTagBcp47.parseOrThrow(tag)
        override fun getPhoneRegionCode() = region?.let { RegionCode(it) }
    }

    private val appliedLanguages = mutableListOf<Any?>()
    private val languageManager = object : LanguageManager {
        // Records every locale passed in. JUnit 4 creates a fresh test instance for each test, so
        // the list starts empty in every test.
        override fun applyLanguages(locales: List<*>) {
            appliedLanguages.addAll(locales)
        }
    }

    /**
     * Builds a new use case chain on each call from the given storage fake, phone (en-US with
     * region US by default) and area fetch result, then runs it blocking and returns the status.
     */
    private fun status(
        stored: StoredDispatch,
        phone: Phone = Phone("en-US", "US"),
        areaResult: Result<List<DispatchArea>> = Result.success(areas),
    ): InAppDispatchStatus {
        val areaRepository = object : DispatchAreaListRepository {
            override suspend fun getAndCacheDispatchAreaList() = areaResult
        }
        return runBlocking {
            DetermineUserInAppDispatchStatusUseCase(
                GetDispatchAreaListUseCase(areaRepository),
                FindDispatchForPhoneUseCase(phone),
                FindUserInAppDispatchUseCase(stored),
                SaveUserInAppDispatchUseCase(stored, languageManager),
                ClearUserInAppDispatchUseCase(stored),
            ).run()
        }
    }

    @Test
    fun savedDispatchInTheListIsValidAndItsLanguageApplied() {
        val stored = StoredDispatch("fr_FR")
        // The stored fr_FR is found in the list, so the dispatch is reported valid, and its
        // resource locale's BCP 47 tag is the only language applied.
        assertEquals(InAppDispatchStatus.InAppDispatchValid(france), status(stored))
        assertEquals(listOf(ResourceLocale.FRANCE.toLanguageTagBcp47()), appliedLanguages)
    }

    @Test
    fun withoutSavedDispatchThePhoneLocalePicksOneOrNone() {
        val stored = StoredDispatch(null)
        // With nothing stored, a French phone region selects the France dispatch, and that choice
        // is written to storage.
        assertEquals(InAppDispatchStatus.InAppDispatchAutoSelected(france), status(stored, Phone("fr-FR", "FR")))
        assertEquals("fr_FR", stored.storedId)

        // No dispatch in the list matches a Japanese phone, so the status is NotSet.
        assertEquals(InAppDispatchStatus.InAppDispatchNotSet, status(StoredDispatch(null), Phone("ja-JP", "JP")))
        // A phone locale without a region cannot name a dispatch.
        assertEquals(InAppDispatchStatus.InAppDispatchNotSet, status(StoredDispatch(null), Phone("fr", null)))
    }

    @Test
    fun failedAreaFetchLeavesTheSavedDispatchAlone() {
        val stored = StoredDispatch("fr_FR")
        // The failed fetch becomes FetchDispatchAreaListFailed, and the stored id is neither
        // cleared nor overwritten.
        val result = status(stored, areaResult = Result.failure(IllegalStateException("offline")))
        assertEquals(InAppDispatchStatus.FetchDispatchAreaListFailed, result)
        assertEquals("fr_FR", stored.storedId)
    }
}
