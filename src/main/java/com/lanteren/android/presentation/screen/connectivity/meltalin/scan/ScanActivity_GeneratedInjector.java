/*
 * Hilt entry point installed in the activity component; injectScanActivity fills the given
 * ScanActivity's injected members.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ScanActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ScanActivity_GeneratedInjector {
  void injectScanActivity(ScanActivity scanActivity);
}
