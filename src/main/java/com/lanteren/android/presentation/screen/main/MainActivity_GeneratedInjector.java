/*
 * Hilt entry point installed in the activity component. The component implements inject to fill
 * MainActivity's members, and Hilt_MainActivity calls it.
 */
package com.lanteren.android.presentation.screen.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
public interface MainActivity_GeneratedInjector {
  void inject(MainActivity mainActivity);
}
