/*
 * Builds a spoken countdown for a Compose semantics block, splitting the gap between the live time
 * in the state and the fixed target into whole minutes and leftover seconds.
 */
package app.accessibility2

import android.content.Context
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.lanteren.foundation.resources.phrase.CoreR
import kotlin.math.abs

// Sets a "minutes and seconds remaining" content description from the time difference in milliseconds.
class ElapsedTimeDescriptor(
   val context: Context,
   val targetTime: Long,
   val currentTimeState: MutableLongState
) : Function1<Any?, Any?> {
   public override operator fun invoke(argument: Any?): Any? {
      val receiver = argument as SemanticsPropertyReceiver
      // abs gives the same text before and after the target; for example, 125000 ms is 125 s, so 2
      // minutes and 5 seconds.
      val description = this.context.getString(
         CoreR.string.alt_timestamp_remaining,
         (abs(this.currentTimeState.longValue - this.targetTime) / 1000 / 60).toString(),
         (abs(this.currentTimeState.longValue - this.targetTime) / 1000 % 60).toString()
      )
      receiver.contentDescription = description
      return Unit
   }
}
