package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet;

import com.lanteren.android.presentation.view.bottomsheets.BaseBottomSheet;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for ScanMainBottomSheet. BaseBottomSheet's own Hilt base holds the
 * component and calls inject() on attach; the injected flag keeps this injection to once.
 */
public abstract class Hilt_ScanMainBottomSheet extends BaseBottomSheet {
  private boolean injected = false;

  public Hilt_ScanMainBottomSheet() {
    super();
  }

  public Hilt_ScanMainBottomSheet(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    if (injected) {
      return;
    }
    injected = true;
    super.inject();
    ((ScanMainBottomSheet_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectScanMainBottomSheet((ScanMainBottomSheet) UnsafeCasts.<Object>unsafeCast(this));
  }
}
