/*
 * Supplies the Scheduler bound as the execution scheduler by delegating to
 * SdkModule.provideRxJava2ExecutionScheduler$app_jvm. get() and the static provide method take one
 * path. The factory keeps only the module reference, so whether one Scheduler instance is shared
 * depends on what the module returns.
 */
package com.lanmezo.universal.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.rxjava3.core.Scheduler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SdkModule_ProvideRxJava2ExecutionScheduler$sdk_installedReleaseFactory implements Factory<Scheduler> {
  private final SdkModule module;

  public SdkModule_ProvideRxJava2ExecutionScheduler$sdk_installedReleaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideRxJava2ExecutionScheduler$sdk_installedRelease(module);
  }

  public static SdkModule_ProvideRxJava2ExecutionScheduler$sdk_installedReleaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideRxJava2ExecutionScheduler$sdk_installedReleaseFactory(module);
  }

  public static Scheduler provideRxJava2ExecutionScheduler$sdk_installedRelease(SdkModule instance) {
    Scheduler scheduler = instance.provideRxJava2ExecutionScheduler$app_jvm();
    // Rejects a null from the module with an exception.
    Preconditions.checkNotNullFromProvides(scheduler);
    return scheduler;
  }
}
