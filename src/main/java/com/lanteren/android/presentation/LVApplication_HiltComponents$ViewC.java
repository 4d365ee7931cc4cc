package com.lanteren.android.presentation;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Plain view subcomponent that is created from ActivityC, so its views see activity-level bindings
 * but no fragment-level ones. No view injectors are listed here.
 */
@Subcomponent
@ViewScoped
public abstract class LVApplication_HiltComponents$ViewC implements ViewComponent, GeneratedComponent {
  /**
   * Builder with no seeds beyond ViewComponentBuilder.
   */
  @Subcomponent.Builder
  public interface Builder extends ViewComponentBuilder {
  }
}
