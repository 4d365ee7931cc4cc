/*
 * Hilt entry point installed in the activity component, which Hilt_SylaLixActivity calls to inject
 * SylaLixActivity.
 */
package com.lanteren.android.presentation.screen.sylalix;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = SylaLixActivity.class
)
public interface SylaLixActivity_GeneratedInjector {
  /**
   * The activity component fills the given activity's injected fields.
   */
  void injectSylaLixActivity(SylaLixActivity sylaLixActivity);
}
