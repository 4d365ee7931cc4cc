package com.lanteren.android.presentation.screen.authentication.login.legacy;

import com.lanteren.android.presentation.screen.authentication.base.BaseAuthenticateFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for LoginFragment. The component manager lives in the BaseAuthenticateFragment base; this
 * class only injects LoginFragment's own fields once, when the fragment is attached.
 */
public abstract class Hilt_LoginFragment extends BaseAuthenticateFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LoginFragment_GeneratedInjector) this.generatedComponent()).inject(UnsafeCasts.<LoginFragment>unsafeCast(this));
    }
  }
}
