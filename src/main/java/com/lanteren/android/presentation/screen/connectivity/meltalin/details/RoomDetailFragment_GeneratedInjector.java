/*
 * Hilt entry point installed in the fragment component, which implements it so that
 * injectRoomDetailFragment can fill a RoomDetailFragment's injected members.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RoomDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RoomDetailFragment_GeneratedInjector {
  void injectRoomDetailFragment(RoomDetailFragment roomDetailfragment);
}
