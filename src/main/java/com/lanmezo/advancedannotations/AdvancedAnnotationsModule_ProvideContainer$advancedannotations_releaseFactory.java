/*
 * Provides the ViewGroup container. get fetches a Context from its provider and passes it to the
 * module's provideContainer$app_jvm, and the result is checked for null before it is returned.
 * ViewGroup is the same type that the drawer, event interpreter and API factories in this package
 * request.
 */
package com.lanmezo.advancedannotations;

import android.content.Context;
import android.view.ViewGroup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdvancedAnnotationsModule_ProvideContainer$advancedannotations_releaseFactory implements Factory<ViewGroup> {
  private final AdvancedAnnotationsModule module;

  private final Provider<Context> contextProvider;

  public AdvancedAnnotationsModule_ProvideContainer$advancedannotations_releaseFactory(
      AdvancedAnnotationsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewGroup get() {
    // The Context is obtained on each call, so the container is built from whatever context the
    // graph supplies at that moment.
    return provideContainer$app_jvm(module, contextProvider.get());
  }

  public static AdvancedAnnotationsModule_ProvideContainer$advancedannotations_releaseFactory create(
      AdvancedAnnotationsModule module, Provider<Context> contextProvider) {
    return new AdvancedAnnotationsModule_ProvideContainer$advancedannotations_releaseFactory(module, contextProvider);
  }

  public static ViewGroup provideContainer$app_jvm(
      AdvancedAnnotationsModule instance, Context context) {
    ViewGroup container = instance.provideContainer$app_jvm(context);
    Preconditions.checkNotNullFromProvides(container);
    return container;
  }
}
