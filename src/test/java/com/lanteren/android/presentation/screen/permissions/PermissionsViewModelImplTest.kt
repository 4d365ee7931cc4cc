/*
 * Checks that activating notifications in the permissions view model sends true and leaves no
 * bottom sheet, both with no stored customisation consent and with one marked GIVEN. The account
 * fakes use a dispatch whose locale is Japanese in Japan, which lies outside the special regions.
 * Main is set to an unconfined test dispatcher before each test and reset after it. Each test
 * starts collectors for the first view state and the first permission event before it clicks, then
 * awaits both.
 */
package com.lanteren.android.presentation.screen.permissions

import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.presentation.screen.authentication.AccountFakes
import com.lanteren.foundation.model.domain.model.dispatch.locale.DispatchLocale
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import com.lanteren.foundation.model.domain.model.privacy.Consent
import com.lanteren.foundation.model.domain.model.privacy.ConsentValue
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PermissionsViewModelImplTest {

    // Japan is outside the special regions (euro-land, China, North America).
    private val fakes = AccountFakes(FakeDispatches(frenchDispatch.copy(
        dispatchLocale = DispatchLocale(languageCode = LanguageCode.JAPANESE, regionCode = RegionCode.JAPAN, regionGroup = null),
    )))

    /**
     * The view model's Main work runs eagerly on the caller's thread, so effects of a click are
     * already done when the call returns.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun activatingWithConsentAndDeviceNotificationsOnSendsTheResultWithoutASheet() = runTest(UnconfinedTestDispatcher()) {
        // Outside a special region, no stored customisation consent counts as consent given.
        val viewModel = fakes.build(PermissionsViewModelImpl::class.java)
        // On the unconfined dispatcher this async runs at once up to its first suspension, so it
        // listens to the view state before the click and completes with the first state it
        // receives.
        val state = async { viewModel.viewState.first() }

        // Listening to the permission events starts before the click, so the event the click sends
        // already has a collector.
        val result = async { viewModel.getPermissionEvents().first() }
        viewModel.onActivateNotificationsClicked()

        // The first event is true: notifications count as activated, with no sheet shown on the
        // way.
        assertTrue(result.await())
        assertEquals(PermissionsBottomSheet.None.EMPTY, state.await().currentBottomSheet)
    }

    @Test
    fun activatingWithCustomisationConsentGivenOutsideASpecialRegionSendsTheResultWithoutASheet() = runTest(UnconfinedTestDispatcher()) {
        // Unlike the first test, the fake's getConsents answer holds a customisation consent
        // marked GIVEN.
        fakes.answers["getConsents"] = listOf(Consent.CustomisationConsent(ConsentValue.GIVEN))
        val viewModel = fakes.build(PermissionsViewModelImpl::class.java)
        val state = async { viewModel.viewState.first() }

        val result = async { viewModel.getPermissionEvents().first() }
        viewModel.onActivateNotificationsClicked()

        assertTrue(result.await())
        assertEquals(PermissionsBottomSheet.None.EMPTY, state.await().currentBottomSheet)
    }
}
