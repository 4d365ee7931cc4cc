/*
 * Runs the accessibility preferences repository on Robolectric with real SharedPreferences and a
 * hand-written feature checker, then reads and writes through the get, save and get-all use cases.
 * The tests show three rules. A stored choice reads as on only while its feature is enabled. The
 * stored values themselves are left alone by that feature check. A blank stored string reads as
 * the defaults.
 */
package com.lanteren.android.domain.usecase.account.accessibility

import android.content.Context
import com.lanteren.android.data.repository.AccessibilityPreferencesRepositoryImpl
import com.lanteren.android.domain.provider.feature.FeatureCheckerProvider
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType.DISABLE_AUTOPLAY
import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType.SIMPLIFY_NAVIGATION
import com.lanteren.foundation.model.domain.model.sync.Feature
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccessibilityPreferencesTest {

    @Test
    fun aSavedPreferenceStaysOnOnlyWhileItsFeatureIs() {
        val context = RuntimeEnvironment.getApplication()
        val preferences = context.getSharedPreferences("accessibility", Context.MODE_PRIVATE)
        // This is mutable so the test can switch features off later; the checker reads it on every
        // call.
        val enabledFeatures = mutableSetOf(Feature.ACCESSIBILITY_SIMPLIFY_NAVIGATION)
        val features = object : FeatureCheckerProvider {
            // Returns true only when every requested feature is in enabledFeatures.
            override fun areFeaturesEnabled(vararg features: Feature) = features.all { it in enabledFeatures }
        }
        // The preferences are handed over as a lambda, so the repository uses this same file.
        val repository = AccessibilityPreferencesRepositoryImpl(LegacyLogger, context, { preferences }, Json, features)
        val getValue = GetAccessibilityValueUseCase(repository)

        // First read: every preference is stored as off.
        assertEquals(Result.success(false), getValue.getAccessibilityValue(SIMPLIFY_NAVIGATION))

        SaveAccessibilityPreferencesUseCase(repository)(mapOf(SIMPLIFY_NAVIGATION to true, DISABLE_AUTOPLAY to true))
        assertEquals(Result.success(true), getValue.getAccessibilityValue(SIMPLIFY_NAVIGATION))
        // Autoplay was saved on, but its feature is off.
        assertEquals(Result.success(false), getValue.getAccessibilityValue(DISABLE_AUTOPLAY))
        // The stored choices themselves are kept.
        assertEquals(true, GetAccessibilityPreferencesUseCase(repository)(true).getOrThrow()[DISABLE_AUTOPLAY])

        // With no feature enabled, the stored true for simplify navigation now reads as false.
        enabledFeatures.clear()
        assertEquals(Result.success(false), getValue.getAccessibilityValue(SIMPLIFY_NAVIGATION))
    }

    @Test
    fun aBlankSavedValueFallsBackToTheDefaults() {
        val context = RuntimeEnvironment.getApplication()
        val preferences = context.getSharedPreferences("accessibility", Context.MODE_PRIVATE)
        // commit writes synchronously, so the blank value is already in place before the
        // repository is built.
        preferences.edit().putString("accessibility_preferences", "").commit()
        val features = object : FeatureCheckerProvider {
            // Every feature is on, so a false result can only come from the fallback to defaults.
            override fun areFeaturesEnabled(vararg features: Feature) = true
        }
        val repository = AccessibilityPreferencesRepositoryImpl(LegacyLogger, context, { preferences }, Json, features)

        assertEquals(Result.success(false), GetAccessibilityValueUseCase(repository).getAccessibilityValue(SIMPLIFY_NAVIGATION))
    }
}
