/*
 * Tests the BFF assessment view model, whose care service id comes from SavedStateHandle under
 * CARESERVICE_ID. The repository always fails detail loading and records each cancelled id, and
 * the address repository returns an empty list. One test declines the assessment and checks that
 * cancellation targets the navigation argument's id even though the detail never loads. The other
 * loads the profile's first name into the view state. In both, flows are collected on
 * Dispatchers.Unconfined and the main looper is idled before the assertions.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.bff

import androidx.lifecycle.SavedStateHandle
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.repository.AddressRepository
import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.CareServicesBffRepository
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.account.address.GetAddressesUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.careservices.AcceptCareServiceBffUseCase
import com.lanteren.android.domain.usecase.careservices.CancelCareServiceBffUseCase
import com.lanteren.android.domain.usecase.careservices.ConfirmCareServiceAddressBffUseCase
import com.lanteren.android.domain.usecase.careservices.GetCareServiceDetailBffUseCase
import com.lanteren.android.domain.usecase.careservices.UpdateCareServiceAddressBffUseCase
import com.lanteren.android.data.repository.LoginStateRepositoryImpl
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.testing.fake
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.model.domain.model.profile.Address
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DistantRepairAssessmentBffViewModelImplTest {

    /**
     * Each careServiceId passed to cancelCareService is appended here in call order.
     */
    private val cancelled = mutableListOf<String>()

    /**
     * Detail loading always fails with IllegalStateException, so the view model never has a loaded
     * detail to take the id from.
     */
    private val careServices = object : CareServicesBffRepository by fake<CareServicesBffRepository>({ _, _ -> null }) {
        override suspend fun getCareServiceDetail(careServiceId: String) =
            Result.failure<com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceDetail>(IllegalStateException("offline"))

        // The code argument is ignored; only the id is recorded, and the call always succeeds.
        override suspend fun cancelCareService(careServiceId: String, code: String): Result<Unit> {
            cancelled += careServiceId
            return Result.success(Unit)
        }
    }

    /**
     * The address list is always empty.
     */
    private val addresses = object : AddressRepository by fake<AddressRepository>({ _, _ -> null }) {
        override suspend fun getAddresses(inAppDispatch: InAppDispatch, twistEnabled: Boolean) =
            Result.success(emptyList<Address>())
    }

    private val dispatch = RequireUserInAppDispatchUseCase(FakeDispatches())
    /**
     * One feature availability instance is shared by the view model, the profile use case and the
     * address use case.
     */
    private val features = featureAvailability(FakeAppConfigs(appConfigWith()))

    /**
     * Each test method gets its own instance built from these collaborators.
     */
    private val viewModel = DistantRepairAssessmentBffViewModelImpl(
        RuntimeEnvironment.getApplication(),
        SavedStateHandle(mapOf("CARESERVICE_ID" to CareServiceIdUiModel("cs-1"))),
        AnalyticsTracker(
            SetUserPropertyUseCase { fake<AnalyticsWrapperRepository> { _, _ -> null } },
            SendHitUseCase(dispatch, { fake<AnalyticsWrapperRepository> { _, _ -> null } }),
        ),
        fake<Logger> { _, _ -> null },
        Json,
        RequireCachedAppConfigUseCase(FakeAppConfigs(appConfigWith())),
        features,
        GetCareServiceDetailBffUseCase(careServices),
        UpdateCareServiceAddressBffUseCase(careServices),
        ConfirmCareServiceAddressBffUseCase(careServices),
        AcceptCareServiceBffUseCase(careServices),
        CancelCareServiceBffUseCase(careServices),
        GetProfileUseCase(
            dispatch,
            fake<AccountRepository> { _, _ -> ResultStrategyLazy({ Result.success(Profile.Default.copy(firstName = "Ann")) }, { null }) },
            LoginStateRepositoryImpl(),
            features,
        ),
        GetAddressesUseCase(dispatch, addresses, features),
        LVEventSender(fake { _, _ -> null }),
        dispatch,
        fake<ContactUsDelegate> { name, _ -> if (name == "getContactUsUiModel") flowOf(null) else Unit },
        NotificationBuilder(GetAccessibilityValueUseCase(fake { _, _ -> emptyMap<Any, Boolean>() })),
    )

    @Test
    fun decliningCancelsTheCareServiceOfTheNavigationArguments() {
        // Collects the values of declineAssessmentResult.
        val results = mutableListOf<Result<Boolean>>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.viewState.collect { } }
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.declineAssessmentResult.collect { results += it } }

        // No detail has loaded, so the decline has to use the id from the saved state.
        viewModel.declineAssessment()
        ShadowLooper.idleMainLooper()

        // Exactly one cancellation, for the navigation argument's id.
        assertEquals(listOf("cs-1"), cancelled)
        assertEquals(listOf(Result.success(true)), results)
        // The update loader is cleared after the decline completes.
        assertEquals(false, viewModel.viewState.value.updateLoader)
    }

    @Test
    fun theUserFirstNameReachesTheStateUnderItsName() {
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.viewState.collect { } }

        // Reads the profile, which is a copy of Profile.Default with the first name Ann.
        viewModel.getUserFirstName()
        ShadowLooper.idleMainLooper()

        // The first name arrives under userFirstname.
        assertEquals("Ann", viewModel.viewState.value.userFirstname)
        // Loading the first name leaves the pay-by-link URL empty.
        assertEquals("", viewModel.viewState.value.repairsPayByLinkUrl)
    }
}
