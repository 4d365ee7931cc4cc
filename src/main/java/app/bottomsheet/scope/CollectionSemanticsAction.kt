/*
 * Implements a one-argument function whose behavior is picked by extra. Codes 0 and 1 set
 * collection semantics on a Compose semantics receiver. Code 2 splits the held list by item type
 * into a ConnectivityView. Any other code appends a String argument to that list. The list is
 * shared and mutable, so an append made through one instance shows up in every instance built over
 * the same list.
 */
package app.bottomsheet.scope

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import com.lanteren.android.presentation.screen.connectivity.ConnectedObjectUiModel
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityView
import com.zentalia.core.device.LPDevice

class CollectionSemanticsAction(
    val collection: ArrayList<Any?>,
    val extra: Int,
) : Function1<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any {
        return when (extra) {
            0 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Reports a single row with one column per list element, so five elements give 1
                // row by 5 columns.
                receiver.collectionInfo = CollectionInfo(rowCount = 1, columnCount = collection.size)
                Unit
            }
            1 -> {
                val r = p1 as SemanticsPropertyReceiver
                r.collectionInfo = CollectionInfo(rowCount = 1, columnCount = collection.size)
                Unit
            }
            2 -> {
                val connView = p1 as ConnectivityView
                // Each view is handed the items of its own type.
                connView.showConnectedObjects(ArrayList(collection.filterIsInstance<ConnectedObjectUiModel>()))
                connView.showDeviceList(ArrayList(collection.filterIsInstance<LPDevice>()))
                Unit
            }
            else -> {
                // A non-String argument fails this cast with ClassCastException.
                val item = p1 as String
                collection.add(item)
                return Unit
            }
        }
    }
}
