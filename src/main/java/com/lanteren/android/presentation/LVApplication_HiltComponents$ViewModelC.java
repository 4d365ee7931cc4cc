package com.lanteren.android.presentation;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Per-ViewModel subcomponent. ViewModelScoped bindings are shared only within one ViewModel
 * instance. The factories entry point exposes the map of HiltViewModel factories.
 */
@Subcomponent
@ViewModelScoped
public abstract class LVApplication_HiltComponents$ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  /**
   * Builder with no extra seeds beyond ViewModelComponentBuilder.
   */
  @Subcomponent.Builder
  public interface Builder extends ViewModelComponentBuilder {
  }
}
