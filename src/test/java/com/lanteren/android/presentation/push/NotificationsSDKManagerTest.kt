/*
 * Tests the push SDK manager under Robolectric with the Batch SDK itself. The first test opts the
 * app in, then passes a refused customisation consent through NotificationsManagerRepositoryImpl.
 * It expects Batch to report the install opted out and the preferences repository to have received
 * exactly one reset call. The second test checks that push reads as off while no inbox has been
 * built.
 */
package com.lanteren.android.presentation.push

import com.batch.android.Batch
import com.lanteren.android.domain.repository.NotificationsPreferencesRepository
import com.lanteren.android.domain.repository.PrivacyRelatedToolRequirements.NotificationsManagerRequirements
import com.lanteren.android.presentation.legacy.violation.data.repository.NotificationsManagerRepositoryImpl
import com.lanteren.android.testing.fake
import com.lanteren.android.testing.unused
import com.lanteren.android.testing.withoutConstructor
import com.lanteren.foundation.contracts.environment.Environment
import com.lanteren.foundation.logger.LoggerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationsSDKManagerTest {

    @Test
    fun aRefusedCustomisationConsentOptsThePushSdkOutAndClearsThePreferences() {
        val app = RuntimeEnvironment.getApplication()
        val resets = mutableListOf<String>()
        // Each call on the fake appends that call's method name and answers null. The assertion
        // can then see every call made on the preferences, in order.
        val preferences = fake<NotificationsPreferencesRepository> { name, _ -> resets += name; null }
        val manager = NotificationsSDKManager(
            LoggerImpl(object : Environment {}), app, withoutConstructor(), withoutConstructor(), withoutConstructor(),
            withoutConstructor(), preferences, unused(), withoutConstructor(),
        )
        // Opting in first means the opted-out check below shows a change made by configure, not
        // the SDK's starting state.
        Batch.optIn(app)
        // The privacy tools are configured with the customisation consent; a refusal opts the install out.
        NotificationsManagerRepositoryImpl(manager).configure(NotificationsManagerRequirements(isEnabled = false))
        assertTrue(Batch.isOptedOut(app))
        // Exactly one call reached the preferences, and it was the reset; any other call would
        // also appear in this list.
        assertEquals(listOf("resetNotificationsPreferences"), resets)
    }

    @Test
    fun pushIsReportedOffBeforeTheInboxIsSetUp() {
        val manager = NotificationsSDKManager(
            LoggerImpl(object : Environment {}), RuntimeEnvironment.getApplication(), withoutConstructor(), withoutConstructor(),
            withoutConstructor(), withoutConstructor(), unused(), unused(), withoutConstructor(),
        )
        // No inbox is built yet, as for a user whose notifications are off: push reads as off.
        assertFalse(manager.isPushEnabled())
    }
}
