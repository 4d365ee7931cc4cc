/*
 * Hilt entry point in the activity component through which Hilt_BeautyVtoActivity injects a
 * BeautyVtoActivity; its one method fills the activity's injected members.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BeautyVtoActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BeautyVtoActivity_GeneratedInjector {
  void injectBeautyVtoActivity(BeautyVtoActivity beautyVtoActivity);
}
