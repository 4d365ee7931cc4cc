/*
 * Builds the activity lifecycle callbacks by calling
 * CoreModule.provideLanmezoActivityLifecycleCallbacks, which takes no inputs, and rejects a null
 * result through checkNotNullFromProvides. DaggerLanmeZoComponent wraps this factory in
 * DoubleCheck, so the module method runs at most once per component; used on its own, the factory
 * would call it on each get().
 */
package com.lanmezo.core.di;

import com.lanmezo.core.util.LanmezoActivityLifecycleCallbacks;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CoreModule_ProvideLanmezoActivityLifecycleCallbacksFactory implements Factory<LanmezoActivityLifecycleCallbacks> {
  private final CoreModule module;

  public CoreModule_ProvideLanmezoActivityLifecycleCallbacksFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public LanmezoActivityLifecycleCallbacks get() {
    // Delegating to the static method means the factory path and direct callers share the same
    // null check.
    return provideLanmezoActivityLifecycleCallbacks(module);
  }

  public static CoreModule_ProvideLanmezoActivityLifecycleCallbacksFactory create(
      CoreModule module) {
    return new CoreModule_ProvideLanmezoActivityLifecycleCallbacksFactory(module);
  }

  public static LanmezoActivityLifecycleCallbacks provideLanmezoActivityLifecycleCallbacks(
      CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLanmezoActivityLifecycleCallbacks());
  }
}
