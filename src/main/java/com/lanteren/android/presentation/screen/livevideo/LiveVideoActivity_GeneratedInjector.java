/*
 * Declares an empty Hilt entry point for the live-video activity, installed in ActivityComponent,
 * so the generated component implements it even though nothing is injected.
 */
package com.lanteren.android.presentation.screen.livevideo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = LiveVideoActivity.class)
@GeneratedEntryPoint
public interface LiveVideoActivity_GeneratedInjector {
}
