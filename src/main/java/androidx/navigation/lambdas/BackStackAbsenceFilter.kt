/*
 * Predicate over navigation destinations that returns true only when the destination's id is not a
 * key in the controller's m map.
 */
package androidx.navigation.lambdas

import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl

// Every kind filters the same way.
class BackStackAbsenceFilter(
  val controller: NavControllerImpl, val kind: Int) : (NavDestination) -> Boolean {
  override fun invoke(destination: NavDestination): Boolean =
  		!controller.m.containsKey(destination.id)
}
