package androidx.navigation.lambdas

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.navigation.NavDestination
import androidx.navigation.serialization.e

// Kind 0 builds a route from the route object and the destination's argument types;
// any other kind sets the collection info of a list on a semantics receiver.
class RouteOrCollectionLambda(val source: Any, val kind: Int) : (Any?) -> Any? {
  override fun invoke(input: Any?): Any? = when (kind) {
    0 -> {
      // Throws ClassCastException unless kind 0 receives a NavDestination.
      val destination = input as NavDestination
      source.e(destination.arguments.mapValues { it.value.type })
    }
    else -> {
      (input as SemanticsPropertyReceiver).collectionInfo = CollectionInfo((source as List<*>).size, 1)
      // Returns Unit so both branches fit the (Any?) -> Any? signature.
      Unit
    }
  }
}
