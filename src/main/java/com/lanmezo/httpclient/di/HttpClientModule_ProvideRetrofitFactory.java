/*
 * Supplies a Retrofit instance to Dagger by calling HttpClientModule.provideRetrofit with a
 * Context taken from contextProvider, then rejecting a null result. Both get() and the static
 * provideRetrofit use the same delegation, so code that already holds a Context can call the
 * static method directly.
 */
package com.lanmezo.httpclient.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HttpClientModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final HttpClientModule module;

  private final Provider<Context> contextProvider;

  public HttpClientModule_ProvideRetrofitFactory(HttpClientModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Retrofit get() {
    // The Context is fetched on every call and nothing is cached by this class, so each get() runs
    // the module method again.
    return provideRetrofit(module, contextProvider.get());
  }

  public static HttpClientModule_ProvideRetrofitFactory create(HttpClientModule module,
      Provider<Context> contextProvider) {
    return new HttpClientModule_ProvideRetrofitFactory(module, contextProvider);
  }

  public static Retrofit provideRetrofit(HttpClientModule instance, Context context) {
    Retrofit retrofit = instance.provideRetrofit(context);
    // If the module method returned null, this throws a NullPointerException so the null never
    // reaches the consumer.
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
