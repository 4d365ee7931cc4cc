package com.lanteren.android.presentation.screen.navigationbar

/**
 * Listener for navigation to bottom bar destination events
 */
interface BottomBarListener {

  /**
   * Called when a bottom bar destination is newly selected.
   */
  fun onItemSelected()

  /**
   * Called when the already selected destination is selected again.
   */
  fun onItemReselected()

}
