/*
 * Uploads a list of media URIs to a server as a foreground service, with no live connection, and
 * drives pause, resume and cancel from the same running instance. A start intent first creates a
 * session with the agent's token, and the session response gives an id and an upload URL. Files
 * are then sent one at a time: each successful upload moves the iterator to the next file, and the
 * service stops when the iterator is empty. Failed requests are retried after a random delay of up
 * to ten seconds, with no retry limit. Notification buttons send broadcasts to the nested
 * receiver, which calls the companion functions to send flag intents back into onStartCommand.
 */
package com.lanmezo.universal.media.offline

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.lanmezo.pratik.extensions.getCompatPendingIntentBroadcast
import com.lanmezo.pratik.utils.isAtLeastSdk26
import com.lanmezo.universal.R
import com.lanmezo.universal.Universal
import com.lanmezo.universal.api.Apis
import com.lanmezo.universal.api.Environment
import com.lanmezo.universal.internal.ui.UniversalNotificationChannel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedList
import java.util.Random
import net.midanex.sdk.Rtcc

/***
 * Service started to send media files
 * without any real-time connection via api
 *
 */

class OfflineMediaService : Service() {

    companion object {
        /**
         * URIs are put in the intent as strings and parsed back in the upload branch of
         * onStartCommand.
         */
        @JvmStatic
        fun start(
            context: Context,
            usecase: String?,
            reference: String?,
            objectId: String?,
            uriList: List<Uri>
        ) {
            val intent = Intent(context, OfflineMediaService::class.java).apply {
                putExtra(EXTRA_USECASE, usecase)
                putExtra(EXTRA_REFERENCE, reference)
                putExtra(EXTRA_OBJECT_ID, objectId)
                putStringArrayListExtra(EXTRA_URI_LIST, parseUriToString(uriList))
            }
            // On API 26 and later startForegroundService is used, and the upload branch calls
            // startForeground soon after it starts.
            if (isAtLeastSdk26()) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        /**
         * The API is built for the agent's current environment on every request, so the session
         * and each upload use the environment read at that moment.
         */
        private fun get(environment: Environment): OfflineMediaApi =
            Apis.get(OfflineMediaApi::class.java, environment)

        private const val EXTRA_USECASE =
            "string_usecase"
        private const val EXTRA_REFERENCE =
            "string_reference"
        private const val EXTRA_OBJECT_ID =
            "string_object_id"
        private const val EXTRA_URI_LIST =
            "string_uri_list"
        /**
         * Each of these three flags selects a branch in onStartCommand; if several are set, pause
         * wins over resume and resume wins over cancel.
         */
        private const val EXTRA_SERVICE_PAUSED =
            "service_is_paused"
        private const val EXTRA_SERVICE_RESUME =
            "service_is_resumed"
        private const val EXTRA_SERVICE_CANCEL =
            "service_is_cancelled"

        private fun parseUriToString(uriList: List<Uri>): ArrayList<String> {
            val strings = arrayListOf<String>()
            for (uri in uriList) {
                strings.add(uri.toString())
            }
            return strings
        }

        /**
         * List order is kept, and the files are uploaded in this order.
         */
        private fun parseStringToUri(stringList: List<String>): List<Uri> {
            val uris = LinkedList<Uri>()
            for (string in stringList) {
                uris.add(Uri.parse(string))
            }
            return uris
        }

        /**
         * Sends a flag-only intent, so it affects a service that is already uploading rather than
         * starting a new upload.
         */
        @JvmStatic
        fun pauseServiceUpload(context: Context) {
            val intent = Intent(context, OfflineMediaService::class.java).apply {
                putExtra(EXTRA_SERVICE_PAUSED, true)
            }
            if (isAtLeastSdk26()) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        @JvmStatic
        fun resumeServiceUpload(context: Context) {
            val intent = Intent(context, OfflineMediaService::class.java).apply {
                putExtra(EXTRA_SERVICE_RESUME, true)
            }
            if (isAtLeastSdk26()) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        @JvmStatic
        fun cancelServiceUpload(context: Context) {
            val intent = Intent(context, OfflineMediaService::class.java).apply {
                putExtra(EXTRA_SERVICE_CANCEL, true)
            }
            if (isAtLeastSdk26()) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }
    }
    /**
     * Set only by the upload branch of onStartCommand; setupNotification checks isInitialized
     * before reading it.
     */
    private lateinit var uriList: List<Uri>
    private var usecase: String? = null
    private var reference: String? = null
    private var objectId: String? = null
    private val binder = OfflineMediaBinder()
    /**
     * Upload URL and session id come from the session response; the id is sent as the bearer token
     * for every file upload.
     */
    private lateinit var url: String
    private lateinit var id: String
    /**
     * Holds the latest request, either the session or an upload, so cancelUpload cancels whichever
     * one is in flight.
     */
    private lateinit var call: Call<ResponseBody>
    private lateinit var iterator: Iterator<Uri>
    /**
     * The multipart parts of the current file are kept so that a retry or a resume resends the
     * same file without advancing the iterator.
     */
    private lateinit var bodyName: MultipartBody.Part
    private lateinit var bodyFile: MultipartBody.Part
    /**
     * Created with the no-argument constructor in onStartCommand, so it runs on the main looper;
     * every retry delay is posted here.
     */
    private lateinit var handler: Handler
    /**
     * Position of the file now being sent, counting from 1; it is 0 before the first file.
     */
    private var fileNumber = 0
    /**
     * Read only by sendFile, so pausing does not stop a request that is already in flight.
     */
    private var isPaused = false

    inner class OfflineMediaBinder : Binder() {
        fun getService(): OfflineMediaService = this@OfflineMediaService
    }

    /**
     * Valid only after an upload intent has been handled; before that, reading the lateinit list
     * throws.
     */
    fun getNumberOfFiles() = uriList.size

    fun getProgress() = fileNumber


    /***
     * Bind method called on each bind to the service
     *
     */
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /***
     * OnUnbind method called on unbind of service
     *
     */
    override fun onUnbind(intent: Intent): Boolean {
        // Returning true makes the system call onRebind when clients bind again.
        return true
    }

    override fun onCreate() {
        super.onCreate()
    }

    /***
     * OnRebind method called when a new activity bind to the service
     *
     */
    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
    }

    /***
     * OnStartCommand when launching service to start upload
     *
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        super.onStartCommand(intent, flags, startId)
        // Control intents carry one flag and no upload extras; an intent with no flag starts a new
        // upload.
        val isPausing = intent.getBooleanExtra(EXTRA_SERVICE_PAUSED, false)
        val isResuming = intent.getBooleanExtra(EXTRA_SERVICE_RESUME, false)
        val isCanceling = intent.getBooleanExtra(EXTRA_SERVICE_CANCEL, false)
        when {
            isPausing -> pauseUpload()
            isResuming -> resumeUpload()
            // Cancel stops the call in flight before shutting the service down.
            isCanceling -> cancelUpload()
            else -> {
                // The channel must exist before the notification is posted. startForeground
                // promotes the service, and the handler is created before the session because its
                // callbacks post retries on it.
                val channel = UniversalNotificationChannel.OFFLINE_MEDIA_UPLOADER
                channel.create(this)
                // uriList is not read yet on a first start, so this first notification shows the
                // title without a count.
                val notification = setupNotification(this)
                fireNotification(this, notification)
                startForeground(channel.id(), notification)
                handler = Handler()
                usecase = intent.getStringExtra(EXTRA_USECASE)
                reference = intent.getStringExtra(EXTRA_REFERENCE)
                objectId = intent.getStringExtra(EXTRA_OBJECT_ID)
                // The list extra is required here; start always puts it, even if it is empty.
                uriList = parseStringToUri(intent.getStringArrayListExtra(EXTRA_URI_LIST)!!)
                createOfflineMediaSession()
            }
        }

        // START_NOT_STICKY leaves the service stopped after it is killed, since the upload
        // position is not persisted.
        return START_NOT_STICKY
    }

    /**
     * Only the flag is set and a "pausing" notification is shown. The pause takes effect at the
     * next sendFile call, for example after the current upload succeeds and the next file is
     * prepared.
     */
    private fun pauseUpload() {
        isPaused = true
        fireNotification(this, setupPausingNotification(this))
    }

    /**
     * Resending the prepared parts continues with the file that was pending when the pause took
     * effect.
     */
    private fun resumeUpload() {
        isPaused = false
        sendFile()
        fireNotification(this, setupNotification(this))
    }

    private fun cancelUpload() {
        // The cancelled call reaches onFailure with isCanceled set and skips its retry.
        // terminateService then drops any retry that is already queued.
        call.cancel()
        terminateService()
    }


    /***
     * Step 1 : Creating media session to retrieve User'token and file url upload
     *
     */
    private fun createOfflineMediaSession() {
        // With no agent, no session is made and the service stops.
        val agent = Universal.agent().get() ?: run {
            terminateService()
            return
        }
        // The request carries the file count together with the use case, reference and object id
        // taken from the start intent.
        val body = OfflineMediaSession.Request(
            uriList.size,
            usecase,
            reference,
            objectId
        )

        // The session call is authorized with the agent's token using the "Token" scheme, unlike
        // uploads, which use "Bearer" with the session id.
        call = get(agent.environment())
            .createOfflineMediaSession(
                token = "Token ${
                    Universal.agent()
                        .get().token()
                }",
                body = body
            )
        call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (response.isSuccessful) {
                        val responseBody = response.body()
                        if (responseBody != null) {
                            try {
                                // Both values are read from the "data" object of the response: id
                                // directly, and uploadUrl under "attributes"; a missing key throws
                                // JSONException.
                                val responseObject = JSONObject(responseBody.string())

                                setId(
                                    responseObject.getJSONObject("data").getString("id")
                                )
                                setUrl(
                                    responseObject.getJSONObject("data")
                                        .getJSONObject("attributes")
                                        .getString("uploadUrl")
                                )
                                // The iterator and the counter are reset each time a session is
                                // created, so a retried session always starts at the first file.
                                setIterator(getUriList().iterator())
                                resetFileNumber()
                                proceedToNextFile()
                                // Returning here skips the retry below, which is reached only on a
                                // non-success status, an empty body or a parse or read error.
                                return
                            } catch (e: JSONException) {
                                Universal.logger().e(e)
                            } catch (e: IOException) {
                                Universal.logger().e(e)
                            }
                        }
                    }
                    // nextInt(10000) gives 0 to 9999, so the delay is 1 to 10000 ms; for example,
                    // a draw of 4999 waits 5000 ms before a new session is requested.
                    val interval = Random().nextInt(10000) + 1
                    getHandler().postDelayed(object : Runnable {
                        override fun run() {
                            retryCreateSession()
                        }
                    }, interval.toLong())
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // A cancelled call must not schedule a retry, or the upload would restart
                    // after a cancel.
                    if (call.isCanceled) return
                    val interval = Random().nextInt(10000) + 1
                    getHandler().postDelayed(object : Runnable {
                        override fun run() {
                            retryCreateSession()
                        }
                    }, interval.toLong())
                }
            })
    }

    /***
     * Step 2 :  Loop to send files one by one
     *
     */
    private fun prepareNextFile() {

        // With three URIs, the fourth call finds no next URI and stops the service.
        if (!iterator.hasNext()) {
            terminateService()
            return
        }

        // The counter is raised before the notification and the event, so both show "2/3" while
        // the second file is being sent.
        fileNumber++
        fireNotification(this, setupNotification(this))
        // The event carries true for "in progress", the total count and the current position.
        Rtcc.instance().bus().post(OfflineMediaEvent(true, uriList.size, fileNumber))

        // The next URI is resolved to a File, and its MIME type is read through FileUtils.
        val file: File = FileUtils.getFile(this, iterator.next())
        val mimeType = FileUtils.getMimeType(file)
        val fileBody = file.asRequestBody(mimeType.toMediaTypeOrNull())
        // This local shadows the field; the "name" part carries the position as text, for example
        // "2".
        val fileNumber = fileNumber.toString()
        val fileName = file.name
        bodyName = MultipartBody.Part.createFormData("name", fileNumber)

        // The "file" part uses the file's own name together with its request body.
        bodyFile = MultipartBody.Part.createFormData("file", fileName, fileBody)
        sendFile()

    }

    /**
     * The three one-line wrappers are called from callbacks and handler runnables to re-enter the
     * upload steps.
     */
    private fun proceedToNextFile() {
        prepareNextFile()
    }

    private fun retrySendFile() {
        sendFile()
    }

    private fun retryCreateSession() {
        createOfflineMediaSession()
    }

    private fun sendFile() {
        // When paused, no request is made; the prepared parts wait for resumeUpload, and the
        // paused notification with its resume action is shown.
        if (!isPaused) {
            val agent = Universal.agent().get()
            if (agent == null) {
                terminateService()
                return
            }

            // Uses the URL and the session id set by the session response, so this must run only
            // after the session succeeded.
            call = get(agent.environment())
                .uploadFile(
                    url = url,
                    token = "Bearer $id",
                    name = bodyName,
                    file = bodyFile
                )
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // Success moves on to the next file; any other status resends the same parts
                    // after a delay of 1 to 10000 ms, with no retry limit.
                    if (response.isSuccessful) {
                        proceedToNextFile()
                    } else {
                        val interval = Random().nextInt(10000) + 1
                        getHandler().postDelayed(object : Runnable {
                            override fun run() {
                                retrySendFile()
                            }
                        }, interval.toLong())
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // As in the session step, a cancelled upload does not schedule a retry.
                    if (call.isCanceled) return
                    val interval = Random().nextInt(10000) + 1
                    getHandler().postDelayed(object : Runnable {
                        override fun run() {
                            retrySendFile()
                        }
                    }, interval.toLong())
                }
            })
        } else {
            fireNotification(this, setupPausedNotification(this))
        }
    }

    private fun terminateService() {
        // The final event carries false, the total count and the last position reached, for
        // example (false, 5, 5) after all files or (false, 5, 2) after a cancel during the second
        // file.
        Rtcc.instance().bus().post(OfflineMediaEvent(false, uriList.size, fileNumber))
        // A null token removes every pending runnable, so no queued retry runs after the service
        // stops.
        getHandler().removeCallbacksAndMessages(null)
        // Passing true removes the foreground notification together with the foreground state.
        stopForeground(true)
        stopSelf()
    }

    private fun getHandler(): Handler {
        return handler
    }

    private fun setId(id: String) {
        this.id = id
    }

    private fun setUrl(url: String) {
        this.url = url
    }

    private fun setIterator(iterator: Iterator<Uri>) {
        this.iterator = iterator
    }

    private fun resetFileNumber() {
        fileNumber = 0
    }

    private fun getUriList(): List<Uri> {
        return uriList
    }

    private fun setupNotification(context: Context): Notification {

        // Pause and cancel both use request code 0, but their different actions keep them separate
        // PendingIntents.
        val pauseIntent = Intent(this, OfflineNotificationActionReceiver::class.java).apply {
            action = OfflineNotificationActionReceiver.OFFLINE_UPLOAD_PAUSE
        }
        val pause = getCompatPendingIntentBroadcast(0, pauseIntent, 0)

        val cancelIntent =
            Intent(this, OfflineNotificationActionReceiver::class.java).apply {
                action = OfflineNotificationActionReceiver.OFFLINE_UPLOAD_CANCEL
            }
        val cancelPendingIntent = getCompatPendingIntentBroadcast(0, cancelIntent, 0)


        val uploadingTitle = StringBuilder()
        // The count is shown only once uriList is set, for example "Uploading 2/5"; the first
        // notification of a start has no count.
        if (this::uriList.isInitialized) {
            uploadingTitle.append(context.getText(R.string.universal_offline_media_uploader_notification_uploading_title)).append(
                " "
            ).append(fileNumber).append("/").append(
                uriList.size
            )
        } else {
            uploadingTitle.append(context.getText(R.string.universal_offline_media_uploader_notification_uploading_title))
        }

        val builder = context.let {
            NotificationCompat.Builder(it, UniversalNotificationChannel.OFFLINE_MEDIA_UPLOADER.id(it))
                .apply {
                    setColor(Color.WHITE)
                    setCategory(NotificationCompat.CATEGORY_PROGRESS)
                    setContentTitle(
                        uploadingTitle.toString()
                    )
                    setSmallIcon(
                        android.R.drawable.stat_sys_upload
                    )
                    // Ongoing keeps the notification from being swiped away while an upload runs.
                    setOngoing(true)
                    setOnlyAlertOnce(true)
                    addAction(
                        R.drawable.universal_baseline_pause_24,
                        getString(R.string.universal_offline_media_pause_action),
                        pause
                    )
                    addAction(
                        android.R.drawable.ic_menu_close_clear_cancel,
                        getString(R.string.universal_offline_media_cancel_action),
                        cancelPendingIntent
                    )
                }
        }
        return builder!!.build()
    }

    /**
     * Shown when sendFile finds the flag set, and offers resume and cancel in place of pause.
     */
    private fun setupPausedNotification(context: Context): Notification {
        val resumeIntent =
            Intent(this, OfflineNotificationActionReceiver::class.java).apply {
                action = OfflineNotificationActionReceiver.OFFLINE_UPLOAD_RESUME
            }
        val resume = getCompatPendingIntentBroadcast(0, resumeIntent, 0)

        val cancelIntent =
            Intent(this, OfflineNotificationActionReceiver::class.java).apply {
                action = OfflineNotificationActionReceiver.OFFLINE_UPLOAD_CANCEL
            }
        val cancelPendingIntent = getCompatPendingIntentBroadcast(0, cancelIntent, 0)

        val builder = context.let {
            NotificationCompat.Builder(it, UniversalNotificationChannel.OFFLINE_MEDIA_UPLOADER.id(it))
                .apply {
                    setColor(Color.WHITE)
                    setCategory(NotificationCompat.CATEGORY_PROGRESS)
                    setContentTitle(
                        context.getText(R.string.universal_offline_media_uploader_notification_paused_title)
                    )
                    setSmallIcon(
                        android.R.drawable.ic_media_pause
                    )
                    // Unlike the other two notifications, this one is not ongoing, so it can be
                    // dismissed while paused.
                    setOngoing(false)
                    setOnlyAlertOnce(true)
                    addAction(
                        R.drawable.universal_baseline_pause_24,
                        getString(
                            R.string.universal_offline_media_resume_action
                        ),
                        resume
                    )
                    addAction(
                        android.R.drawable.ic_menu_close_clear_cancel,
                        getString(
                            R.string.universal_offline_media_cancel_action
                        ),
                        cancelPendingIntent
                    )
                }
        }
        return builder!!.build()
    }

    /**
     * Bridges the gap between a pause request and the moment sendFile sees the flag; it has no
     * actions, so no button can be pressed during that gap.
     */
    private fun setupPausingNotification(context: Context): Notification {
        val builder = context.let {
            NotificationCompat.Builder(it, UniversalNotificationChannel.OFFLINE_MEDIA_UPLOADER.id(it))
                .apply {
                    setColor(Color.WHITE)
                    setCategory(NotificationCompat.CATEGORY_PROGRESS)
                    setContentTitle(
                        context.getText(R.string.universal_offline_media_uploader_notification_pausing_title)
                    )
                    setSmallIcon(
                        android.R.drawable.ic_media_pause
                    )
                    setOngoing(true)
                    setOnlyAlertOnce(true)
                }
        }
        return builder!!.build()
    }

    private fun fireNotification(context: Context, notification: Notification) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.run {
            // Uses the same id that was passed to startForeground, so each call replaces the
            // foreground notification instead of adding another.
            val id = UniversalNotificationChannel.OFFLINE_MEDIA_UPLOADER.id()
            notify(id, notification)
            PushAutoTrackHelper.onNotify(this, id, notification)
        }
    }

    inner class Request private constructor() {

        internal lateinit var name: MultipartBody.Part
        internal lateinit var file: MultipartBody.Part
    }

    /**
     * Turns notification button presses into flag intents through the companion functions, which
     * reach the running service in onStartCommand.
     */
    class OfflineNotificationActionReceiver : BroadcastReceiver() {
        companion object {
            const val OFFLINE_UPLOAD_PAUSE: String =
                "OFFLINE_UPLOAD_PAUSE"
            const val OFFLINE_UPLOAD_RESUME: String =
                "OFFLINE_UPLOAD_RESUME"
            const val OFFLINE_UPLOAD_CANCEL: String =
                "OFFLINE_UPLOAD_CANCEL"
        }

        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // An intent without an action is ignored, and so is any action not listed below.
            when (intent.action ?: return) {
                OFFLINE_UPLOAD_PAUSE -> pauseServiceUpload(context)
                OFFLINE_UPLOAD_CANCEL -> cancelServiceUpload(context)
                OFFLINE_UPLOAD_RESUME -> resumeServiceUpload(context)
            }
        }
    }

}
