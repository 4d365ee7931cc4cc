/*
 * Hands the application Context to the Dagger graph by delegating to
 * SdkModule.provideApplicationContext$app_jvm. The instance get() and the static provide method
 * run the same code, so the component can call either one. The factory stores no value, so each
 * get() asks the module again.
 */
package com.lanmezo.universal.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SdkModule_ProvideApplicationContext$sdk_installedReleaseFactory implements Factory<Context> {
  private final SdkModule module;

  public SdkModule_ProvideApplicationContext$sdk_installedReleaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideApplicationContext$sdk_installedRelease(module);
  }

  public static SdkModule_ProvideApplicationContext$sdk_installedReleaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideApplicationContext$sdk_installedReleaseFactory(module);
  }

  public static Context provideApplicationContext$sdk_installedRelease(SdkModule instance) {
    Context context = instance.provideApplicationContext$app_jvm();
    // Throws if the module returns null, so a null Context is never injected.
    Preconditions.checkNotNullFromProvides(context);
    return context;
  }
}
