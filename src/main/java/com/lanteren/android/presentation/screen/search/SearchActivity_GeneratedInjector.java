/*
 * Hilt entry point installed in the activity component; Hilt_SearchActivity casts the component to
 * it and calls inject with itself.
 */
package com.lanteren.android.presentation.screen.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SearchActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SearchActivity_GeneratedInjector {
  void inject(SearchActivity searchActivity);
}
