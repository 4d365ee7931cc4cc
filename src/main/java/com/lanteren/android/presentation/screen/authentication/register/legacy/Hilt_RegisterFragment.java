package com.lanteren.android.presentation.screen.authentication.register.legacy;

import com.lanteren.android.presentation.screen.authentication.base.BaseAuthenticateFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for RegisterFragment. The component manager lives in the BaseAuthenticateFragment base; this
 * class only injects RegisterFragment's own fields once, when the fragment is attached.
 */
public abstract class Hilt_RegisterFragment extends BaseAuthenticateFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((RegisterFragment_GeneratedInjector) this.generatedComponent()).inject(UnsafeCasts.<RegisterFragment>unsafeCast(this));
    }
  }
}
