/*
 * Gives the disposition sheet one handler type for two cases, chosen by the variant: closing on a
 * view click, or closing after a channel is picked.
 */
package app.disposition

import android.view.View
import com.zentalia.core.status.LPPlayChannel
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.disposition.DispositionListBottomSheet

// Closes the sheet, after reporting the picked channel to its listener when one was picked.
class DispositionDismissHandler(
   val sheet: DispositionListBottomSheet,
   val variant: Int
) : Function1<Any?, Any?> {
   public override operator fun invoke(argument: Any?): Any? {
      val sheet = this.sheet
      when (this.variant) {
         0 -> {
            argument as View
            sheet.dismiss()
            return Unit
         }
         else -> {
            val channel = argument as LPPlayChannel
            // With no listener set, the choice is dropped and the sheet still closes.
            sheet.listener?.onChannelSelected(channel)
            sheet.dismiss()
            return Unit
         }
      }
   }
}
