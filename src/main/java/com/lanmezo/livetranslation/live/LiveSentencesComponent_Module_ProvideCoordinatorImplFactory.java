/*
 * Builds a LiveSentencesCoordinatorImpl from the LiveSentencesComponent via the module's
 * provideCoordinatorImpl. get() resolves the component on each call, and the static method
 * performs the module call and the null check.
 */
package com.lanmezo.livetranslation.live;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveSentencesComponent_Module_ProvideCoordinatorImplFactory implements Factory<LiveSentencesCoordinatorImpl> {
  private final LiveSentencesComponent.Module module;

  /**
   * Provides the component itself, which the module receives as its only input.
   */
  private final Provider<LiveSentencesComponent> componentProvider;

  public LiveSentencesComponent_Module_ProvideCoordinatorImplFactory(
      LiveSentencesComponent.Module module,
      Provider<LiveSentencesComponent> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public LiveSentencesCoordinatorImpl get() {
    // Nothing is cached, so repeated calls reach the module each time.
    return provideCoordinatorImpl(module, componentProvider.get());
  }

  public static LiveSentencesComponent_Module_ProvideCoordinatorImplFactory create(
      LiveSentencesComponent.Module module,
      Provider<LiveSentencesComponent> componentProvider) {
    return new LiveSentencesComponent_Module_ProvideCoordinatorImplFactory(module, componentProvider);
  }

  public static LiveSentencesCoordinatorImpl provideCoordinatorImpl(
      LiveSentencesComponent.Module module, LiveSentencesComponent component) {
    LiveSentencesCoordinatorImpl coordinatorImpl = module.provideCoordinatorImpl(component);
    // A null result throws NullPointerException instead of being injected.
    Preconditions.checkNotNullFromProvides(coordinatorImpl);
    return coordinatorImpl;
  }
}
