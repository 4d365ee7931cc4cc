/*
 * Fragment-component entry point for Hilt; its one method injects the dependencies of a
 * RepairListBffFragment into that fragment.
 */
package com.lanteren.android.presentation.screen.repairs.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RepairListBffFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RepairListBffFragment_GeneratedInjector {
  void injectRepairListBffFragment(RepairListBffFragment repairListBffFragment);
}
