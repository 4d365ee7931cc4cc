/*
 * Hilt entry point installed in the fragment component, through which DistantRepairFormFragment
 * gets its injected members.
 */
package com.lanteren.android.presentation.screen.cyletra.form;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = DistantRepairFormFragment.class
)
public interface DistantRepairFormFragment_GeneratedInjector {
  /**
   * The fragment component fills this fragment's injected fields.
   */
  void injectDistantRepairFormFragment(DistantRepairFormFragment distantRepairFormFragment);
}
