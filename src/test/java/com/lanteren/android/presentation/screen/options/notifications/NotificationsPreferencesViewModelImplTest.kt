/*
 * Checks that switching off one notification preference and saving passes the updated map to the
 * preferences setter and sends the screen back. AccountFakes answers the first read with all three
 * preferences on and records each call with its arguments. Main runs on an unconfined dispatcher,
 * so the view model's work completes within each call.
 */
package com.lanteren.android.presentation.screen.options.notifications

import com.lanteren.android.presentation.screen.authentication.AccountFakes
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesDestination
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType.BRAND_COMMUNICATION
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType.NOTIFY_ME
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType.PRODUCT_ORIENTED_COMMUNICATION
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class NotificationsPreferencesViewModelImplTest {

    private val fakes = AccountFakes()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun aSwitchedOffPreferenceIsSavedAndTheScreenGoesBack() = runTest(UnconfinedTestDispatcher()) {
        fakes.answers["getNotificationsPreferences"] =
            mapOf(BRAND_COMMUNICATION to true, PRODUCT_ORIENTED_COMMUNICATION to true, NOTIFY_ME to true)
        val viewModel = fakes.build(NotificationsPreferencesViewModelImpl::class.java)

        // Only brand communication changes; the other two must be saved as they were read.
        viewModel.onPreferenceCheckChanged(BRAND_COMMUNICATION, false)
        // Collection starts after the change but before the save, so the back redirection is
        // caught.
        val back = async { viewModel.redirection.first() }
        viewModel.onSavePreferencesClick()

        assertEquals(NotificationsPreferencesDestination.BACKWARD, back.await())
        // The first recorded argument of setNotificationsPreferences must be the full map with one
        // value flipped, not only the changed entry.
        assertEquals(
            mapOf(BRAND_COMMUNICATION to false, PRODUCT_ORIENTED_COMMUNICATION to true, NOTIFY_ME to true),
            fakes.argsOf("setNotificationsPreferences")[0],
        )
    }
}
