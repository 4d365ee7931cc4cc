/*
 * Supplies a HistoryCoordinator by asking the held Module to turn a HistoryCoordinatorImpl into
 * it. get() pulls a fresh implementation from the provider on each call and stores nothing between
 * calls, while the static method serves callers that already hold both objects.
 */
package com.lanmezo.livetranslation.history;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HistoryComponent_Module_ProvideCoordinator$livetranslation_releaseFactory implements Factory<HistoryCoordinator> {
  private final HistoryComponent.Module module;

  private final Provider<HistoryCoordinatorImpl> coordinatorImplProvider;

  public HistoryComponent_Module_ProvideCoordinator$livetranslation_releaseFactory(
      HistoryComponent.Module module,
      Provider<HistoryCoordinatorImpl> coordinatorImplProvider) {
    this.module = module;
    this.coordinatorImplProvider = coordinatorImplProvider;
  }

  @Override
  public HistoryCoordinator get() {
    // The implementation is fetched before the module method runs, so a failure inside
    // coordinatorImplProvider surfaces here and the module is never reached.
    return provideCoordinator$livetranslation_release(module, coordinatorImplProvider.get());
  }

  public static HistoryComponent_Module_ProvideCoordinator$livetranslation_releaseFactory create(
      HistoryComponent.Module module,
      Provider<HistoryCoordinatorImpl> coordinatorImplProvider) {
    return new HistoryComponent_Module_ProvideCoordinator$livetranslation_releaseFactory(module, coordinatorImplProvider);
  }

  public static HistoryCoordinator provideCoordinator$livetranslation_release(
      HistoryComponent.Module module, HistoryCoordinatorImpl coordinatorImpl) {
    HistoryCoordinator coordinator = module.provideCoordinator$app_jvm(coordinatorImpl);
    // A null from the module method stops here with a NullPointerException instead of reaching the
    // class being injected.
    Preconditions.checkNotNullFromProvides(coordinator);
    return coordinator;
  }
}
