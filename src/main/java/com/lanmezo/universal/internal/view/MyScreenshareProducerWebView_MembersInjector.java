/*
 * Copies two dependencies into an already constructed view's fields. injectMembers pulls one value
 * from each provider and hands it to the matching static setter, which assigns the field directly.
 * The static setters can also be called on their own with values already in hand.
 */
package com.lanmezo.universal.internal.view;

import com.lanmezo.advancedannotations.AdvancedAnnotationsWrapper;
import com.lanmezo.capabilities.CapabilitiesRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MyScreenshareProducerWebView_MembersInjector implements MembersInjector<MyScreenshareProducerWebView> {
  private final Provider<AdvancedAnnotationsWrapper> advancedAnnotationsWrapperProvider;

  private final Provider<CapabilitiesRepository> capabilitiesRepositoryProvider;

  public MyScreenshareProducerWebView_MembersInjector(
      Provider<AdvancedAnnotationsWrapper> advancedAnnotationsWrapperProvider,
      Provider<CapabilitiesRepository> capabilitiesRepositoryProvider) {
    this.advancedAnnotationsWrapperProvider = advancedAnnotationsWrapperProvider;
    this.capabilitiesRepositoryProvider = capabilitiesRepositoryProvider;
  }

  public static MembersInjector<MyScreenshareProducerWebView> create(
      Provider<AdvancedAnnotationsWrapper> advancedAnnotationsWrapperProvider,
      Provider<CapabilitiesRepository> capabilitiesRepositoryProvider) {
    return new MyScreenshareProducerWebView_MembersInjector(advancedAnnotationsWrapperProvider, capabilitiesRepositoryProvider);
  }

  @Override
  public void injectMembers(MyScreenshareProducerWebView instance) {
    // Each call asks both providers again, so whether views share an instance depends on how those
    // providers are scoped. The wrapper is set before the repository.
    injectAdvancedAnnotationsWrapper(instance, advancedAnnotationsWrapperProvider.get());
    injectCapabilitiesRepository(instance, capabilitiesRepositoryProvider.get());
  }

  /**
   * Assigns the field directly rather than through a setter, so the target field must be visible
   * to this class from the same package; the repository setter below works the same way.
   */
  @InjectedFieldSignature("com.lanmezo.universal.internal.view.MyScreenshareProducerWebView.advancedAnnotationsWrapper")
  public static void injectAdvancedAnnotationsWrapper(MyScreenshareProducerWebView instance,
      AdvancedAnnotationsWrapper advancedAnnotationsWrapper) {
    instance.advancedAnnotationsWrapper = advancedAnnotationsWrapper;
  }

  @InjectedFieldSignature("com.lanmezo.universal.internal.view.MyScreenshareProducerWebView.capabilitiesRepository")
  public static void injectCapabilitiesRepository(MyScreenshareProducerWebView instance,
      CapabilitiesRepository capabilitiesRepository) {
    instance.capabilitiesRepository = capabilitiesRepository;
  }
}
