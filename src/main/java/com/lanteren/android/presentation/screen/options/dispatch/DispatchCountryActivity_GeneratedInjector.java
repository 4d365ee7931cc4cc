/*
 * Declares a Hilt entry point installed in the activity component; the generated component
 * implements it so a DispatchCountryActivity can have its injectable members filled.
 */
package com.lanteren.android.presentation.screen.options.dispatch;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DispatchCountryActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DispatchCountryActivity_GeneratedInjector {
  /**
   * Called from Hilt_DispatchCountryActivity.inject, at most once per activity instance.
   */
  void injectDispatchCountryActivity(DispatchCountryActivity dispatchCountryActivity);
}
