/*
 * Loads the shipped form files through FormRepositoryImpl, its file data source and a JSON file
 * reader, then checks which dispatch identifier is chosen and the field order of the sign-in form.
 * BestFormDispatchIdUseCase picks from the identifier list the repository reads, and
 * GetAuthenticationFormUseCase loads the form for the chosen identifier.
 */
package com.lanteren.android.domain.usecase.forms

import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.core.infrastructure.data.forms.datasource.FormSystemDataSource
import com.lanteren.core.infrastructure.data.forms.reader.FileReader
import com.lanteren.core.infrastructure.data.forms.reader.FormFilePathProvider
import com.lanteren.core.infrastructure.data.forms.repository.FormRepositoryImpl
import com.lanteren.foundation.model.domain.model.dispatch.BoLocaleId
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.locale.DispatchLocale
import com.lanteren.foundation.model.domain.model.dispatch.locale.ResourceLocale
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import com.lanteren.foundation.model.domain.model.forms.FormField
import com.lanteren.foundation.model.domain.model.forms.FormSectionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The form files the app ships under GeneratedAppSchemes/: the identifier list and fr_FR's sign-in form. */
class FormLoadTest {

    /**
     * Dispatchers.Unconfined runs the reader's work in the calling coroutine, so runBlocking needs
     * no extra thread.
     */
    private val repository = FormRepositoryImpl(
        FormSystemDataSource(FormFilePathProvider(), FileReader(appJson, Dispatchers.Unconfined))
    )
    private val bestId = BestFormDispatchIdUseCase(GetDispatchIdentifierListForFormUseCase(repository))

    /**
     * Builds a dispatch whose id and back-office locale are "<language>_<region>"; the resource
     * locale is French for "fr" and English otherwise.
     */
    private fun dispatch(language: String, region: RegionCode) = InAppDispatch(
        id = InAppDispatch.Id("${language}_${region.iso31661Alpha2}"),
        dispatchLocale = DispatchLocale(LanguageCode.parse(language)!!, regionCode = region),
        boLocaleId = BoLocaleId("${language}_${region.iso31661Alpha2}"),
        resourceLocale = if (language == "fr") ResourceLocale.FRANCE else ResourceLocale.ENGLISH,
        order = 0,
        displayName = region.iso31661Alpha2,
        name = region.iso31661Alpha2,
        isECommerce = true,
        flagUrl = null,
    )

    @Test
    fun signInFormLoadsTheFieldsOfTheBestDispatchInTheirOrder() = runBlocking {
        // No address region is passed, and getOrThrow fails the test if the form cannot be loaded.
        val form = GetAuthenticationFormUseCase(bestId, repository).run(dispatch("fr", RegionCode.FRANCE)).getOrThrow()

        // The cast assumes every entry is a FormField; the sign-in form holds email then password.
        assertEquals(listOf(FormSectionType.EMAIL, FormSectionType.PASSWORD), form.fieldList.map { (it as FormField).sectionType })
    }

    @Test
    fun bestDispatchIdPrefersRegionAndLanguageThenLanguageAlone() = runBlocking {
        // Returns the chosen identifier's underscore language tag, still wrapped in a Result.
        suspend fun id(language: String, region: String, address: String? = null) =
            bestId.run(dispatch(language, RegionCode(region)), address).map { it.languageTagWithUnderscore.value }

        assertEquals("fr_FR", id("fr", "FR").getOrThrow())
        // No Belgian identifier: the French one.
        assertEquals("fr_FR", id("fr", "BE").getOrThrow())
        // An address region picks among that region's identifiers only.
        assertEquals("en_US", id("fr", "FR", address = "US").getOrThrow())
        // When the address region has no identifier the result is a failure, and the language-only
        // fallback used for Belgium does not apply.
        assertTrue(id("fr", "FR", address = "JP").isFailure)
    }
}
