/*
 * Forwards one argument to CatalogViewModel.trackCatalog: kind 0 casts it to String for an L2 card
 * click, and any other kind casts it to Int for an L1 scroll, so a wrong argument type throws
 * ClassCastException.
 */
package app.catalog

import com.lanteren.android.presentation.screen.catalog.CatalogViewModel
import com.lanteren.android.presentation.screen.catalog.models.CatalogTrackingUiModel

/** Single-argument catalog tracking callbacks; [kind] picks the event. */
class CatalogL1Callbacks(val self: CatalogViewModel, val kind: kotlin.Int) :
    Function1<kotlin.Any?, kotlin.Unit> {
  override fun invoke(p1: kotlin.Any?): kotlin.Unit =
      when (kind) {
        0 ->
            self.trackCatalog(
                CatalogTrackingUiModel.OnCategoryL2CardClickEvent(p1 as String))
        else -> self.trackCatalog(
                CatalogTrackingUiModel.OnCategoryL1ScrollEvent(p1 as Int))
      }
}
