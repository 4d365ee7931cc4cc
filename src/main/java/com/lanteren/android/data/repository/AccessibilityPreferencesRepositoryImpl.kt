/*
 * Stores the user's accessibility toggles as a JSON map in secured SharedPreferences and
 * reconciles them with remote feature flags and the system contrast setting.
 * updateAccessibilityMode reads the stored JSON and falls back to writing and returning all-false
 * defaults when the key is missing, blank or undecodable. Otherwise it turns off each enabled
 * toggle whose feature flag is off, and also turns off enhanced contrast when the system already
 * reports high contrast. Both public read and write paths wrap their work in runCatching and log
 * failures instead of throwing.
 */
package com.lanteren.android.data.repository

import android.app.UiModeManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import androidx.core.content.edit
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant
import com.lanteren.android.domain.provider.feature.FeatureCheckerProvider
import com.lanteren.android.domain.repository.AccessibilityPreferencesRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType
import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType.DISABLE_AUTOPLAY
import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType.ENHANCED_CONTRAST
import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType.SIMPLIFY_NAVIGATION
import com.lanteren.foundation.model.domain.model.sync.Feature
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class AccessibilityPreferencesRepositoryImpl @Inject constructor(
    val logger: Logger,
    @ApplicationContext val context: Context,
    @SharedPreferencesVariant.Secured val sharedPreferences: Lazy<SharedPreferences>,
    private val json: Json,
    private val featureCheckerProvider: FeatureCheckerProvider,
) : AccessibilityPreferencesRepository {

    /**
     * Encodes the enum-to-boolean map as JSON under one key and returns a Result, so a
     * serialization or storage failure is logged, not thrown; edit applies the write
     * asynchronously by default.
     */
    override fun saveAccessibilityPreferences(values: Map<AccessibilityPreferenceType, Boolean>) = runCatching {
        val serializer = MapSerializer(AccessibilityPreferenceType.serializer(), Boolean.serializer())
        val serialized = json.encodeToString(serializer, values)
        sharedPreferences.get().edit { putString(ACCESSIBILITY_PREFERENCES_KEY, serialized) }
    }.onFailure {
        logger.logSafeE(TAG, "Failed to serialize accessibility preferences: ${it.message}")
    }

    override fun isHighContrastEnabled(): Boolean {
        // Any exception while reading settings yields false.
        return runCatching {
            // Reads the system high text contrast toggle; a missing setting counts as 0, meaning
            // off.
            val isEnabled = Settings.Secure.getInt(context.contentResolver, "high_text_contrast_enabled", 0) == 1
            // From Android 14 the UiModeManager contrast level also counts: any level above 0,
            // such as 0.5, means raised contrast, and a missing manager falls back to 1, which
            // also reads as raised.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val uiModeManager = context.getSystemService(UiModeManager::class.java)
                (uiModeManager?.contrast ?: 1f) > 0f || isEnabled
            } else {
                isEnabled
            }
        }.getOrDefault(false)
    }

    /**
     * Returns a Result of the effective toggles; with storedOnly the decoded map is returned as
     * stored, skipping feature flags and the contrast check.
     */
    override fun updateAccessibilityMode(storedOnly: Boolean) = runCatching {
        val serialized: String? = sharedPreferences.get().getString(
            ACCESSIBILITY_PREFERENCES_KEY,
            /* defValue */ null,
        )
        // No value stored yet, so all-false defaults are written and returned.
        if (serialized == null) return@runCatching saveDefaultPreferences()

        val serializer = MapSerializer(AccessibilityPreferenceType.serializer(), Boolean.serializer())
        // A blank or undecodable value becomes null, so the stored value is reset to the defaults,
        // which are returned.
        val storedPreferences: Map<AccessibilityPreferenceType, Boolean>? = runCatching {
            if (serialized.isNotBlank()) {
                json.decodeFromString(serializer, serialized)
            } else {
                null
            }
        }.onFailure { ex ->
            if (ex is CancellationException) {
                throw ex
            }
        }.getOrNull()
        val accessibilityPreferences: Map<AccessibilityPreferenceType, Boolean> =
            storedPreferences ?: return@runCatching saveDefaultPreferences()
        if (storedOnly) {
            // Ignore the remote feature flag, leaving the preferences un-updated/not reset
            return@runCatching accessibilityPreferences
        }

        // Each flag is read once here rather than once per map entry.
        val isAccessibilitySimplifyNavigationEnabled = featureCheckerProvider.areFeaturesEnabled(
            Feature.ACCESSIBILITY_SIMPLIFY_NAVIGATION,
        )
        val isAccessibilityDisableAutoplayEnabled = featureCheckerProvider.areFeaturesEnabled(
            Feature.ACCESSIBILITY_DISABLE_AUTOPLAY,
        )
        val isAccessibilityEnhancedContrastEnabled = featureCheckerProvider.areFeaturesEnabled(
            Feature.ACCESSIBILITY_ENHANCED_CONTRAST,
        )

        // A toggle stays true only if it was stored true and its flag is on; stored false stays
        // false. Example: stored {SIMPLIFY_NAVIGATION=true, DISABLE_AUTOPLAY=false} with both
        // flags on gives {true, false}, and with the navigation flag off gives {false, false}.
        val updatedPreferences = accessibilityPreferences.mapValues { (preference, isPreferenceEnabled) ->
            if (isPreferenceEnabled) {
                // The when has no else branch, so every new AccessibilityPreferenceType value
                // needs a branch here.
                when (preference) {
                    SIMPLIFY_NAVIGATION -> isAccessibilitySimplifyNavigationEnabled
                    DISABLE_AUTOPLAY -> isAccessibilityDisableAutoplayEnabled
                    ENHANCED_CONTRAST -> {
                        // Enhanced contrast is turned off when the system already provides high
                        // contrast, even if its flag is on.
                        isAccessibilityEnhancedContrastEnabled && !isHighContrastEnabled()
                    }
                }
            } else {
                false
            }
        }
        // The adjusted map is returned but not saved, so the stored JSON keeps the user's own
        // choices.
        updatedPreferences
    }.onFailure {
        logger.logSafeE(TAG, "Failed to retrieve accessibility preferences: ${it.message}")
    }

    /**
     * Stores every preference as false and returns them, without checking feature flags.
     */
    private fun saveDefaultPreferences(): Map<AccessibilityPreferenceType, Boolean> {
        val defaultPreferences = mapOf(
            SIMPLIFY_NAVIGATION to false,
            DISABLE_AUTOPLAY to false,
            ENHANCED_CONTRAST to false,
        )
        // A failed write is only logged inside saveAccessibilityPreferences, so the defaults are
        // still returned.
        saveAccessibilityPreferences(defaultPreferences)
        return defaultPreferences
    }

    companion object {
        private const val TAG = "AccessibilityPreferencesRepositoryImpl"
        /**
         * Key holding the JSON-encoded toggle map in the secured preferences.
         */
        private const val ACCESSIBILITY_PREFERENCES_KEY = "accessibility_preferences"
    }
}
