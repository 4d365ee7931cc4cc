/*
 * Hilt entry point in the fragment component; through its single method the component fills the
 * injected members of a RepairDetailBffFragment.
 */
package com.lanteren.android.presentation.screen.repairs.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RepairDetailBffFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RepairDetailBffFragment_GeneratedInjector {
  void injectRepairDetailBffFragment(RepairDetailBffFragment repairDetailBffFragment);
}
