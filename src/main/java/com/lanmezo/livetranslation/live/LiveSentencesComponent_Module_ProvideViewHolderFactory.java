/*
 * Produces a LiveSentencesViewHolder from a root ViewGroup and the live-sentences
 * NucleusInteractor by calling the module's provideViewHolder. get() pulls the root view first and
 * the interactor second on every call and keeps neither. The static provideViewHolder applies the
 * same module call and null check for callers that already hold both. It takes the interactor type
 * that the live-sentences interactor factory produces.
 */
package com.lanmezo.livetranslation.live;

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
public final class LiveSentencesComponent_Module_ProvideViewHolderFactory implements Factory<LiveSentencesViewHolder> {
  private final LiveSentencesComponent.Module module;

  /**
   * Supplies the container handed to the module as the view holder's root.
   */
  private final Provider<ViewGroup> rootViewProvider;

  private final Provider<NucleusInteractor<LiveSentencesInteractor.State>> interactorProvider;

  public LiveSentencesComponent_Module_ProvideViewHolderFactory(
      LiveSentencesComponent.Module module, Provider<ViewGroup> rootViewProvider,
      Provider<NucleusInteractor<LiveSentencesInteractor.State>> interactorProvider) {
    this.module = module;
    this.rootViewProvider = rootViewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LiveSentencesViewHolder get() {
    return provideViewHolder(module, rootViewProvider.get(), interactorProvider.get());
  }

  public static LiveSentencesComponent_Module_ProvideViewHolderFactory create(
      LiveSentencesComponent.Module module, Provider<ViewGroup> rootViewProvider,
      Provider<NucleusInteractor<LiveSentencesInteractor.State>> interactorProvider) {
    return new LiveSentencesComponent_Module_ProvideViewHolderFactory(module, rootViewProvider, interactorProvider);
  }

  public static LiveSentencesViewHolder provideViewHolder(LiveSentencesComponent.Module module,
      ViewGroup rootView, NucleusInteractor<LiveSentencesInteractor.State> interactor) {
    LiveSentencesViewHolder viewHolder = module.provideViewHolder(rootView, interactor);
    // A null view holder throws NullPointerException here rather than at first use.
    Preconditions.checkNotNullFromProvides(viewHolder);
    return viewHolder;
  }
}
