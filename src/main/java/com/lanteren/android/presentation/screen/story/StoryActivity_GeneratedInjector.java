/*
 * Declares the one injection method the activity component offers for a StoryActivity.
 * Hilt_StoryActivity calls it after casting its component to this type.
 */
package com.lanteren.android.presentation.screen.story;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = StoryActivity.class
)
@GeneratedEntryPoint
public interface StoryActivity_GeneratedInjector {
  void injectStoryActivity(StoryActivity unsafeCastedInstance);
}
