/*
 * Tests how a feature's on/off status is decided, and how IsFeatureAvailableUseCase adds
 * onboarding and build-flavour rules on top, using shared fakes from the domain test package.
 * determineFeatureStatus answers from an A/B test result when there is one and otherwise falls
 * back to the flags of the cached app config. featureAvailability wraps that status with user
 * preferences and a build config.
 */
package com.lanteren.android.domain.usecase.config

import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeUserPreferences
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.determineFeatureStatus
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.provider.buildconfig.BuildConfigProvider
import com.lanteren.foundation.model.domain.model.config.FeaturesConfig
import com.lanteren.foundation.model.domain.model.sync.Feature
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FeatureAvailabilityTest {

    @Test
    fun abTestAnswerWinsAndCachedFlagsAreTheFallback() = runBlocking {
        val flags = FeaturesConfig(isTwistEnabled = true)
        val abOn = FakeAppConfigs(appConfigWith(flags), Result.success(true))
        // The A/B answer of true turns KEEP_ALL on even though only the twist flag is set in the
        // cached config, and exactly one query is recorded: "FR " followed by the feature key.
        assertTrue(determineFeatureStatus(abOn).run(Feature.KEEP_ALL))
        assertEquals(listOf("FR ${Feature.KEEP_ALL.key}"), abOn.asked)

        // A false A/B answer turns TWIST off even though its cached flag is true, so the A/B
        // answer wins in both directions.
        assertFalse(determineFeatureStatus(FakeAppConfigs(appConfigWith(flags), Result.success(false))).run(Feature.TWIST))

        // Built without an A/B answer, so the two checks below show the status coming from the
        // cached flags: TWIST is on through isTwistEnabled and KEEP_ALL is off.
        val abDown = FakeAppConfigs(appConfigWith(flags))
        assertTrue(determineFeatureStatus(abDown).run(Feature.TWIST))
        assertFalse(determineFeatureStatus(abDown).run(Feature.KEEP_ALL))

        // Without a dispatch or a cached config nothing is asked and the feature is off.
        val noDispatch = FakeAppConfigs(appConfigWith(flags), Result.success(true))
        assertFalse(determineFeatureStatus(noDispatch, dispatch = null).run(Feature.TWIST))
        assertTrue(noDispatch.asked.isEmpty())
        assertFalse(determineFeatureStatus(FakeAppConfigs(null, Result.success(true))).run(Feature.TWIST))
    }

    @Test
    fun onboardingGatesKeepAllAndPreprodFeaturesStayOff() = runBlocking {
        val allOn = FakeAppConfigs(appConfigWith(), Result.success(true))
        // The A/B answer is true for every feature here, so any feature reported off is switched
        // off by IsFeatureAvailableUseCase's own rules. Without onboarding KEEP_ALL is hidden
        // while TWIST stays on.
        val notOnboarded = featureAvailability(allOn, onboarded = false)
        assertFalse(notOnboarded.isAvailable(Feature.KEEP_ALL))
        assertTrue(notOnboarded.isAvailable(Feature.TWIST))
        // Stays off even with a true A/B answer; the next test shows it turns on in a preprod
        // build.
        assertFalse(notOnboarded.isAvailable(Feature.BACK_IN_STOCK_PREVIEW_MODE))
        assertTrue(featureAvailability(allOn, onboarded = true).isAvailable(Feature.KEEP_ALL))

        // By default every listed feature must be available: TWIST is on but KEEP_ALL is not, so
        // the check is false. With isAnyAvailable one available feature is enough.
        assertFalse(notOnboarded.checkFeaturesAvailable(Feature.TWIST, Feature.KEEP_ALL))
        assertTrue(notOnboarded.checkFeaturesAvailable(Feature.TWIST, Feature.KEEP_ALL, isAnyAvailable = true))
    }

    @Test
    fun preprodFeaturesAreAvailableInAPreprodBuild() = runBlocking {
        // Reports a release build of the preprod flavour. With isRelease true, the result shows
        // that the preprod flavour alone opens the feature.
        val preprodBuild = object : BuildConfigProvider {
            override val isRelease = true
            override fun isPreprodFlavor() = true
        }
        val allOn = FakeAppConfigs(appConfigWith(), Result.success(true))
        // Built directly, with default user preferences and the preprod build config in place of
        // featureAvailability's defaults.
        val features = IsFeatureAvailableUseCase(determineFeatureStatus(allOn), FakeUserPreferences(), preprodBuild)
        assertTrue(features.isAvailable(Feature.BACK_IN_STOCK_PREVIEW_MODE))
    }
}
