/*
 * Drives ChatCoordinator through sizing, showing, attaching to a care chat and detaching, and
 * checks the calls it makes on the chat manager and the tracker. Both are reflective fakes that
 * log each call, as its method name plus arguments, into calls and tracked. The other dependencies
 * answer null or Unconfined, and the consent repository answers an empty list. The coordinator's
 * event flow is read with first() while detach runs, which ties closing the pane to the
 * repair-refresh event.
 */
package com.lanteren.android.presentation.chat

import androidx.fragment.app.FragmentActivity
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.domain.provider.buildconfig.BuildConfigProvider
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.repository.CartRepository
import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.repository.SharedPreferencesRepository
import com.lanteren.android.domain.repository.UserPreferencesRepository
import com.lanteren.android.domain.usecase.cart.GetConfirmationDetailsUseCase
import com.lanteren.android.domain.usecase.chat.ChatTrackerUseCase
import com.lanteren.android.domain.usecase.chat.HandleChatSystemUseCase
import com.lanteren.android.domain.usecase.config.CachedAppConfigOrNullUseCase
import com.lanteren.android.domain.usecase.config.DetermineFeatureStatusFromConfigsUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.android.domain.usecase.privacy.consent.chat.HasChatConsentUseCase
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.android.testing.fake
import com.lanteren.core.infrastructure.chat.AndroidPlatformContract
import com.lanteren.foundation.contracts.chat.ChatManager
import com.lanteren.foundation.contracts.chat.ChatTracker
import com.lanteren.foundation.model.domain.model.config.ZenbeRixConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatCoordinatorTest {

    /**
     * Chat manager calls are logged as "name arg1, arg2". A call without arguments is just its
     * name, since listOfNotNull drops the null array.
     */
    private val calls = mutableListOf<String>()
    /**
     * Tracker calls are logged as the method name and first argument.
     */
    private val tracked = mutableListOf<String>()
    private val chatManager = fake<ChatManager> { name, args -> calls += listOfNotNull(name, args?.joinToString()).joinToString(" "); null }
    private val appConfigs = fake<AppConfigRepository> { _, _ -> null }
    /**
     * Every coroutine dispatcher the coordinator asks for is Unconfined, so anything it launches
     * starts on the calling thread and the next assertion sees its effect.
     */
    private val coordinator = ChatCoordinator(
        fake<CoroutineDispatchers> { _, _ -> Dispatchers.Unconfined },
        HandleChatSystemUseCase(chatManager),
        fake<AndroidPlatformContract> { _, _ -> null },
        RequireCachedAppConfigUseCase(appConfigs),
        IsFeatureAvailableUseCase(
            DetermineFeatureStatusFromConfigsUseCase(
                GetUserInAppDispatchOrNullUseCase(fake<InAppDispatchRepository> { _, _ -> null }),
                CachedAppConfigOrNullUseCase(appConfigs),
                appConfigs,
                fake<SharedPreferencesRepository> { _, _ -> null },
                fake<BuildConfigProvider> { _, _ -> null },
            ),
            fake<UserPreferencesRepository> { _, _ -> null },
            fake<BuildConfigProvider> { _, _ -> null },
        ),
        HasChatConsentUseCase(fake<ConsentRepository> { _, _ -> emptyList<Any>() }),
        GetConfirmationDetailsUseCase(fake<CartRepository> { _, _ -> null }),
        ChatTrackerUseCase(fake<ChatTracker> { name, args -> tracked += "$name ${args?.first()}"; null }),
    )

    @Test
    fun `the pane opens only once a host started the chat, and closing it after a care chat refreshes the repair`() {
        // Setting the size alone makes no chat manager call. The pane is attached only after a
        // front config is set and visibility is turned on.
        coordinator.setViewportSize(10, 20)
        assertEquals(emptyList<String>(), calls)

        // A front config with arbitrary fields; updateVisibility(true, 30, 40) then attaches the
        // pane at that size.
        coordinator.frontConfig = ZenbeRixConfig("d", "a", "m", "s", "n")
        coordinator.updateVisibility(true, 30, 40)
        assertEquals(listOf("attachChatPane 30, 40"), calls)

        // The care chat with transaction T1 takes a real FragmentManager, taken from a
        // FragmentActivity that has been set up.
        coordinator.attachToCareServiceWithTransactionId(
            Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager,
            RuntimeEnvironment.getApplication(), CareServiceTransactionIdUiModel("T1"), "OPEN",
        )
        // Attaching to care tracks exactly one screen view, DISTANT_CARE.
        assertEquals(listOf("trackScreenView DISTANT_CARE"), tracked)
        val event = runBlocking {
            // The async block on Unconfined starts collecting at once, before detach runs, so an
            // event sent during detach is caught.
            val received = async(Dispatchers.Unconfined) { coordinator.eventReceiver().first() }
            coordinator.detach()
            received.await()
        }
        assertEquals(AppEvent.RefreshRepairAddressEvent, event)
        // The care attach adds a second attachChatPane at the last size, and detach ends with
        // hideChatPane.
        assertEquals(listOf("attachChatPane 30, 40", "attachChatPane 30, 40", "hideChatPane"), calls)
    }
}
