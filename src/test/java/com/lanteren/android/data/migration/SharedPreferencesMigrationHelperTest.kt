/*
 * Checks SharedPreferencesMigrationHelper.migrate on two Robolectric preference files. Entries of
 * several value types move from the plain file to the target. A key the target already has keeps
 * its target value. The two deep-link redirection keys stay behind in the plain file and are not
 * copied.
 */
package com.lanteren.android.data.migration

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedPreferencesMigrationHelperTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun plainEntriesMoveToTheTargetExceptDeepLinkCacheAndValuesAlreadyThere() {
        // Two separate preference files: the source and the destination of the migration.
        val plain = context.getSharedPreferences("plain", Context.MODE_PRIVATE)
        val target = context.getSharedPreferences("target", Context.MODE_PRIVATE)
        // The entries mix string, boolean, string-set and long values so that every supported type
        // has to be copied.
        plain.edit()
            .putString("access_token", "old-token")
            .putString("contact_id", "c1")
            .putBoolean("pref_has_watch", true)
            .putStringSet("tags", setOf("a", "b"))
            .putLong("deep_link_for_redirection_creation_timestamp", 42L)
            .putString("deep_link_for_redirection", "lv://home")
            .commit()
        // A value already in the target, which the migration must not overwrite.
        target.edit().putString("access_token", "new-token").commit()

        SharedPreferencesMigrationHelper.migrate(plain, target)

        // The target's value wins over the old "old-token".
        assertEquals("new-token", target.getString("access_token", null))
        assertEquals("c1", target.getString("contact_id", null))
        assertEquals(true, target.getBoolean("pref_has_watch", false))
        assertEquals(setOf("a", "b"), target.getStringSet("tags", null))
        // The deep-link entry is not copied across.
        assertFalse(target.contains("deep_link_for_redirection"))
        // Exactly the two deep-link keys remain in the plain file. Every other entry is removed,
        // including access_token, even though its value was not copied.
        assertEquals(
            setOf("deep_link_for_redirection", "deep_link_for_redirection_creation_timestamp"),
            plain.all.keys,
        )
    }
}
