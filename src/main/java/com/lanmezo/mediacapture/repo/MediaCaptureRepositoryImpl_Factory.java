/*
 * Builds MediaCaptureRepositoryImpl instances for Dagger from eleven injected providers covering
 * camera setup, storage directories, threading, content access and video conversion. The
 * constructor and create only store the providers, so nothing is resolved until get runs. get
 * pulls one value from each provider in a fixed order and hands them all to newInstance.
 * newInstance is the one place that calls the repository's constructor, so its argument order must
 * match that constructor exactly.
 */
package com.lanmezo.mediacapture.repo;

import android.content.ContentResolver;
import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;
import com.lanmezo.getmedia.MediaRepository;
import com.lanmezo.mediacapture.repo.converter.VideoConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaCaptureRepositoryImpl_Factory implements Factory<MediaCaptureRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Holds a provider of the camera-provider future rather than of the camera provider itself, so
   * the future is passed on unresolved and waiting for the camera is left to the repository.
   */
  private final Provider<ListenableFuture<ProcessCameraProvider>> listenableFutureProcessCameraProvider;

  private final Provider<CameraSelector> cameraSelectorProvider;

  private final Provider<Preview> previewProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<Executor> executorProvider;

  /**
   * cacheDirProvider and storageDirProvider share the type File, so only their position in the
   * constructor and in newInstance tells them apart; swapping them still compiles but gives the
   * repository the wrong directory.
   */
  private final Provider<File> cacheDirProvider;

  private final Provider<File> storageDirProvider;

  private final Provider<VideoConverter> videoConverterProvider;

  /**
   * Only stores the providers and requests no dependency here, so building the factory does not
   * create any camera, file or converter object.
   */
  public MediaCaptureRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ListenableFuture<ProcessCameraProvider>> listenableFutureProcessCameraProvider,
      Provider<CameraSelector> cameraSelectorProvider, Provider<Preview> previewProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<Executor> executorProvider,
      Provider<File> cacheDirProvider, Provider<File> storageDirProvider,
      Provider<VideoConverter> videoConverterProvider) {
    this.contextProvider = contextProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.listenableFutureProcessCameraProvider = listenableFutureProcessCameraProvider;
    this.cameraSelectorProvider = cameraSelectorProvider;
    this.previewProvider = previewProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.executorProvider = executorProvider;
    this.cacheDirProvider = cacheDirProvider;
    this.storageDirProvider = storageDirProvider;
    this.videoConverterProvider = videoConverterProvider;
  }

  /**
   * Each call asks every provider again, in argument order, and constructs a fresh repository;
   * whether the inputs are shared between calls depends on how those providers themselves are
   * scoped.
   */
  @Override
  public MediaCaptureRepositoryImpl get() {
    return newInstance(contextProvider.get(), mediaRepositoryProvider.get(), dispatcherProvider.get(), listenableFutureProcessCameraProvider.get(), cameraSelectorProvider.get(), previewProvider.get(), contentResolverProvider.get(), executorProvider.get(), cacheDirProvider.get(), storageDirProvider.get(), videoConverterProvider.get());
  }

  /**
   * Static entry point for wiring the factory into a graph; it does the same as calling the
   * constructor with the same eleven providers in the same order.
   */
  public static MediaCaptureRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ListenableFuture<ProcessCameraProvider>> listenableFutureProcessCameraProvider,
      Provider<CameraSelector> cameraSelectorProvider, Provider<Preview> previewProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<Executor> executorProvider,
      Provider<File> cacheDirProvider, Provider<File> storageDirProvider,
      Provider<VideoConverter> videoConverterProvider) {
    return new MediaCaptureRepositoryImpl_Factory(contextProvider, mediaRepositoryProvider, dispatcherProvider, listenableFutureProcessCameraProvider, cameraSelectorProvider, previewProvider, contentResolverProvider, executorProvider, cacheDirProvider, storageDirProvider, videoConverterProvider);
  }

  /**
   * Builds a repository from values that are already resolved, so callers can skip providers; get
   * delegates here so that construction happens in one place.
   */
  public static MediaCaptureRepositoryImpl newInstance(Context context,
      MediaRepository mediaRepository, CoroutineDispatcher dispatcher,
      ListenableFuture<ProcessCameraProvider> listenableFutureProcessCamera,
      CameraSelector cameraSelector, Preview preview, ContentResolver contentResolver,
      Executor executor, File cacheDir, File storageDir, VideoConverter videoConverter) {
    return new MediaCaptureRepositoryImpl(context, mediaRepository, dispatcher, listenableFutureProcessCamera, cameraSelector, preview, contentResolver, executor, cacheDir, storageDir, videoConverter);
  }
}
