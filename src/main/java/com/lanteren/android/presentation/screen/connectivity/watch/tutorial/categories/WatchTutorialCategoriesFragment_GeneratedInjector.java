/*
 * Declares the entry point, installed in the fragment component, whose
 * injectWatchTutorialCategoriesFragment method fills the injected members of a
 * WatchTutorialCategoriesFragment instance when called with it.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.tutorial.categories;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = WatchTutorialCategoriesFragment.class
)
public interface WatchTutorialCategoriesFragment_GeneratedInjector {
  void injectWatchTutorialCategoriesFragment(WatchTutorialCategoriesFragment watchTutorialCategoriesFragment);
}
