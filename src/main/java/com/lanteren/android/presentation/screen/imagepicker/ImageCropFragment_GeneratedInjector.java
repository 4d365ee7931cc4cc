/*
 * Declares an empty Hilt entry point interface tied to ImageCropFragment and installed in
 * FragmentComponent; it declares no inject methods.
 */
package com.lanteren.android.presentation.screen.imagepicker;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ImageCropFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ImageCropFragment_GeneratedInjector {
}
