/*
 * Records LVApplication, annotated with HiltAndroidApp, as a Hilt aggregated root whose root
 * component is SingletonComponent in dagger.hilt.components. The empty class only carries this
 * annotation.
 */
package dagger.hilt.internal.aggregatedroot.codegen;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.aggregatedroot.AggregatedRoot;

@AggregatedRoot(
    root = "com.lanteren.android.presentation.LVApplication",
    originatingRoot = "com.lanteren.android.presentation.LVApplication",
    originatingRootPackage = "com.lanteren.android.presentation",
    originatingRootSimpleNames = "LVApplication",
    rootAnnotation = HiltAndroidApp.class,
    rootPackage = "com.lanteren.android.presentation",
    rootSimpleNames = "LVApplication",
    rootComponentPackage = "dagger.hilt.components",
    rootComponentSimpleNames = "SingletonComponent")
public class _com_lanteren_android_presentation_LVApplication {}
