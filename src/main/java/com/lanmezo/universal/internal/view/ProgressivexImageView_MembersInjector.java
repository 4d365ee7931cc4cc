/*
 * Dagger member injector that fills ProgressivexImageView's three injected fields, the annotations
 * wrapper, the named annotations container and the capabilities repository, each from its own
 * provider. create and the constructor only hold the providers. injectMembers queries each
 * provider once and hands the result to a static setter, which generated components can also call
 * directly. The order is the wrapper, then the container, then the repository.
 */
package com.lanmezo.universal.internal.view;

import android.view.ViewGroup;

import com.lanmezo.advancedannotations.AdvancedAnnotationsWrapper;
import com.lanmezo.capabilities.CapabilitiesRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ProgressivexImageView_MembersInjector implements MembersInjector<ProgressivexImageView> {
  /**
   * One provider per injected field; none is queried until injectMembers runs.
   */
  private final Provider<AdvancedAnnotationsWrapper> advancedAnnotationsWrapperProvider;

  /**
   * Bound under the "advancedAnnotationsContainer" name to match the field's qualifier, so it
   * resolves to that specific container rather than to any ViewGroup.
   */
  private final Provider<ViewGroup> advancedAnnotationsContainerProvider;

  private final Provider<CapabilitiesRepository> capabilitiesRepositoryProvider;

  public ProgressivexImageView_MembersInjector(
      Provider<AdvancedAnnotationsWrapper> advancedAnnotationsWrapperProvider,
      Provider<ViewGroup> advancedAnnotationsContainerProvider,
      Provider<CapabilitiesRepository> capabilitiesRepositoryProvider) {
    this.advancedAnnotationsWrapperProvider = advancedAnnotationsWrapperProvider;
    this.advancedAnnotationsContainerProvider = advancedAnnotationsContainerProvider;
    this.capabilitiesRepositoryProvider = capabilitiesRepositoryProvider;
  }

  public static MembersInjector<ProgressivexImageView> create(
      Provider<AdvancedAnnotationsWrapper> advancedAnnotationsWrapperProvider,
      Provider<ViewGroup> advancedAnnotationsContainerProvider,
      Provider<CapabilitiesRepository> capabilitiesRepositoryProvider) {
    return new ProgressivexImageView_MembersInjector(advancedAnnotationsWrapperProvider, advancedAnnotationsContainerProvider, capabilitiesRepositoryProvider);
  }

  @Override
  public void injectMembers(ProgressivexImageView instance) {
    // Each get() happens once per injection, so whether instances share objects depends on the
    // scopes of the bindings.
    injectAdvancedAnnotationsWrapper(instance, advancedAnnotationsWrapperProvider.get());
    injectAdvancedAnnotationsContainer(instance, advancedAnnotationsContainerProvider.get());
    injectCapabilitiesRepository(instance, capabilitiesRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.lanmezo.universal.internal.view.ProgressivexImageView.advancedAnnotationsWrapper")
  public static void injectAdvancedAnnotationsWrapper(ProgressivexImageView instance,
      AdvancedAnnotationsWrapper advancedAnnotationsWrapper) {
    instance.advancedAnnotationsWrapper = advancedAnnotationsWrapper;
  }

  /**
   * The qualifier is repeated on the setter so the binding it needs is recorded alongside the
   * field signature.
   */
  @InjectedFieldSignature("com.lanmezo.universal.internal.view.ProgressivexImageView.advancedAnnotationsContainer")
  @Named("advancedAnnotationsContainer")
  public static void injectAdvancedAnnotationsContainer(ProgressivexImageView instance,
      ViewGroup advancedAnnotationsContainer) {
    // Assigns the field directly, which works because the field is package-private in the same
    // package.
    instance.advancedAnnotationsContainer = advancedAnnotationsContainer;
  }

  @InjectedFieldSignature("com.lanmezo.universal.internal.view.ProgressivexImageView.capabilitiesRepository")
  public static void injectCapabilitiesRepository(ProgressivexImageView instance,
      CapabilitiesRepository capabilitiesRepository) {
    instance.capabilitiesRepository = capabilitiesRepository;
  }
}
