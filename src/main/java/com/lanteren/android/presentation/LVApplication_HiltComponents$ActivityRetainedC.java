package com.lanteren.android.presentation;

import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Subcomponent that outlives configuration changes and sits between the singleton graph and the
 * per-activity graphs. ActivityRetainedScoped bindings survive rotation, which activity-scoped
 * ones do not. It creates every ActivityC through the builder entry point, so ActivityC bindings
 * can depend on retained ones but not the reverse.
 */
@Subcomponent
@ActivityRetainedScoped
public abstract class LVApplication_HiltComponents$ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
  /**
   * Builder with no extra seeds beyond ActivityRetainedComponentBuilder.
   */
  @Subcomponent.Builder
  public interface Builder extends ActivityRetainedComponentBuilder {
  }
}
