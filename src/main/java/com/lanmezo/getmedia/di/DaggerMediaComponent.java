/*
 * Builds the media graph on top of a parent LanmeZoComponent: the Builder collects an optional
 * MediaModule and the required parent, then MediaComponentImpl chains three providers. The Context
 * comes from the parent through ContextProvider. MediaModule derives the ContentResolver from that
 * Context and the MediaRepository from the ContentResolver, and DoubleCheck memoizes both. Nothing
 * is built until mediaRepository() is first called, which pulls the chain from the repository back
 * to the parent.
 */
package com.lanmezo.getmedia.di;

import android.content.ContentResolver;
import android.content.Context;

import com.lanmezo.core.di.LanmeZoComponent;
import com.lanmezo.getmedia.MediaRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerMediaComponent {
  private DaggerMediaComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MediaModule mediaModule;

    private LanmeZoComponent lanmeZoComponent;

    private Builder() {
    }

    public Builder mediaModule(MediaModule mediaModule) {
      // A null argument is rejected here at once rather than later in build().
      this.mediaModule = Preconditions.checkNotNull(mediaModule);
      return this;
    }

    public Builder lanmeZoComponent(LanmeZoComponent lanmeZoComponent) {
      this.lanmeZoComponent = Preconditions.checkNotNull(lanmeZoComponent);
      return this;
    }

    public MediaComponent build() {
      // MediaModule has a no-arg default, so it is optional; LanmeZoComponent is not.
      if (mediaModule == null) {
        this.mediaModule = new MediaModule();
      }
      // Throws if lanmeZoComponent() was never called, since the Context comes only from that
      // parent component.
      Preconditions.checkBuilderRequirement(lanmeZoComponent, LanmeZoComponent.class);
      return new MediaComponentImpl(mediaModule, lanmeZoComponent);
    }
  }

  public static final class MediaComponentImpl implements MediaComponent {
    private final MediaComponentImpl mediaComponentImpl = this;

    private Provider<Context> contextProvider;

    private Provider<ContentResolver> getContentResolverProvider;

    private Provider<MediaRepository> provideMediaRepositoryProvider;

    private MediaComponentImpl(MediaModule mediaModuleParam,
        LanmeZoComponent lanmeZoComponentParam) {
      initialize(mediaModuleParam, lanmeZoComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MediaModule mediaModuleParam,
        final LanmeZoComponent lanmeZoComponentParam) {
      // The providers must be made in this order, since each create() call takes the provider
      // before it as input.
      this.contextProvider = new ContextProvider(lanmeZoComponentParam);
      // Caching the resolver means the parent's context() is reached through this chain only once
      // per component, on the first resolver request.
      this.getContentResolverProvider = DoubleCheck.provider(MediaModule_GetContentResolverFactory.create(mediaModuleParam, contextProvider));
      this.provideMediaRepositoryProvider = DoubleCheck.provider(MediaModule_ProvideMediaRepositoryFactory.create(mediaModuleParam, getContentResolverProvider));
    }

    @Override
    public MediaRepository mediaRepository() {
      // Every call returns the same repository for this component.
      return provideMediaRepositoryProvider.get();
    }

    public static final class ContextProvider implements Provider<Context> {
      private final LanmeZoComponent lanmeZoComponent;

      public ContextProvider(LanmeZoComponent lanmeZoComponent) {
        this.lanmeZoComponent = lanmeZoComponent;
      }

      @Override
      public Context get() {
        // This asks the parent on each get() and throws if it returns null; the DoubleCheck on the
        // resolver means the media chain calls it only once.
        return Preconditions.checkNotNullFromComponent(lanmeZoComponent.context());
      }
    }
  }
}
