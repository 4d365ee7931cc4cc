/*
 * Declares an entry point installed in the fragment component for
 * WatchfacePresentationPagerFragment; unlike most injector interfaces here, it declares no inject
 * method.
 */
package com.lanteren.android.presentation.screen.connectivity.watchface;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = WatchfacePresentationPagerFragment.class
)
public interface WatchfacePresentationPagerFragment_GeneratedInjector {
}
