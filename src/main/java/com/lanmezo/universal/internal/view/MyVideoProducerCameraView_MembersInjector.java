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
public final class MyVideoProducerCameraView_MembersInjector implements MembersInjector<MyVideoProducerCameraView> {
  /**
   * Each get() call happens per injection, so instance sharing depends on the scope the component
   * gives this binding.
   */
  private final Provider<AdvancedAnnotationsWrapper> advancedAnnotationsWrapperProvider;

  private final Provider<ViewGroup> advancedAnnotationsContainerProvider;

  private final Provider<CapabilitiesRepository> capabilitiesRepositoryProvider;

  /**
   * Keeps the providers without calling them; the values are fetched only when injectMembers runs.
   */
  public MyVideoProducerCameraView_MembersInjector(
      Provider<AdvancedAnnotationsWrapper> advancedAnnotationsWrapperProvider,
      Provider<ViewGroup> advancedAnnotationsContainerProvider,
      Provider<CapabilitiesRepository> capabilitiesRepositoryProvider) {
    this.advancedAnnotationsWrapperProvider = advancedAnnotationsWrapperProvider;
    this.advancedAnnotationsContainerProvider = advancedAnnotationsContainerProvider;
    this.capabilitiesRepositoryProvider = capabilitiesRepositoryProvider;
  }

  /**
   * Static factory that returns a new injector over the same three providers, equivalent to
   * calling the constructor.
   */
  public static MembersInjector<MyVideoProducerCameraView> create(
      Provider<AdvancedAnnotationsWrapper> advancedAnnotationsWrapperProvider,
      Provider<ViewGroup> advancedAnnotationsContainerProvider,
      Provider<CapabilitiesRepository> capabilitiesRepositoryProvider) {
    return new MyVideoProducerCameraView_MembersInjector(
        advancedAnnotationsWrapperProvider,
        advancedAnnotationsContainerProvider,
        capabilitiesRepositoryProvider);
  }

  /**
   * Sets the fields in declaration order; if a provider throws, the fields after it keep their
   * previous values.
   */
  @Override
  public void injectMembers(MyVideoProducerCameraView instance) {
    injectAdvancedAnnotationsWrapper(
        instance, advancedAnnotationsWrapperProvider.get());
    injectAdvancedAnnotationsContainer(
        instance, advancedAnnotationsContainerProvider.get());
    injectCapabilitiesRepository(
        instance, capabilitiesRepositoryProvider.get());
  }

  /**
   * Direct write to the view's field; the annotation names the exact field this method targets.
   */
  @InjectedFieldSignature("com.lanmezo.universal.internal.view.MyVideoProducerCameraView.advancedAnnotationsWrapper")
  public static void injectAdvancedAnnotationsWrapper(
      MyVideoProducerCameraView instance, AdvancedAnnotationsWrapper advancedAnnotationsWrapper) {
    instance.advancedAnnotationsWrapper = advancedAnnotationsWrapper;
  }

  @InjectedFieldSignature("com.lanmezo.universal.internal.view.MyVideoProducerCameraView.advancedAnnotationsContainer")
  @Named("advancedAnnotationsContainer")
  public static void injectAdvancedAnnotationsContainer(
      MyVideoProducerCameraView instance, ViewGroup advancedAnnotationsContainer) {
    instance.advancedAnnotationsContainer = advancedAnnotationsContainer;
  }

  /**
   * Direct write of the capabilities repository into the view's field.
   */
  @InjectedFieldSignature("com.lanmezo.universal.internal.view.MyVideoProducerCameraView.capabilitiesRepository")
  public static void injectCapabilitiesRepository(
      MyVideoProducerCameraView instance, CapabilitiesRepository capabilitiesRepository) {
    instance.capabilitiesRepository = capabilitiesRepository;
  }
}
