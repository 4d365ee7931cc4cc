/*
 * Tracks a level-3 catalog event and then selects a category, with kind choosing which arguments
 * feed each step; kind 0 reads p4 as a Boolean flag, and other kinds read it as a String name.
 */
package app.catalog

import com.lanteren.android.presentation.screen.catalog.CatalogViewModel
import com.lanteren.android.presentation.screen.catalog.models.CatalogTrackingUiModel

/** Level-3 catalog callbacks that track the event and then select the category; [kind] picks the event. */
class CatalogL3Callbacks(val self: CatalogViewModel, val kind: kotlin.Int) :
    Function4<kotlin.String, kotlin.String, kotlin.String, kotlin.Any?, kotlin.Unit> {
  override fun invoke(
      p1: kotlin.String,
      p2: kotlin.String,
      p3: kotlin.String,
      p4: kotlin.Any?
  ): kotlin.Unit =
      when (kind) {
        0 -> {
          self.trackCatalog(
              CatalogTrackingUiModel.OnCategoryL3ClickEvent(p1, p2, p3, p4 as Boolean))
          self.onCategorySelected(p2, p3)
        }
        else -> {
          // In this branch tracking gets only p1 and p2, while selection gets p4 and p3.
          val categoryL3Name = p4 as String
          self.trackCatalog(CatalogTrackingUiModel.CatalogL3Screen(p1, p2))
          self.onCategorySelected(categoryL3Name, p3)
        }
      }
}
