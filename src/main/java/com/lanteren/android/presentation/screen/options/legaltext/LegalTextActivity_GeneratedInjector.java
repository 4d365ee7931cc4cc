/*
 * Declares a Hilt entry point in the activity component through which the generated component
 * fills a LegalTextActivity's injectable members.
 */
package com.lanteren.android.presentation.screen.options.legaltext;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LegalTextActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LegalTextActivity_GeneratedInjector {
  /**
   * Invoked from Hilt_LegalTextActivity.inject, at most once per activity.
   */
  void injectLegalTextActivity(LegalTextActivity legalTextActivity);
}
