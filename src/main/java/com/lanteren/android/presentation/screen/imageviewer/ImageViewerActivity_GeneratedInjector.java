/*
 * Declares the Hilt entry point, installed in ActivityComponent, whose method
 * Hilt_ImageViewerActivity.inject() calls to inject an ImageViewerActivity's fields.
 */
package com.lanteren.android.presentation.screen.imageviewer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ImageViewerActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ImageViewerActivity_GeneratedInjector {
  void injectImageViewerActivity(ImageViewerActivity imageViewerActivity);
}
