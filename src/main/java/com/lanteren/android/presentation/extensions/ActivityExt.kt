/*
 * Activity helpers for launching for a result, finding a deep link, setting up the toolbar and
 * handing off to outside apps for calls, web pages, chat, email and SMS. The six hand-off helpers
 * each build an intent and start it. They catch any failure, for example when no app handles the
 * intent, and log it through LegacyLogger instead of letting it propagate. Only openUrl also
 * reports the error back, through onError.
 */
package com.lanteren.android.presentation.extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.batch.android.BatchPushPayload
import com.lanteren.android.R
import com.lanteren.android.presentation.screen.base.BaseActivity
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.resources.phrase.CoreR
import java.util.concurrent.CancellationException

/**
 * Any result code other than RESULT_OK, including a cancel when the user backs out, goes to
 * onError. Registration follows registerForActivityResult's rule that it happen before the
 * activity is started.
 */
fun BaseActivity.registerForStartResult(
    onError: (() -> Unit),
    onSuccess: (ActivityResult) -> Unit,
): ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK){
            onSuccess(result)
        } else {
            onError()
        }
    }

/**
 * A null link or bundle leaves the intent's data or extras as they were; putExtras merges into any
 * extras already set.
 */
fun Intent.setDataAndExtras(link: Uri? = null, bundle: Bundle? = null) {
    link?.let {
        data = it
    }

    bundle?.let { extras ->
        putExtras(extras)
    }
}

/**
 * A null intent passes null extras to the parser. Any parsing failure yields null, except
 * CancellationException, which is rethrown so cancellation still propagates.
 */
fun Intent?.getPushPayload(): BatchPushPayload? {
    return try {
        BatchPushPayload.payloadFromBundle(this?.extras)
    } catch (ex: CancellationException) {
        throw ex
    } catch (ignore: Throwable) {
        null
    }
}

fun Activity.getDeeplinkUri(): Uri? {
    val intent = intent
    val batchPushPayload = intent.getPushPayload()
    val batchLink = batchPushPayload?.deeplink
    return if (batchLink != null) Uri.parse(batchLink) else intent?.data
}

/**
 * The toolbar view is optional. Without it, whatever action bar the activity already has is
 * configured. The title is hidden, and the up button shows the close icon with a matching content
 * description.
 */
fun BaseActivity.setupToolbar() {
    findViewById<Toolbar>(R.id.toolbar)?.let(::setSupportActionBar)

    supportActionBar?.apply {
        setDisplayShowTitleEnabled(false)
        setHomeAsUpIndicator(R.drawable.ic_close_legacy)
        setDisplayHomeAsUpEnabled(true)
        setHomeActionContentDescription(CoreR.string.content_description_up_close)
    }
}

fun Activity.openDialer(phone: String?) {
    try {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        startActivity(intent)
    } catch (throwable: Throwable) {
        LegacyLogger.logSafeE(
            "ExternalUrlOpeningError",
            "Activity not found when opening -> $phone"
        )
    }
}

fun Activity.openUrl(
    url: String?,
    mimeType: String? = null,
    onError: ((Throwable) -> Unit)? = null
) {
    // setData clears any type, so when a MIME type is given the data and type are set together in
    // one call.
    try {
        val intent = Intent(Intent.ACTION_VIEW, url?.let { Uri.parse(it) })
        if (mimeType != null) intent.setDataAndType(url?.let { Uri.parse(it) }, mimeType)
        startActivity(intent)
    } catch (throwable: Throwable) {
        LegacyLogger.logSafeE(
            "ExternalUrlOpeningError",
            "Activity not found when opening -> $url"
        )
        // onError runs after logging and receives the exception that was thrown.
        onError?.invoke(throwable)
    }
}

fun Activity.openKakaoChat(accountId: String?) = try {
    // The account id is inserted after the underscore in the chat path.
    val uri = Uri.parse("https://pf.kakao.com/_$accountId/chat")
    startActivity(Intent(Intent.ACTION_VIEW, uri))
} catch (throwable: Throwable) {
    LegacyLogger.logSafeE(
        "ExternalUrlOpeningError",
        "Activity not found when opening -> $accountId"
    )
}

fun Activity.sendEmail(address: String?, subject: String? = null) = try {
    // ACTION_SENDTO with a bare mailto: data URI resolves to apps that handle mailto. The
    // recipient goes in EXTRA_EMAIL as a one-element array.
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
} catch (throwable: Throwable) {
    LegacyLogger.logSafeE(
        "ExternalUrlOpeningError",
        "Activity not found when opening -> $address"
    )
}

fun FragmentActivity.sendSms(phone: String?) = try {
    // The sms: scheme opens a messaging app addressed to the given number.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("sms:$phone"))
    startActivity(intent)
} catch (throwable: Throwable) {
    LegacyLogger.logSafeE(
        "ExternalUrlOpeningError",
        "Activity not found when opening -> $phone"
    )
}

fun FragmentActivity.openWhatsApp(phone: String?) = try {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        // The number goes into an https link, so a browser can also resolve the intent.
        data = Uri.parse("https://wa.me/${phone}")
    }
    startActivity(intent)
} catch (throwable: Throwable) {
    LegacyLogger.logSafeE(
        "ExternalUrlOpeningError",
        "Activity not found when opening -> $phone"
    )
}
