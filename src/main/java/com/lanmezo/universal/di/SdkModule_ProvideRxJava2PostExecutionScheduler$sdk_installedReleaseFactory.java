/*
 * Supplies the post-execution Scheduler, the counterpart of the execution scheduler binding, by
 * delegating to SdkModule.provideRxJava2PostExecutionScheduler$app_jvm. get() and the static
 * provide method take one path. The factory holds no field beyond the module reference, so each
 * get() calls the module again.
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
public final class SdkModule_ProvideRxJava2PostExecutionScheduler$sdk_installedReleaseFactory implements Factory<Scheduler> {
  private final SdkModule module;

  public SdkModule_ProvideRxJava2PostExecutionScheduler$sdk_installedReleaseFactory(
      SdkModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideRxJava2PostExecutionScheduler$sdk_installedRelease(module);
  }

  public static SdkModule_ProvideRxJava2PostExecutionScheduler$sdk_installedReleaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideRxJava2PostExecutionScheduler$sdk_installedReleaseFactory(module);
  }

  public static Scheduler provideRxJava2PostExecutionScheduler$sdk_installedRelease(
      SdkModule instance) {
    Scheduler scheduler = instance.provideRxJava2PostExecutionScheduler$app_jvm();
    // A null Scheduler from the module stops injection here with an exception.
    Preconditions.checkNotNullFromProvides(scheduler);
    return scheduler;
  }
}
