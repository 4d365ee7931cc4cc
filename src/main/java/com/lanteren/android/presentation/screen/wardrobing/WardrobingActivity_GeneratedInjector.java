/*
 * Declares the Hilt entry point installed in the activity component, whose single method
 * Hilt_WardrobingActivity calls to inject a WardrobingActivity.
 */
package com.lanteren.android.presentation.screen.wardrobing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = WardrobingActivity.class)
@GeneratedEntryPoint
public interface WardrobingActivity_GeneratedInjector {
    void injectActivity(WardrobingActivity wardrobingActivity);
}
