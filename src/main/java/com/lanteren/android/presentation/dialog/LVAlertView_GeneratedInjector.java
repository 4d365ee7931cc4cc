/*
 * Declares an empty Hilt entry point installed in the fragment component, tied to LVAlertView as
 * its originating class.
 */
package com.lanteren.android.presentation.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = LVAlertView.class
)
public interface LVAlertView_GeneratedInjector {
}
