/*
 * Declares the activity-component entry point that Hilt_BaseActivity.inject() casts its component
 * to in order to inject a BaseActivity.
 */
package com.lanteren.android.presentation.screen.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BaseActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BaseActivity_GeneratedInjector {
  void inject(BaseActivity baseActivity);
}
