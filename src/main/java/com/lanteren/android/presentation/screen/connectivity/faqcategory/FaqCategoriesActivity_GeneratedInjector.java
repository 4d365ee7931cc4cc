/*
 * Declares the Hilt entry point, installed in ActivityComponent, that the component uses to inject
 * fields into a FaqCategoriesActivity.
 */
package com.lanteren.android.presentation.screen.connectivity.faqcategory;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FaqCategoriesActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FaqCategoriesActivity_GeneratedInjector {
  void injectFaqCategoriesActivity(FaqCategoriesActivity faqCategoriesActivity);
}
