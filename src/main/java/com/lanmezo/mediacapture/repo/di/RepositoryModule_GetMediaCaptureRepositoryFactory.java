/*
 * Supplies the MediaCaptureRepository interface by delegating to
 * RepositoryModule.getMediaCaptureRepository instead of calling a constructor itself. The
 * constructor and create store the module and seven providers. get resolves each provider in
 * declaration order and passes the values to the static getMediaCaptureRepository, which invokes
 * the module method and rejects a null result. This path passes fewer inputs than
 * MediaCaptureRepositoryImpl_Factory does: no dispatcher, camera future, selector or preview goes
 * through here.
 */
package com.lanmezo.mediacapture.repo.di;

import android.content.ContentResolver;
import android.content.Context;

import com.lanmezo.getmedia.MediaRepository;
import com.lanmezo.mediacapture.repo.MediaCaptureRepository;
import com.lanmezo.mediacapture.repo.converter.VideoConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;
import java.util.concurrent.Executor;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_GetMediaCaptureRepositoryFactory implements Factory<MediaCaptureRepository> {
  private final RepositoryModule module;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Executor> executorProvider;

  /**
   * cacheDirProvider and storageDirProvider are both File providers, so keeping their relative
   * order the same in the constructor, in create and in the module call is the only thing that
   * keeps each directory in its role.
   */
  private final Provider<File> cacheDirProvider;

  private final Provider<File> storageDirProvider;

  private final Provider<VideoConverter> videoConverterProvider;

  public RepositoryModule_GetMediaCaptureRepositoryFactory(RepositoryModule module,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<Context> contextProvider,
      Provider<Executor> executorProvider, Provider<File> cacheDirProvider,
      Provider<File> storageDirProvider, Provider<VideoConverter> videoConverterProvider) {
    this.module = module;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.cacheDirProvider = cacheDirProvider;
    this.storageDirProvider = storageDirProvider;
    this.videoConverterProvider = videoConverterProvider;
  }

  /**
   * Resolves all seven dependencies on every call, so the module method runs once per request and
   * decides for itself whether to return a shared repository or a new one.
   */
  @Override
  public MediaCaptureRepository get() {
    return getMediaCaptureRepository(module, mediaRepositoryProvider.get(), contentResolverProvider.get(), contextProvider.get(), executorProvider.get(), cacheDirProvider.get(), storageDirProvider.get(), videoConverterProvider.get());
  }

  public static RepositoryModule_GetMediaCaptureRepositoryFactory create(RepositoryModule module,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<Context> contextProvider,
      Provider<Executor> executorProvider, Provider<File> cacheDirProvider,
      Provider<File> storageDirProvider, Provider<VideoConverter> videoConverterProvider) {
    return new RepositoryModule_GetMediaCaptureRepositoryFactory(module, mediaRepositoryProvider, contentResolverProvider, contextProvider, executorProvider, cacheDirProvider, storageDirProvider, videoConverterProvider);
  }

  /**
   * Static form that takes values already resolved; a null from the module method becomes a
   * NullPointerException here instead of being handed on to dependents.
   */
  public static MediaCaptureRepository getMediaCaptureRepository(RepositoryModule instance,
      MediaRepository mediaRepository, ContentResolver contentResolver, Context context,
      Executor executor, File cacheDir, File storageDir, VideoConverter videoConverter) {
    return Preconditions.checkNotNullFromProvides(instance.getMediaCaptureRepository(mediaRepository, contentResolver, context, executor, cacheDir, storageDir, videoConverter));
  }
}
