/*
 * Packs many two-argument lambdas into one class, with the variant fixed at construction choosing
 * the branch. Most branches only cast both arguments to the types their caller supplies and return
 * Unit, so a wrong type fails with ClassCastException and a right one does nothing. One branch
 * returns a Boolean and the fallback returns an Int, so callers must read the result according to
 * the variant they built.
 */
package app.accessibility2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel
import com.lanteren.android.presentation.screen.filter.model.FilterType
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.product.universal.VariationType
import kotlin.coroutines.CoroutineContext

// Mostly empty two-argument callbacks; variant 5 compares its arguments and the last one counts elements.
class NoOpCallback(
   val variant: Int
) : Function2<Any?, Any?, Any?> {
   /**
    * Any variant outside 0 to 14 reaches the fallback branch rather than an error.
    */
   public override operator fun invoke(first: Any?, second: Any?): Any? {
      when (this.variant) {
         0 -> {
            first as DrawScope
            // The nullable cast lets a null Offset through, while a null DrawScope makes the cast
            // throw.
            second as Offset?
            return Unit
         }
         1 -> {
            first as InAppDispatch
            second as OsaItemUiModel
            return Unit
         }
         2 -> {
            first as String
            second as FilterType
            return Unit
         }
         3 -> {
            first as List<*>
            second as VariationType
            return Unit
         }
         4 -> {
            first as String
            second as CustomizationType
            return Unit
         }
         // This uses equals, so two distinct but equal objects give true, and two nulls give true
         // as well.
         5 -> return first == second
         6 -> {
            first as ProductShortUiModel
            second as Boolean
            return Unit
         }
         7 -> {
            first as QuaroVoThemeItemUiModel
            second as Boolean
            return Unit
         }
         8 -> {
            first as QuaroVoThemeItemUiModel
            second as Boolean
            return Unit
         }
         9 -> {
            first as ProductShortUiModel
            second as Boolean
            return Unit
         }
         10 -> {
            first as QuaroVoThemeItemUiModel
            second as Boolean
            return Unit
         }
         11 -> {
            first as ProductShortUiModel
            second as Boolean
            return Unit
         }
         12 -> {
            first as QuaroVoThemeItemUiModel
            second as Boolean
            return Unit
         }
         13 -> {
            first as ProductShortUiModel
            second as Boolean
            return Unit
         }
         14 -> {
            first as TransactionUiModel
            second as TransactionItemUiModel
            return Unit
         }
         else -> {
            // Returns the incoming Int plus one, so 3 gives 4; the element is only cast, never
            // read, and may be null.
            val intValue = first as Int
            second as CoroutineContext.Element?
            return intValue + 1
         }
      }
   }
}
