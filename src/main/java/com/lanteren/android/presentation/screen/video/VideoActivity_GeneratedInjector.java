/*
 * Declares a Hilt entry point with no methods, installed in the activity component;
 * Hilt_VideoActivity casts its generated component to this type.
 */
package com.lanteren.android.presentation.screen.video;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = VideoActivity.class)
@GeneratedEntryPoint
public interface VideoActivity_GeneratedInjector {
}
