/*
 * Dagger factory that obtains the ViewGroup container for advanced annotations from
 * CallComponent.Module, feeding it an AdvancedAnnotationsAPI resolved from a provider. The
 * container therefore depends on whatever AdvancedAnnotationsAPI the provider supplies. Each get
 * asks the module again; nothing is cached here.
 */
package com.lanmezo.universal;

import android.view.ViewGroup;

import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallComponent_Module_AdvancedAnnotationsContainerFactory implements Factory<ViewGroup> {
  private final CallComponent.Module module;

  private final Provider<AdvancedAnnotationsAPI> advancedAnnotationsAPIProvider;

  public CallComponent_Module_AdvancedAnnotationsContainerFactory(CallComponent.Module module,
      Provider<AdvancedAnnotationsAPI> advancedAnnotationsAPIProvider) {
    this.module = module;
    this.advancedAnnotationsAPIProvider = advancedAnnotationsAPIProvider;
  }

  @Override
  public ViewGroup get() {
    // The API is resolved first, because the module needs it to build the container.
    return advancedAnnotationsContainer(module, advancedAnnotationsAPIProvider.get());
  }

  public static CallComponent_Module_AdvancedAnnotationsContainerFactory create(
      CallComponent.Module module,
      Provider<AdvancedAnnotationsAPI> advancedAnnotationsAPIProvider) {
    return new CallComponent_Module_AdvancedAnnotationsContainerFactory(module, advancedAnnotationsAPIProvider);
  }

  public static ViewGroup advancedAnnotationsContainer(CallComponent.Module instance,
      AdvancedAnnotationsAPI advancedAnnotationsAPI) {
    ViewGroup container = instance.advancedAnnotationsContainer(advancedAnnotationsAPI);
    // A null view from the module raises an exception here instead of being injected.
    Preconditions.checkNotNullFromProvides(container);
    return container;
  }
}
