/*
 * Creates the DrawingModeSelector from an AdvancedAnnotationsAPI.InitialSenderColor. get obtains
 * the color from its provider and hands it, with the module, to
 * provideDrawingModeSelector$app_jvm. That method calls the module's method of the same name and
 * throws if it returns null. DrawingModeSelector is also an input to the drawer, event interpreter
 * and API factories in this package.
 */
package com.lanmezo.advancedannotations;

import com.lanmezo.advancedannotations.domain.drawingmode.DrawingModeSelector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdvancedAnnotationsModule_ProvideDrawingModeSelector$advancedannotations_releaseFactory implements Factory<DrawingModeSelector> {
  private final AdvancedAnnotationsModule module;

  private final Provider<AdvancedAnnotationsAPI.InitialSenderColor> colorProvider;

  public AdvancedAnnotationsModule_ProvideDrawingModeSelector$advancedannotations_releaseFactory(
      AdvancedAnnotationsModule module,
      Provider<AdvancedAnnotationsAPI.InitialSenderColor> colorProvider) {
    this.module = module;
    this.colorProvider = colorProvider;
  }

  @Override
  public DrawingModeSelector get() {
    // The initial color is read each time get runs, so a selector built later sees whatever the
    // color binding yields at that point.
    return provideDrawingModeSelector$app_jvm(module, colorProvider.get());
  }

  public static AdvancedAnnotationsModule_ProvideDrawingModeSelector$advancedannotations_releaseFactory create(
      AdvancedAnnotationsModule module,
      Provider<AdvancedAnnotationsAPI.InitialSenderColor> colorProvider) {
    return new AdvancedAnnotationsModule_ProvideDrawingModeSelector$advancedannotations_releaseFactory(module, colorProvider);
  }

  public static DrawingModeSelector provideDrawingModeSelector$app_jvm(
      AdvancedAnnotationsModule instance, AdvancedAnnotationsAPI.InitialSenderColor color) {
    DrawingModeSelector selector = instance.provideDrawingModeSelector$app_jvm(color);
    Preconditions.checkNotNullFromProvides(selector);
    return selector;
  }
}
