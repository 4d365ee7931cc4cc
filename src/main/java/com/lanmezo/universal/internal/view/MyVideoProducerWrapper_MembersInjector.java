/*
 * Dagger member injector that sets MyVideoProducerWrapper's annotations wrapper field from a
 * provider; the generated call component calls it when the view's init requests injection.
 */
package com.lanmezo.universal.internal.view;

import com.lanmezo.advancedannotations.AdvancedAnnotationsWrapper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MyVideoProducerWrapper_MembersInjector implements MembersInjector<MyVideoProducerWrapper> {
  private final Provider<AdvancedAnnotationsWrapper> advancedAnnotationsWrapperProvider;

  public MyVideoProducerWrapper_MembersInjector(
      Provider<AdvancedAnnotationsWrapper> advancedAnnotationsWrapperProvider) {
    this.advancedAnnotationsWrapperProvider = advancedAnnotationsWrapperProvider;
  }

  public static MembersInjector<MyVideoProducerWrapper> create(
      Provider<AdvancedAnnotationsWrapper> advancedAnnotationsWrapperProvider) {
    return new MyVideoProducerWrapper_MembersInjector(advancedAnnotationsWrapperProvider);
  }

  @Override
  public void injectMembers(MyVideoProducerWrapper instance) {
    // The provider is queried once per injection, so the binding's scope decides whether views
    // share one wrapper.
    injectAdvancedAnnotationsWrapper(instance, advancedAnnotationsWrapperProvider.get());
  }

  @InjectedFieldSignature("com.lanmezo.universal.internal.view.MyVideoProducerWrapper.advancedAnnotationsWrapper")
  public static void injectAdvancedAnnotationsWrapper(MyVideoProducerWrapper instance,
      AdvancedAnnotationsWrapper advancedAnnotationsWrapper) {
    // Writes the field directly, which works because the field is package-private in the same
    // package.
    instance.advancedAnnotationsWrapper = advancedAnnotationsWrapper;
  }
}
