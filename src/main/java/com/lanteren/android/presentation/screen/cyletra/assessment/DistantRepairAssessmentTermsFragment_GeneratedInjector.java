/*
 * Marks the fragment component as an entry point tied to DistantRepairAssessmentTermsFragment,
 * installed through Hilt's InstallIn annotation.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * It declares no inject method, so this interface offers no member injection for that fragment.
 */
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = DistantRepairAssessmentTermsFragment.class
)
public interface DistantRepairAssessmentTermsFragment_GeneratedInjector {
}
