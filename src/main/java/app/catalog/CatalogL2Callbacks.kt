/*
 * Maps two arguments to catalog tracking events by kind, casting the second argument to the type
 * each event needs; kinds other than 0 and 1 also select a category after tracking.
 */
package app.catalog

import com.lanteren.android.presentation.screen.catalog.CatalogViewModel
import com.lanteren.android.presentation.screen.catalog.models.CatalogTrackingUiModel

/** Two-argument catalog tracking callbacks; [kind] picks the event. */
class CatalogL2Callbacks(val self: CatalogViewModel, val kind: kotlin.Int) :
    Function2<kotlin.String, kotlin.Any?, kotlin.Unit> {
  override fun invoke(p1: kotlin.String, p2: kotlin.Any?): kotlin.Unit =
      when (kind) {
            0 -> self.trackCatalog(
                CatalogTrackingUiModel.OnCategoryL2ScrollEvent(p1, p2 as Int))
            1 -> self.trackCatalog(
                CatalogTrackingUiModel.OnCategoryL3SwipeEvent(p1, p2 as Int))
            // Selection passes p2 first and p1 second, the reverse of the order used in the
            // tracking call.
            2 -> {
              self.trackCatalog(CatalogTrackingUiModel.CatalogL2Screen(p1, p2 as String))
              self.onCategorySelected(p2, p1)
            }
            else -> {
              self
                  .trackCatalog(CatalogTrackingUiModel.OnCategoryL1ClickEvent(p1, p2 as String?))
              // Other kinds select p1 with a null second argument; p2 may be null here, as its
              // cast to String? allows.
              self.onCategorySelected(p1, null)
            }
          }
          .let {}
}
