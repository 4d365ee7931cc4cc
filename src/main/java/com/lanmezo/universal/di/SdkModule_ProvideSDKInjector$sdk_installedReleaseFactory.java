/*
 * Builds the SDKInjectorI binding from the SdkComponent. get() first pulls the component from its
 * Provider, then passes it to SdkModule.provideSDKInjector$app_jvm through the static provide
 * method. The component is looked up on every get() rather than at construction, so the factory
 * can be created before a component is available.
 */
package com.lanmezo.universal.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SdkModule_ProvideSDKInjector$sdk_installedReleaseFactory implements Factory<SDKInjectorI> {
  private final SdkModule module;

  private final Provider<SdkComponent> sdkComponentProvider;

  public SdkModule_ProvideSDKInjector$sdk_installedReleaseFactory(SdkModule module,
      Provider<SdkComponent> sdkComponentProvider) {
    this.module = module;
    this.sdkComponentProvider = sdkComponentProvider;
  }

  @Override
  public SDKInjectorI get() {
    return provideSDKInjector$sdk_installedRelease(module, sdkComponentProvider.get());
  }

  public static SdkModule_ProvideSDKInjector$sdk_installedReleaseFactory create(SdkModule module,
      Provider<SdkComponent> sdkComponentProvider) {
    return new SdkModule_ProvideSDKInjector$sdk_installedReleaseFactory(module, sdkComponentProvider);
  }

  public static SDKInjectorI provideSDKInjector$sdk_installedRelease(SdkModule instance,
      SdkComponent sdkComponent) {
    SDKInjectorI injector = instance.provideSDKInjector$app_jvm(sdkComponent);
    // Throws if the module returns null, so no null injector is handed out.
    Preconditions.checkNotNullFromProvides(injector);
    return injector;
  }
}
