package app.catalog

import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination

/** Main navigation callbacks: hide the nav bar, or open the catalog destination. */
class MainNavigationCallbacks(val self: MainNavigationState, val kind: kotlin.Int) :
    Function0<kotlin.Unit> {
  /**
   * Kind 0 only hides the navigation bar; every other kind navigates to the catalog destination.
   */
  override fun invoke(): kotlin.Unit =
      when (kind) {
        0 -> self.updateNavBarVisibility(false)
        else ->
            self
                .navigateToMainTopLevelDestination(
                    MainTopLevelDestination.CATALOG)
      }
}
