/*
 * Writes callback results into two Compose states that recomposition can read. The variant chooses
 * between storing layout geometry and storing a string while clearing the second state.
 */
package app.layout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

// Shared callback body; the variant picks which state update to run.
class LayoutStateUpdater(
   val firstState: MutableState<Any?>,
   val secondState: MutableState<Any?>,
   val variant: Int
) : Function1<Any?, Any?> {
   public override operator fun invoke(argument: Any?): Any? {
      when (this.variant) {
         0 -> {
            val coordinates = argument as LayoutCoordinates
            val size = coordinates.size
            val positionInRoot = coordinates.positionInRoot()
            // The pixel size goes to the first state and the root-relative position to the second;
            // both states are untyped, so readers must cast back.
            this.firstState.value = size
            this.secondState.value = positionInRoot
            return Unit
         }
         1 -> {
            this.firstState.value = argument as String
            // Resets the second state on every string update, so it never keeps a value from
            // before.
            this.secondState.value = null
            return Unit
         }
         else -> {
            this.firstState.value = argument as String
            this.secondState.value = null
            return Unit
         }
      }
   }
}
