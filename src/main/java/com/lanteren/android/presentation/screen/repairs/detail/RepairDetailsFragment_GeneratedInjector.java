/*
 * Fragment-component entry point for Hilt; its one method injects the dependencies of a
 * RepairDetailsFragment into the given fragment.
 */
package com.lanteren.android.presentation.screen.repairs.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RepairDetailsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RepairDetailsFragment_GeneratedInjector {
  void injectRepairDetailsFragment(RepairDetailsFragment repairDetailsFragment);
}
