/*
 * Declares the Hilt entry point, installed in the activity component, through which
 * Hilt_NativeCartActivity injects a NativeCartActivity's members.
 */
package com.lanteren.android.presentation.screen.cart;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NativeCartActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NativeCartActivity_GeneratedInjector {
  /**
   * Hilt_NativeCartActivity.inject calls this at most once per activity instance, guarded by its
   * injected flag.
   */
  void injectMembers(NativeCartActivity nativeCartActivity);
}
