package com.lanteren.android.presentation.screen.connectivity.home;

import com.lanteren.android.presentation.view.bottomsheets.BaseBottomSheet;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of WatchVersionChooserBottomSheet: its base sheet holds the fragment component, this
 * class injects the sheet's own members.
 */
public abstract class Hilt_WatchVersionChooserBottomSheet extends BaseBottomSheet {
  private boolean injected = false;

  public Hilt_WatchVersionChooserBottomSheet(int layoutId) {
    super(layoutId);
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((WatchVersionChooserBottomSheet_GeneratedInjector) generatedComponent()).injectWatchVersionChooserBottomSheet(UnsafeCasts.<WatchVersionChooserBottomSheet>unsafeCast(this));
    }
  }
}
