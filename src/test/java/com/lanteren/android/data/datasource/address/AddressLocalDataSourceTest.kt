/*
 * Loads the bundled country list through AddressLocalDataSource, using the Robolectric application
 * and the app's JSON, and checks the sort order and one dialing prefix.
 */
package com.lanteren.android.data.datasource.address

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lanteren.android.core.platform.serialization.appJson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddressLocalDataSourceTest {

    @Test
    fun bundledCountriesAreSortedIgnoringDiacritics() {
        val countries = AddressLocalDataSource(ApplicationProvider.getApplicationContext<Application>(), appJson)
            .getCountryListFromLocale()
            .getOrThrow()

        // The expected order is by country name with accents ignored, not by code. That is why GB
        // sorts after JP and AX comes first.
        assertEquals(listOf("AX", "FR", "IT", "JP", "GB", "US"), countries.map { it.regionCodeIso31661Alpha2 })
        // The first entry, AX, must carry the prefix +358.
        assertEquals("+358", countries.first().prefix)
    }
}
