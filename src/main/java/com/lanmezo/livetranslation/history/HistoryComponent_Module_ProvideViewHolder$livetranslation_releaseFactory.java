/*
 * Produces a HistoryViewHolder from a root ViewGroup and the history NucleusInteractor by calling
 * the module's provideViewHolder$app_jvm. get() asks the root-view provider first and the
 * interactor provider second, so both must be able to deliver a value when get() runs. The static
 * method applies the same module call and null check for callers holding both values. No view
 * holder is cached here, so each get() reaches the module again.
 */
package com.lanmezo.livetranslation.history;

import android.view.ViewGroup;

import com.lanmezo.libraries.archi.nucleus.NucleusInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HistoryComponent_Module_ProvideViewHolder$livetranslation_releaseFactory implements Factory<HistoryViewHolder> {
  private final HistoryComponent.Module module;

  /**
   * Supplies the container passed to the module as the view holder's root.
   */
  private final Provider<ViewGroup> rootViewProvider;

  private final Provider<NucleusInteractor<HistoryInteractor.State>> interactorProvider;

  public HistoryComponent_Module_ProvideViewHolder$livetranslation_releaseFactory(
      HistoryComponent.Module module, Provider<ViewGroup> rootViewProvider,
      Provider<NucleusInteractor<HistoryInteractor.State>> interactorProvider) {
    this.module = module;
    this.rootViewProvider = rootViewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HistoryViewHolder get() {
    return provideViewHolder$livetranslation_release(module, rootViewProvider.get(), interactorProvider.get());
  }

  public static HistoryComponent_Module_ProvideViewHolder$livetranslation_releaseFactory create(
      HistoryComponent.Module module, Provider<ViewGroup> rootViewProvider,
      Provider<NucleusInteractor<HistoryInteractor.State>> interactorProvider) {
    return new HistoryComponent_Module_ProvideViewHolder$livetranslation_releaseFactory(module, rootViewProvider, interactorProvider);
  }

  public static HistoryViewHolder provideViewHolder$livetranslation_release(
      HistoryComponent.Module module, ViewGroup rootView,
      NucleusInteractor<HistoryInteractor.State> interactor) {
    HistoryViewHolder viewHolder = module.provideViewHolder$app_jvm(rootView, interactor);
    // A null view holder from the module throws NullPointerException here rather than later during
    // use.
    Preconditions.checkNotNullFromProvides(viewHolder);
    return viewHolder;
  }
}
