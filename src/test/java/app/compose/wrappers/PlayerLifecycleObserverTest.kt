/*
 * Checks that a PlayerLifecycleObserver, built with both flags true and two false states, calls
 * play on its player at ON_RESUME. The fake player records the name of every method called on it,
 * so the exact list also shows no other player call was made.
 */
package app.compose.wrappers

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import com.lanteren.android.testing.fake
import com.lanteren.android.testing.unused
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerLifecycleObserverTest {

    @Test
    fun aPlayerThatPausesOnStopPlaysAgainOnResume() {
        val calls = mutableListOf<String>()
        val player = fake<ExoPlayer> { name, _ -> calls += name; Unit }
        val observer = PlayerLifecycleObserver(player, true, true, mutableStateOf(false), mutableStateOf(false))

        observer.onStateChanged(unused<LifecycleOwner>(), Lifecycle.Event.ON_RESUME)

        assertEquals(listOf("play"), calls)
    }
}
