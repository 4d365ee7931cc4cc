/*
 * Builds the media capture screen's object graph and injects it into the capture fragment. A
 * Builder collects one optional module and two required parent components. The resulting component
 * creates its providers once, in dependency order, inside initialize. Context and the media
 * repository are read from the parents on every request. The content resolver, executor, cache and
 * storage directories, video converter and capture repository are each built on first use and then
 * reused for the component's lifetime.
 */
package com.lanmezo.mediacapture.di;

import android.content.ContentResolver;
import android.content.Context;

import com.lanmezo.core.di.LanmeZoComponent;
import com.lanmezo.getmedia.MediaRepository;
import com.lanmezo.getmedia.di.MediaComponent;
import com.lanmezo.mediacapture.domain.MediaCaptureUseCase;
import com.lanmezo.mediacapture.presenter.MediaCaptureFragment;
import com.lanmezo.mediacapture.presenter.MediaCaptureFragment_MembersInjector;
import com.lanmezo.mediacapture.presenter.MediaCaptureViewModel;
import com.lanmezo.mediacapture.repo.MediaCaptureRepository;
import com.lanmezo.mediacapture.repo.converter.VideoConverter;
import com.lanmezo.mediacapture.repo.di.RepositoryModule;
import com.lanmezo.mediacapture.repo.di.RepositoryModule_GetCacheDirFactory;
import com.lanmezo.mediacapture.repo.di.RepositoryModule_GetContentResolverFactory;
import com.lanmezo.mediacapture.repo.di.RepositoryModule_GetMediaCaptureRepositoryFactory;
import com.lanmezo.mediacapture.repo.di.RepositoryModule_GetStorageDirFactory;
import com.lanmezo.mediacapture.repo.di.RepositoryModule_GetVideoConverterFactory;
import com.lanmezo.mediacapture.repo.di.RepositoryModule_ProvidesExecutorFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerMediaCaptureComponent {
  private DaggerMediaCaptureComponent() {
  }

  // Callers chain the setter methods and finish with build(); the builder is the only way to
  // obtain a component.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null unless set, in which case build() substitutes a default RepositoryModule.
     */
    private RepositoryModule repositoryModule;

    private MediaComponent mediaComponent;

    private LanmeZoComponent lanmeZoComponent;

    private Builder() {
    }

    /**
     * Each setter rejects null with a NullPointerException at the call, so a missing value
     * surfaces where it was passed rather than later.
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Objects.requireNonNull(repositoryModule);
      return this;
    }

    public Builder mediaComponent(MediaComponent mediaComponent) {
      this.mediaComponent = Objects.requireNonNull(mediaComponent);
      return this;
    }

    public Builder lanmeZoComponent(LanmeZoComponent lanmeZoComponent) {
      this.lanmeZoComponent = Objects.requireNonNull(lanmeZoComponent);
      return this;
    }

    /**
     * The module is defaulted, but both parent components are mandatory: checkBuilderRequirement
     * throws IllegalStateException naming the missing class. Every call returns a new component
     * whose memoized values are separate from any earlier one.
     */
    public MediaCaptureComponent build() {
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      Preconditions.checkBuilderRequirement(lanmeZoComponent, LanmeZoComponent.class);
      Preconditions.checkBuilderRequirement(mediaComponent, MediaComponent.class);
      return new MediaCaptureComponentImpl(repositoryModule, lanmeZoComponent, mediaComponent);
    }
  }

  public static final class MediaCaptureComponentImpl implements MediaCaptureComponent {
    private final MediaCaptureComponentImpl mediaCaptureComponentImpl = this;

    /**
     * Assigned once in initialize and never reassigned afterwards.
     */
    private Provider<MediaRepository> mediaRepositoryProvider;

    private Provider<ContentResolver> getContentResolverProvider;

    private Provider<Context> contextProvider;

    private Provider<Executor> providesExecutorProvider;

    private Provider<File> getCacheDirProvider;

    private Provider<File> getStorageDirProvider;

    private Provider<VideoConverter> getVideoConverterProvider;

    private Provider<MediaCaptureRepository> getMediaCaptureRepositoryProvider;

    private MediaCaptureComponentImpl(RepositoryModule repositoryModuleParam,
        LanmeZoComponent lanmeZoComponentParam, MediaComponent mediaComponentParam) {

      initialize(repositoryModuleParam, lanmeZoComponentParam, mediaComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final RepositoryModule repositoryModuleParam,
        final LanmeZoComponent lanmeZoComponentParam,
        final MediaComponent mediaComponentParam) {
      // Parent-backed providers are assigned first because the factories below take the provider
      // fields as arguments; assigning contextProvider after them would hand those factories null.
      this.mediaRepositoryProvider = new MediaRepositoryProvider(mediaComponentParam);
      this.contextProvider = new ContextProvider(lanmeZoComponentParam);
      // DoubleCheck defers the module call until the first get() and returns that same instance on
      // every later call, so each value is built at most once per component.
      this.getContentResolverProvider = DoubleCheck.provider(RepositoryModule_GetContentResolverFactory.create(repositoryModuleParam, contextProvider));
      this.providesExecutorProvider = DoubleCheck.provider(RepositoryModule_ProvidesExecutorFactory.create(repositoryModuleParam, contextProvider));
      this.getCacheDirProvider = DoubleCheck.provider(RepositoryModule_GetCacheDirFactory.create(repositoryModuleParam, contextProvider));
      this.getStorageDirProvider = DoubleCheck.provider(RepositoryModule_GetStorageDirFactory.create(repositoryModuleParam, contextProvider));
      this.getVideoConverterProvider = DoubleCheck.provider(RepositoryModule_GetVideoConverterFactory.create(repositoryModuleParam, contextProvider));
      // Assembled last because it takes every provider above; its one DoubleCheck instance means
      // all fragments injected by this component share a single capture repository.
      this.getMediaCaptureRepositoryProvider = DoubleCheck.provider(RepositoryModule_GetMediaCaptureRepositoryFactory.create(repositoryModuleParam, mediaRepositoryProvider, getContentResolverProvider, contextProvider, providesExecutorProvider, getCacheDirProvider, getStorageDirProvider, (dagger.internal.Provider<VideoConverter>) getVideoConverterProvider));
    }

    @Override
    public void inject(MediaCaptureFragment fragment) {
      injectMediaCaptureFragment(fragment);
    }

    /**
     * Sets only the viewModelFactory field; each injection builds a fresh factory.
     */
    private MediaCaptureFragment injectMediaCaptureFragment(MediaCaptureFragment instance) {
      MediaCaptureFragment_MembersInjector.injectViewModelFactory(instance, mediaCaptureViewModelFactory());
      return instance;
    }

    /**
     * A new use case is created on each call, but it always wraps the single memoized repository.
     */
    private MediaCaptureUseCase mediaCaptureUseCase() {
      return new MediaCaptureUseCase(getMediaCaptureRepositoryProvider.get());
    }

    private MediaCaptureViewModel.Factory mediaCaptureViewModelFactory() {
      return new MediaCaptureViewModel.Factory(mediaCaptureUseCase());
    }

    /**
     * Adapts the parent's context() accessor to a Provider without caching, so the parent is
     * queried on every get().
     */
    public static final class ContextProvider implements Provider<Context> {
      private final LanmeZoComponent lanmeZoComponent;

      public ContextProvider(LanmeZoComponent lanmeZoComponent) {
        this.lanmeZoComponent = lanmeZoComponent;
      }

      @Override
      public Context get() {
        Context context = lanmeZoComponent.context();
        // Throws NullPointerException if the parent returned null instead of passing null into the
        // module factories.
        Preconditions.checkNotNullFromComponent(context);
        return context;
      }
    }

    /**
     * Same adapter pattern for the media repository; a null result from the parent component
     * throws here.
     */
    public static final class MediaRepositoryProvider implements Provider<MediaRepository> {
      private final MediaComponent mediaComponent;

      public MediaRepositoryProvider(MediaComponent mediaComponent) {
        this.mediaComponent = mediaComponent;
      }

      @Override
      public MediaRepository get() {
        MediaRepository repository = mediaComponent.mediaRepository();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }
  }
}
