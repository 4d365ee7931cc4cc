/*
 * Checks that CollectionSemanticsAction, given one watch model and one LPDevice in a single list,
 * hands each to its own ConnectivityView method. The fake view records, by method name, the first
 * argument of every call made on it.
 */
package app.bottomsheet.scope

import com.lanteren.android.presentation.screen.connectivity.WatchUiModel
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityView
import com.lanteren.android.testing.fake
import com.lanteren.android.testing.withoutConstructor
import com.zentalia.core.device.LPDevice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectionSemanticsActionTest {

    @Test
    fun eachConnectivityListGetsOnlyItsOwnItems() {
        val watch = withoutConstructor<WatchUiModel>()
        val speaker = LPDevice()
        val shown = mutableMapOf<String, Any?>()
        // Each call stores into a map keyed by method name, so a repeated call would overwrite the
        // earlier argument and only the last list sent to each method is checked.
        val view = fake<ConnectivityView> { name, args -> shown[name] = args?.get(0); Unit }

        CollectionSemanticsAction(arrayListOf(watch, speaker), 2).invoke(view)

        assertEquals(listOf(watch), shown["showConnectedObjects"])
        assertEquals(listOf(speaker), shown["showDeviceList"])
    }
}
