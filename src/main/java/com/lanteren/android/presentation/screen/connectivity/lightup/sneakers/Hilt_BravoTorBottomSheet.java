package com.lanteren.android.presentation.screen.connectivity.lightup.sneakers;

import com.lanteren.android.presentation.view.bottomsheets.BaseBottomSheet;

/**
 * Hilt base for BravoTorBottomSheet. BaseBottomSheet's own Hilt base holds the
 * component and calls inject() on attach; the sheet has no members to inject.
 */
public abstract class Hilt_BravoTorBottomSheet extends BaseBottomSheet {
  private boolean injected = false;

  public Hilt_BravoTorBottomSheet() {
    super();
  }

  public Hilt_BravoTorBottomSheet(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    if (injected) {
      return;
    }
    injected = true;
    super.inject();
  }
}
