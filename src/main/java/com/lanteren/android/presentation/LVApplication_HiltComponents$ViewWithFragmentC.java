package com.lanteren.android.presentation;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * View subcomponent built from FragmentC, so views hosted in fragments can resolve fragment
 * bindings. It shares ViewScoped with ViewC, but the two graphs are separate.
 */
@Subcomponent
@ViewScoped
public abstract class LVApplication_HiltComponents$ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
  /**
   * Builder with no seeds beyond ViewWithFragmentComponentBuilder.
   */
  @Subcomponent.Builder
  public interface Builder extends ViewWithFragmentComponentBuilder {
  }
}
