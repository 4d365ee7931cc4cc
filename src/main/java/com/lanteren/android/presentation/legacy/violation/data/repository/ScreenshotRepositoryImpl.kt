/*
 * Watches the external images media store and turns changes judged to be screenshots into Unit
 * events on shared flows, one flow per tag. The first getScreenshotFlow call registers a single
 * content observer on the main looper. Each new, non-null URI it reports starts a coroutine on the
 * IO dispatcher, which either checks the changed row's name and path or, without read permission,
 * emits at once. clearScreenshot removes one tag, but it also unregisters the shared observer and
 * cancels the latest job.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

import androidx.core.content.ContextCompat

import com.lanteren.android.domain.repository.ScreenshotRepository

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ScreenshotRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : ScreenshotRepository {
    /**
     * Each tag owns one flow, and every emission goes to all of them. These flows have no replay,
     * so an event emitted while a tag has no collector is not kept.
     */
    private val subscribers = ConcurrentHashMap<String, MutableSharedFlow<Unit>>()
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Only the most recently launched job is held. Each change replaces it, so cancel reaches only
     * that one.
     */
    private var job: Job? = null
    private var contentObserver: ContentObserver? = null

    override fun getScreenshotFlow(tag: String): SharedFlow<Unit> {
        if (contentObserver == null) {
            contentObserver = context.contentResolver.registerScreenshotContentObserver { uri ->
                // Without read access to images every change is reported as a screenshot
                job = if (ContextCompat.checkSelfPermission(
                        context,
                        getReadImagesPermission()
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    scope.launch { queryScreenshots(uri) }
                } else {
                    scope.launch { notifySubscribers() }
                }
            }
        }
        // A repeated tag gets the existing flow back, so callers using the same tag share one
        // flow.
        return subscribers.getOrPut(tag) { MutableSharedFlow() }
    }

    override fun clearScreenshot(tag: String) {
        contentObserver?.let { context.contentResolver.unregisterContentObserver(it) }
        contentObserver = null
        subscribers.remove(tag)
        job?.cancel()
    }

    private fun ContentResolver.registerScreenshotContentObserver(
        onScreenshotObserved: (Uri) -> Unit
    ) = object : ContentObserver(Handler(Looper.getMainLooper())) {
        private var lastUri: Uri? = null
        // A change is acted on only when its URI differs from the previous one, so repeated
        // notifications for the same image trigger one check. A null URI still replaces lastUri
        // but never invokes the callback.
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            if (uri != lastUri) {
                lastUri = uri
                if (uri != null) {
                    onScreenshotObserved.invoke(uri)
                }
            }
        }
    }.also { registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, it) }

    @SuppressLint("InlineApi")
    private fun getReadImagesPermission(): String {
        // Android 13 (TIRAMISU) and later use READ_MEDIA_IMAGES, while older versions fall back to
        // READ_EXTERNAL_STORAGE.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    }

    @SuppressLint("InlineApi")
    private suspend fun queryScreenshots(uri: Uri) {
        val projection = arrayOf(
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.RELATIVE_PATH
        )

        context.contentResolver.query(uri, projection, null, null, null)
            ?.use { cursor ->
                val relativePath = cursor.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)
                val displayName = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                while (cursor.moveToNext()) {
                    val relative = cursor.getString(relativePath)
                    val display = cursor.getString(displayName)
                    // Either column matching counts, ignoring case. For example, the name
                    // "Screenshot_1.png" or the path "Pictures/Screenshots/" both match. Each
                    // matching row emits once.
                    if (display.contains("screenshot", ignoreCase = true)
                        || relative.contains("screenshot", ignoreCase = true)
                    ) {
                        notifySubscribers()
                    }
                }
            }
    }

    /**
     * Flows are emitted to one after another, so a slow collector on one tag delays the rest.
     */
    private suspend fun notifySubscribers() {
        subscribers.forEach { (_, subscriber) -> subscriber.emit(Unit) }
    }
}
