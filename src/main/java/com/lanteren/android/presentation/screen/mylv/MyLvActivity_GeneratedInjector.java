/*
 * Hilt entry point installed in ActivityComponent. Its single method does member injection into a
 * MyLvActivity, and Hilt_MyLvActivity.inject reaches it through the activity's component.
 */
package com.lanteren.android.presentation.screen.mylv;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyLvActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MyLvActivity_GeneratedInjector {
  void injectMyLvActivity(MyLvActivity myLvActivity);
}
