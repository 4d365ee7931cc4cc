/*
 * Dagger-generated injector that fills the three @Inject fields of MyVideoConsumerView from
 * providers. injectMembers calls each provider's get() once per injection, in the order
 * annotations wrapper, annotations container, capabilities repository. It writes the results
 * straight into the view's package-visible fields through the static inject methods, which a
 * generated component can also call one at a time. The view's init asks the call component to
 * inject it, which is what sets these fields.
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
public final class MyVideoConsumerView_MembersInjector implements MembersInjector<MyVideoConsumerView> {
  /**
   * Providers are resolved on every injectMembers call, so whether instances are shared is decided
   * by the component that supplies them.
   */
  private final Provider<AdvancedAnnotationsWrapper> advancedAnnotationsWrapperProvider;

  private final Provider<ViewGroup> advancedAnnotationsContainerProvider;

  private final Provider<CapabilitiesRepository> capabilitiesRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public MyVideoConsumerView_MembersInjector(
      Provider<AdvancedAnnotationsWrapper> advancedAnnotationsWrapperProvider,
      Provider<ViewGroup> advancedAnnotationsContainerProvider,
      Provider<CapabilitiesRepository> capabilitiesRepositoryProvider) {
    this.advancedAnnotationsWrapperProvider = advancedAnnotationsWrapperProvider;
    this.advancedAnnotationsContainerProvider = advancedAnnotationsContainerProvider;
    this.capabilitiesRepositoryProvider = capabilitiesRepositoryProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<MyVideoConsumerView> create(
      Provider<AdvancedAnnotationsWrapper> advancedAnnotationsWrapperProvider,
      Provider<ViewGroup> advancedAnnotationsContainerProvider,
      Provider<CapabilitiesRepository> capabilitiesRepositoryProvider) {
    return new MyVideoConsumerView_MembersInjector(
        advancedAnnotationsWrapperProvider,
        advancedAnnotationsContainerProvider,
        capabilitiesRepositoryProvider);
  }

  /**
   * Each field is set from a fresh get(), so a provider that fails leaves the later fields unset.
   */
  @Override
  public void injectMembers(MyVideoConsumerView instance) {
    injectAdvancedAnnotationsWrapper(
        instance, advancedAnnotationsWrapperProvider.get());
    injectAdvancedAnnotationsContainer(
        instance, advancedAnnotationsContainerProvider.get());
    injectCapabilitiesRepository(
        instance, capabilitiesRepositoryProvider.get());
  }

  /**
   * Plain field assignment; the annotation records which field of the view it targets.
   */
  @InjectedFieldSignature("com.lanmezo.universal.internal.view.MyVideoConsumerView.advancedAnnotationsWrapper")
  public static void injectAdvancedAnnotationsWrapper(
      MyVideoConsumerView instance, AdvancedAnnotationsWrapper advancedAnnotationsWrapper) {
    instance.advancedAnnotationsWrapper = advancedAnnotationsWrapper;
  }

  @InjectedFieldSignature("com.lanmezo.universal.internal.view.MyVideoConsumerView.advancedAnnotationsContainer")
  @Named("advancedAnnotationsContainer")
  public static void injectAdvancedAnnotationsContainer(
      MyVideoConsumerView instance, ViewGroup advancedAnnotationsContainer) {
    instance.advancedAnnotationsContainer = advancedAnnotationsContainer;
  }

  @InjectedFieldSignature("com.lanmezo.universal.internal.view.MyVideoConsumerView.capabilitiesRepository")
  public static void injectCapabilitiesRepository(
      MyVideoConsumerView instance, CapabilitiesRepository capabilitiesRepository) {
    instance.capabilitiesRepository = capabilitiesRepository;
  }
}
