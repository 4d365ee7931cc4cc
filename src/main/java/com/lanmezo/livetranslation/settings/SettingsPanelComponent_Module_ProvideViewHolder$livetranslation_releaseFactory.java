/*
 * Produces the SettingsPanelViewHolder from a root ViewGroup and the settings panel's
 * NucleusInteractor, through the module's provideViewHolder$app_jvm. get resolves the root view
 * and then the interactor, in that order, and passes both to the static
 * provideViewHolder$livetranslation_release, which rejects a null holder. Each get call runs the
 * module method again. Whether two calls share a holder therefore rests on the module and on the
 * component using this factory.
 */
package com.lanmezo.livetranslation.settings;

import android.view.ViewGroup;

import com.lanmezo.libraries.archi.nucleus.NucleusInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingsPanelComponent_Module_ProvideViewHolder$livetranslation_releaseFactory implements Factory<SettingsPanelViewHolder> {
  private final SettingsPanelComponent.Module module;

  /**
   * The root ViewGroup comes from the component's binding. This factory only passes it on and does
   * not create it.
   */
  private final Provider<ViewGroup> rootViewProvider;

  /**
   * Takes the NucleusInteractor interface type, which in this package comes out of the
   * provideInteractor factory.
   */
  private final Provider<NucleusInteractor<SettingsPanelInteractor.State>> interactorProvider;

  public SettingsPanelComponent_Module_ProvideViewHolder$livetranslation_releaseFactory(
      SettingsPanelComponent.Module module, Provider<ViewGroup> rootViewProvider,
      Provider<NucleusInteractor<SettingsPanelInteractor.State>> interactorProvider) {
    this.module = module;
    this.rootViewProvider = rootViewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SettingsPanelViewHolder get() {
    // If the root view provider throws, the interactor is never requested and no holder is built.
    return provideViewHolder$livetranslation_release(module, rootViewProvider.get(), interactorProvider.get());
  }

  public static SettingsPanelComponent_Module_ProvideViewHolder$livetranslation_releaseFactory create(
      SettingsPanelComponent.Module module, Provider<ViewGroup> rootViewProvider,
      Provider<NucleusInteractor<SettingsPanelInteractor.State>> interactorProvider) {
    return new SettingsPanelComponent_Module_ProvideViewHolder$livetranslation_releaseFactory(module, rootViewProvider, interactorProvider);
  }

  public static SettingsPanelViewHolder provideViewHolder$livetranslation_release(
      SettingsPanelComponent.Module instance, ViewGroup rootView,
      NucleusInteractor<SettingsPanelInteractor.State> interactor) {
    SettingsPanelViewHolder provided = instance.provideViewHolder$app_jvm(rootView, interactor);
    // A null holder from the module stops here with a NullPointerException, so callers of get
    // always receive a view holder.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
