/*
 * Turns a LiveSentencesCoordinatorImpl into the LiveSentencesCoordinator type by passing it to the
 * module's provideCoordinator. get() fetches the implementation from its provider on each call and
 * stores nothing. The static provideCoordinator runs the module call and the null check directly.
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
public final class LiveSentencesComponent_Module_ProvideCoordinatorFactory implements Factory<LiveSentencesCoordinator> {
  private final LiveSentencesComponent.Module module;

  /**
   * Its type matches the output of the coordinator-impl factory in this package.
   */
  private final Provider<LiveSentencesCoordinatorImpl> coordinatorProvider;

  public LiveSentencesComponent_Module_ProvideCoordinatorFactory(
      LiveSentencesComponent.Module module,
      Provider<LiveSentencesCoordinatorImpl> coordinatorProvider) {
    this.module = module;
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public LiveSentencesCoordinator get() {
    // The implementation provider runs first; if it throws, the module is not called.
    return provideCoordinator(module, coordinatorProvider.get());
  }

  public static LiveSentencesComponent_Module_ProvideCoordinatorFactory create(
      LiveSentencesComponent.Module module,
      Provider<LiveSentencesCoordinatorImpl> coordinatorProvider) {
    return new LiveSentencesComponent_Module_ProvideCoordinatorFactory(module, coordinatorProvider);
  }

  public static LiveSentencesCoordinator provideCoordinator(LiveSentencesComponent.Module module,
      LiveSentencesCoordinatorImpl coordinator) {
    LiveSentencesCoordinator provided = module.provideCoordinator(coordinator);
    // Throws NullPointerException if the module hands back null.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
