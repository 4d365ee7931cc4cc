package com.lanteren.android.presentation.screen.connectivity;

import com.lanteren.android.presentation.view.bottomsheets.BaseBottomSheet;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for PairingBottomSheetDialogFragment. BaseBottomSheet's own Hilt base holds the
 * component and calls inject() on attach; the injected flag keeps this injection to once.
 */
public abstract class Hilt_PairingBottomSheetDialogFragment extends BaseBottomSheet {
  private boolean injected = false;

  public Hilt_PairingBottomSheetDialogFragment() {
    super();
  }

  public Hilt_PairingBottomSheetDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    if (injected) {
      return;
    }
    injected = true;
    super.inject();
    ((PairingBottomSheetDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectPairingBottomSheetDialogFragment((PairingBottomSheetDialogFragment) UnsafeCasts.<Object>unsafeCast(this));
  }
}
