/*
 * Shares content through the system chooser: shareBitmap saves a bitmap as a JPEG in the app cache
 * and sends it as a FileProvider content URI with read permission. shareText sends plain text and
 * can attach a broadcast PendingIntent so that the chooser reports back.
 */
package com.lanteren.android.presentation.utils

import android.app.PendingIntent
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build

import androidx.core.content.FileProvider

import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.resources.phrase.CoreR

import java.io.File
import java.io.FileOutputStream

fun Context.shareBitmap(
    image: Bitmap,
    title: String? = null,
    text: String? = null,
    fileName: String,
    onError: (throwable: Throwable) -> Unit = {}
) {
    // Any exception while writing the file goes to onError, and the function ends before an intent
    // is built.
    val fullPathOfSavedImage = runCatching {
        val path = File(cacheDir, "sharedimages")
        path.mkdirs()
        // Anything other than letters, digits, dots and hyphens becomes an underscore, so "my
        // photo#1" is saved as my_photo_1.jpg, and the same name overwrites the earlier file.
        val file = File(path, "${fileName.replace("[^a-zA-Z0-9\\.\\-]".toRegex(), "_")}.jpg")
        FileOutputStream(file).run {
            try {
                image.compress(Bitmap.CompressFormat.JPEG, 90, this)
                flush()
            } finally {
                close()
            }
        }
        file.absolutePath
    }.getOrElse { throwable ->
        onError(throwable)
        return
    }

    val imageFile = File(fullPathOfSavedImage)
    val contentUri = runCatching {
        // The authority must match a FileProvider declared for this package. A failure here is
        // only logged under TAG, and the function returns without calling onError.
        FileProvider.getUriForFile(this, "$packageName.fileprovider", imageFile)
    }.getOrElse { throwable ->
        LegacyLogger.logSafeE(TAG, throwable.message, throwable)
        return
    }

    val intent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "image/jpeg"
        if (contentUri != null) {
            putExtra(Intent.EXTRA_STREAM, contentUri)
        }
        title?.let {
            putExtra(Intent.EXTRA_TITLE, it)
        }
        text?.let {
            putExtra(Intent.EXTRA_TEXT, it)
        }
        // The URI is also put in clipData so that the read grant below reaches the receiving app.
        clipData = ClipData.newRawUri(null, contentUri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    startActivity(Intent.createChooser(intent, null))
}

/**
 * @param text - text to share
 * @param subject - subject for dialog
 * @param intent - intent to receive callback from share dialog
 * @param extraText [optional] - you can use this param to split extra text info via \n\n in case of not empty
 */
fun Context.shareText(text: String, subject: String?, intent: Intent? = null, extraText: String? = null) {
    // Blank extraText is dropped: text "Hi" with extraText "Link" gives "Hi", a blank line, then
    // "Link", while with "  " it gives just "Hi".
    val extraTextValue = extraText?.takeIf(CharSequence::isNotBlank)
    val fullDetails = text + extraTextValue?.let { "\n\n$it" }.orEmpty()
    val intentShare = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, fullDetails)
        putExtra(Intent.EXTRA_SUBJECT, subject)
    }
    if (intent != null) {
        // Android 12 and later require an explicit mutability flag. Request code 0 with
        // FLAG_UPDATE_CURRENT makes calls with an equal intent share one PendingIntent whose
        // extras are replaced.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getBroadcast(this, 0, intent, flags)
        // The chooser fires this sender once the user picks a target.
        startActivity(
            Intent.createChooser(
                intentShare,
                getString(CoreR.string.share_using),
                pendingIntent.intentSender
            )
        )
    } else {
        startActivity(Intent.createChooser(intentShare, getString(CoreR.string.share_using)))
    }
}

fun Context.shareTextWithSubject(text: String, subject: String? = null) = shareText(text, subject, null)

private const val TAG = "ShareUtils"
