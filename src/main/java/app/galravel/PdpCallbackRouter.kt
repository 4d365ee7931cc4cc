/*
 * Adapts product detail page events to one wrapped callback, with the variant choosing what the
 * callback receives. Some variants pass the value through unchanged, others wrap it in a bottom
 * sheet type or a tracking event, and one serves as a DisposableEffect body.
 */
package app.galravel

import androidx.compose.runtime.DisposableEffectScope
import com.lanteren.android.presentation.screen.account.myinformation.components.edition.EditPasswordComposableOnDispose
import com.lanteren.android.presentation.screen.telnetix.podcast.components.InactiveTrackHeight
import com.lanteren.android.presentation.screen.pdp.components.PdpBottomSheetType
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpVirtualStudioConfigValues
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductDisclaimerUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductImageUiModel
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel

// Forwards the argument, or a value built from it, to the wrapped callback.
class PdpCallbackRouter(
   val callback: Function1<Any?, Any?>,
   val variant: Int
) : Function1<Any?, Any?> {
   public override operator fun invoke(argument: Any?): Any? {
      val callback = this.callback
      when (this.variant) {
         0 -> {
            // Reports true as soon as the effect starts. The returned object, built on the same
            // callback, is the disposal handle that Compose keeps until the effect leaves.
            argument as DisposableEffectScope
            callback.invoke(true)
            return EditPasswordComposableOnDispose(callback)
         }
         1 -> {
            // Variants 1 to 3 forward the value as it is, so the callback must accept a Float, a
            // Boolean or a ProductImageUiModel, depending on the variant.
            val position = argument as Float
            val trackHeight = InactiveTrackHeight
            callback.invoke(position)
            return Unit
         }
         2 -> {
            val enabled = argument as Boolean
            callback.invoke(enabled)
            return Unit
         }
         3 -> {
            val model = argument as ProductImageUiModel
            callback.invoke(model)
            return Unit
         }
         4 -> {
            val disclaimer = argument as ProductDisclaimerUiModel
            // Only the pop-in title and content reach the sheet; no other disclaimer field is
            // passed on.
            callback.invoke(PdpBottomSheetType.Disclaimer(disclaimer.popInTitle, disclaimer.popInContent))
            return Unit
         }
         5 -> {
            val reinsurance = argument as ReinsuranceUiModel
            callback.invoke(PdpBottomSheetType.Reinsurance(reinsurance))
            return Unit
         }
         6 -> {
            val values = argument as PdpVirtualStudioConfigValues
            callback.invoke(PdpBottomSheetType.VirtualStudioConsents(values))
            return Unit
         }
         else -> {
            val intValue = argument as Int
            // An index such as 2 reaches the callback as OnCrossSellProductSwipeEvent(2), not as a
            // bare Int.
            callback.invoke(PdpTrackingUiModel.OnCrossSellProductSwipeEvent(intValue))
            return Unit
         }
      }
   }
}
