/*
 * Hilt entry point in the fragment component; through its single method the component fills the
 * injected members of a RepairListFragment.
 */
package com.lanteren.android.presentation.screen.repairs.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RepairListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RepairListFragment_GeneratedInjector {
  void injectRepairListFragment(RepairListFragment repairListFragment);
}
