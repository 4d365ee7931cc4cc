/*
 * Hilt entry point installed in the fragment component. Calling
 * injectSpeakerTrunkEqualizerFragment on that component fills the injected members of the given
 * SpeakerTrunkEqualizerFragment instance.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SpeakerTrunkEqualizerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SpeakerTrunkEqualizerFragment_GeneratedInjector {
  void injectSpeakerTrunkEqualizerFragment(
      SpeakerTrunkEqualizerFragment speakerTrunkEqualizerFragment);
}
