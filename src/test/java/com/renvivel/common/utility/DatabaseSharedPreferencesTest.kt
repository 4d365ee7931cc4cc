package com.renvivel.common.utility

import androidx.test.core.app.ApplicationProvider
import com.renvivel.common.PfCommons
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseSharedPreferencesTest {
    @Test
    fun storesKeepTheirValuesInTheDatabase() {
        PfCommons.setApplicationContext(ApplicationProvider.getApplicationContext())
        val store = DatabaseSharedPreferences.create("SkuHandlerTest")
        assertSame(store, DatabaseSharedPreferences.getSharedPreferences("SkuHandlerTest"))
        val changed = mutableListOf<String>()
        store.registerOnSharedPreferenceChangeListener { _, key -> changed.add(key) }
        store.edit().putString("guid", "g1").putInt("count", 3).putLong("modified", 42L)
            .putFloat("ratio", 0.5f).putBoolean("synced", true).putStringSet("ids", setOf("a", "b")).commit()
        DatabaseSharedPreferences.create("OtherStore").edit().putString("guid", "other").commit()

        val reread = DatabaseSharedPreferences("SkuHandlerTest")
        assertEquals("g1", reread.getString("guid", null))
        assertEquals(3, reread.getInt("count", 0))
        assertEquals(42L, reread.getLong("modified", 0L))
        assertEquals(0.5f, reread.getFloat("ratio", 0f), 0f)
        assertEquals(setOf("a", "b"), reread.getStringSet("ids", null))
        assertEquals(6, changed.size)

        store.edit().remove("guid").commit()
        assertFalse(DatabaseSharedPreferences("SkuHandlerTest").contains("guid"))
        store.edit().clear().commit()
        assertEquals(0, DatabaseSharedPreferences("SkuHandlerTest").all.size)
        assertEquals("other", DatabaseSharedPreferences("OtherStore").getString("guid", null))
    }
}
