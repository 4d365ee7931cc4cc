/*
 * Hilt entry point installed in the fragment component, which a DistantRepairAssessmentBffFragment
 * uses to receive its injected members.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = DistantRepairAssessmentBffFragment.class
)
public interface DistantRepairAssessmentBffFragment_GeneratedInjector {
  /**
   * The fragment component fills the given fragment's injected fields.
   */
  void injectDistantRepairAssessmentBffFragment(
      DistantRepairAssessmentBffFragment distantRepairAssessmentBffFragment);
}
