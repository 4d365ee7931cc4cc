/*
 * Drives a native real-time communication engine from Kotlin. A single process-wide instance,
 * created through init(), loads the native library, builds the feature modules and passes connect,
 * meeting and disconnect requests through the Native interface. The engine reports back through
 * the @Synchronized jni_* methods. These update the connection Status, hand data to the matching
 * module and, when a RtccMeetingCallBack is set, turn each event into a JSON string or typed call
 * for that callback. Status changes and the final Error are posted on the EventBus. Disconnection
 * has two steps: a native disconnect moves the status to DISCONNECTING, then teardown runs
 * teardownInternal on a new thread to unbind the user, end the call, clear modules and return to
 * IDLE.
 */
package net.midanex.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.os.AsyncTask
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import androidx.annotation.Keep
import com.dynatrace.android.callback.OkCallback
import com.lanmezo.analytics.AnalyticsRepository
import com.lanmezo.pratik.logs.Logger
import com.lanmezo.pratik.utils.sdkVersion
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URL
import java.nio.ByteBuffer
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern
import javax.inject.Inject
import net.midanex.sdk.di.rtccComponent
import net.midanex.sdk.event.EventBus
import net.midanex.sdk.event.call.CallEvent
import net.midanex.sdk.event.call.ProgressivexEvent
import net.midanex.sdk.event.call.ProgressivexStopEvent
import net.midanex.sdk.event.call.StatusEvent
import net.midanex.sdk.internal.Constants
import net.midanex.sdk.internal.Preconditions
import net.midanex.sdk.internal.util.Utils
import net.midanex.sdk.util.OldLogger
import net.midanex.sdk.util.Permission
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Holds all connection state for the process. connect() passes the companion INSTANCE to the
 * native layer, so an object built with this constructor without going through init() fails there
 * with a NullPointerException.
 */
@Keep
class Rtcc constructor(
    context: Context,
    private val nativeInterface: Native,
    @JvmField internal val bus: EventBus,
) {
    /**
     * Counts SERVERUNREACHABLE events since the last connect() or SIP_OK; both reset it to zero.
     */
    private var connectionRetryCount = 0

    /**
     * The Error that teardownInternal posts when it finishes. disconnect(Error) and
     * teardown(Error) set it, teardownInternal reads and clears it, and DISCONNECTED is used when
     * it is null.
     */
    private var pendingDisconnectionReason: Error? = null

    /**
     * Volatile because the teardown thread and JNI callback threads read it as well as callers.
     * Change it only through updateStatus so the bus sees each transition.
     */
    @Volatile
    internal var status = Status.IDLE

    // region accessible_components
    internal var user: User? = null
    /**
     * Each module is built in init after the native library is loaded and lives as long as this
     * object; the accessors below always return these same instances.
     */
    private val rosterModule: RosterModule
    private val presenceModule: PresenceModule
    private val dataChannelModule: DataChannelModule
    private val meetingPointModule: MeetingPointModule
    private val statsModule: StatsModule
    private val utilsModule: UtilsModule
    private val acdModule: AcdModule
    private val callModule: CallModule
    // endregion

    private val extras = Bundle()

    /**
     * Meeting point id from the last attendMeetingPoint call.
     */
    private var mpid: String? = null
    /**
     * Token that authenticate() sends with registerJWT. provideRtccJWT sets it, and so does
     * connectMeeting when its extra is non-null.
     */
    private var rtccJwt: String? = null

    /**
     * Generated once per instance and passed with every analytics upload through
     * RtccHelper.onAnalyticsReady.
     */
    private val analyticsUuid: UUID = UUID.randomUUID()

    // region analytics extras
    private var analyticsUploadUrl: String? = null
    /**
     * setupAnalytics sets this together with analyticsUploadUrl. Both stay null until then and are
     * passed to RtccHelper.onAnalyticsReady as they are.
     */
    private var analyticsUploadToken: String? = null
    /**
     * Filled by rtccComponent.inject, the first step of init, so it is set before any analytics
     * callback can arrive.
     */
    @Inject lateinit var analyticsRepository: AnalyticsRepository

    /**
     * When true, authenticate() registers through nRegisterForTests instead of the JWT. connect()
     * resets it, and connectForTests sets it again afterwards.
     */
    internal var isTesting = false

    /**
     * Meeting mode depends only on whether this is set: every sendMeeting* method returns early
     * while it is null.
     */
    private var rtccMeetingCallBack: RtccMeetingCallBack? = null
    /**
     * Keeps the application context, so holding this object in the static INSTANCE does not keep
     * an Activity alive.
     */
    @JvmField internal val context: Context = context.applicationContext

    /**
     * Injection comes first so the lateinit fields exist. The native library is loaded before the
     * modules are built with their JNI natives and before setLoggerLevel reaches native code.
     */
    init {
        rtccComponent.inject(this)
        // Checks the permissions in REQUIRED_PERMISSIONS, which here lists only INTERNET.
        Preconditions.enforcePermissions(log, context, "Rtcc", *REQUIRED_PERMISSIONS)

        loadLibrary()

        rosterModule = RosterModule(this, RosterModule.Native.JNI)
        presenceModule = PresenceModule(this, PresenceModule.Native.JNI)
        dataChannelModule = DataChannelModule(this, DataChannelModule.Native.JNI)
        meetingPointModule = MeetingPointModule(this)
        statsModule = StatsModule(this, StatsModule.Native.JNI)
        utilsModule = UtilsModule(UtilsModule.Native.JNI)
        acdModule = AcdModule(this, AcdModule.Native.JNI)
        callModule = CallModule(this, CallModule.Native.JNI)

        // The listener forwards later level changes of the NATIVE logger to the engine. The call
        // after it pushes the current level once at start-up.
        OldLogger.get(OldLogger.Internal.NATIVE)
            .addListener { _, level ->
                nativeInterface.setLoggerLevel(level)
            }

        nativeInterface.setLoggerLevel(OldLogger.get(OldLogger.Internal.NATIVE).level)
    }

    fun bus(): EventBus {
        return bus
    }

    /**
     * Passing null leaves meeting mode. After that, meeting callbacks are dropped and SPEEDTEST_OK
     * calls authenticate() again.
     */
    fun setRtccMeetingCallBack(rtccMeetingCallBack: RtccMeetingCallBack?) {
        this.rtccMeetingCallBack = rtccMeetingCallBack
    }

    fun isMeeting(): Boolean = null != rtccMeetingCallBack

    fun status(): Status {
        return status
    }

    fun user(): User? {
        return user
    }

    fun utils(): UtilsModule {
        return utilsModule
    }

    fun context(): Context {
        return context
    }

    fun roster(): RosterModule {
        return rosterModule
    }

    fun presence(): PresenceModule {
        return presenceModule
    }

    fun dataChannel(): DataChannelModule {
        return dataChannelModule
    }

    fun meetingPoint(): MeetingPointModule {
        return meetingPointModule
    }

    fun stats(): StatsModule {
        return statsModule
    }

    fun acd(): AcdModule {
        return acdModule
    }

    fun call(): CallModule {
        return callModule
    }

    fun extras(): Bundle {
        return extras
    }

    /**
     * The array is spread into presenceModule.request. A null array throws at the !! instead of
     * being treated as empty.
     */
    fun getPresence(array: Array<String?>?): Boolean {
        return presenceModule.request(*array!!)
    }

    fun getVersion(): Int {
        return nativeInterface.getVersion()
    }

    fun setUrlReferer(url: String) {
        nativeInterface.setUrlReferer(url)
    }

    fun setVersion(name: String, version: String?, build: String?) {
        nativeInterface.setVersion(name, version, build)
    }

    /**
     * Needs a user set by connect or connectMeeting. Once teardownInternal has cleared user, this
     * throws at the !!.
     */
    fun getUid(): String? {
        return user!!.uidLocal()
    }

    /**
     * Same precondition on user as getUid.
     */
    fun getSid(): String? {
        return user!!.sid()
    }

    /**
     * Only stores the token. Nothing is sent until authenticate() runs, so set it before the
     * SPEEDTEST_OK event of the current connection.
     */
    fun provideRtccJWT(jwt: String?) {
        rtccJwt = jwt
    }

    /**
     * A null code joins as attendee. Any non-null code, even an empty one, joins as host with that
     * code. mpid is stored in both cases.
     */
    fun attendMeetingPoint(mpi: String?, code: String?) {
        this.mpid = mpi
        if (code == null) {
            meetingPointModule.asAttendee(mpi).join()
        } else {
            meetingPointModule.asHost(mpi).joinMeeting(code)
        }
    }

    /**
     * Called from the SPEEDTEST_OK event outside meeting mode. It needs user to be set, because
     * the !! calls throw otherwise. In testing mode the JWT is skipped. Otherwise the token from
     * provideRtccJWT is sent, and without one only an error is logged.
     */
    fun authenticate() {
        Utils.installId(context)
        user!!.appid()
        user!!.environment()
        if (isTesting) {
            nativeInterface.nRegisterForTests()
        } else {
            val rtccJwt = this.rtccJwt
            if (rtccJwt != null) {
                nativeInterface.registerJWT(rtccJwt)
            } else {
                log.e("authenticate() error: rtccJwt is null")
            }
        }
    }

    /**
     * Sends only while a call exists and is not a conference; in every other case the avatar is
     * dropped without notice.
     */
    fun sendAvatar(uid: String, version: Int, avatar: ByteArray) {
        if (call().call != null && !call().call!!.isConference()) {
            nativeInterface.sendAvatar(uid, version, avatar)
        }
    }

    /**
     * Marks the next CALL_CREATED event as outgoing. callDirection goes back to "in" when a call
     * ends or the connection drops. A type other than host or attendee starts nothing but still
     * sets the direction.
     */
    fun createCall(id: String?, displayName: String?, type: String) {
        callDirection = "out"
        when (type) {
            "host" -> meetingPointModule.asHost(id).call()
            "attendee" -> meetingPointModule.asAttendee(id).call()
            else -> {}
        }
    }

    /**
     * connect() clears isTesting, so the flag is set only after it returns. authenticate() reads
     * it later, when SPEEDTEST_OK arrives.
     */
    fun <U : User> connectForTests(builder: User.Builder<U, *>?): U {
        val user: U = connect(builder, null)
        isTesting = true
        return user
    }

    /**
     * Only stores the URL as a string and the token; nothing is uploaded here.
     */
    fun setupAnalytics(analyticsUploadUrl: URL, analyticsUploadToken: String) {
        this.analyticsUploadUrl = analyticsUploadUrl.toString()
        this.analyticsUploadToken = analyticsUploadToken
    }

    /**
     * Connect a [User].
     * @param builder Builder instance of a [User] which will be built and connected.
     * @param carrierName the carrier name
     * @return the connected User
     */
    fun <U : User> connect(builder: User.Builder<U, *>?, carrierName: String?): U {
        // Reset here so that a normal connect after connectForTests registers with the JWT.
        isTesting = false
        if (log.d()) {
            log.d("connect(%s)", builder)
        }
        // A null builder throws NullPointerException before any state changes.
        if (builder == null) {
            throw NullPointerException("[builder] must not be null")
        }
        // enforceRtccStatus returns false unless status is IDLE, and check turns that into an
        // IllegalStateException. A second connect without a disconnect in between therefore fails.
        Preconditions.enforceRtccStatus(log, this, Status.IDLE).let {
            check(it) { "Cannot connect a user if not " + Status.IDLE.name }
        }
        val user = User.with(builder)
        // The status moves to CONNECTING and is posted before the user is stored and before the
        // native connect starts.
        updateStatus(Status.CONNECTING)
        this.user = user
        // Each connection attempt starts with a retry count of zero.
        connectionRetryCount = 0
        // Index 0 holds the network type value and index 1 the carrier name. The same array feeds
        // the log line and the native call, where index 0 is cast to String.
        val info = arrayOf<Any?>(Utils.networkType(context).value, Utils.networkCarrier(context))
        val type = Utils.findDeviceType(context)
        log.i("updateNetworkInfo(type:%s, carrier:%s)", *info)
        // The native layer gets the companion INSTANCE, not this, as the target for its callbacks.
        // It also gets 7, 7 and 2 as major, minor and patch, plus the user's transport and feature
        // settings.
        nativeInterface.connect(
                INSTANCE!!,
                7,
                7,
                2,
                user.usapTurnDisabled(),
                user.localUdpDisabled(),
                user.attendeeSslPlugin(),
                user.advancedAnnotations(),
                user.liveTranslationLanguage(),
                sdkVersion().toString(),
                Utils.hardware(context),
                net.midanex.sdk.util.Utils.version(context),
                net.midanex.sdk.util.Utils.packageName(context),
                user.hap(),
                info[0] as String,
                info[1] as String?,
                carrierName,
                type)

        // User.with returns a User. Casting it back to U depends on the builder producing that
        // type.
        @Suppress("UNCHECKED_CAST")
        return user as U
    }

    /**
     * Connect for meeting mode. No status check is made. The user becomes an external user with
     * empty values and the given hap, and a non-null extra is also stored as the JWT.
     */
    fun connectMeeting(
        newMuclErrorHandling: Int,
        newUserStateEcho: Int,
        hap: String?,
        timer: Int,
        extra: String?,
        glassesSupport: Boolean,
    ) {
        updateStatus(Status.CONNECTING)
        user = User.with(User.external("", "").hap(hap))

        extra?.let {
            provideRtccJWT(it)
        }

        // The version is again passed as 7, 7 and 2. The JNI implementation passes these arguments
        // to nConnectMeeting in a different order, with the singleton first, after posting a MUCL
        // Init connect event.
        nativeInterface.connectMeeting(
            newMuclErrorHandling,
            7,
            7,
            2,
            net.midanex.sdk.util.Utils.version(context),
            sdkVersion().toString(),
            Utils.hardware(context),
            net.midanex.sdk.util.Utils.packageName(context),
            newUserStateEcho,
            hap,
            timer,
            extra,
            Utils.findDeviceType(context),
            glassesSupport,
        )
    }

    /**
     * Every sendMeeting* method below follows the same rule: with no meeting callback the event is
     * dropped, otherwise it is forwarded unchanged.
     */
    fun sendMeetingBlobCallBack(cmd: Int, data: ByteBuffer, parserType: String) {
        if (!isMeeting()) {
            return
        }
        rtccMeetingCallBack?.handleBlob(cmd, data, parserType)
    }

    fun sendMeetingDataChannelInBandEvent(payload: ByteArray) {
        if (!isMeeting()) {
            return
        }
        rtccMeetingCallBack?.handleDataInBandChannel(payload)
    }

    /**
     * Receives the JSON strings built throughout this class and passes each one to the callback's
     * muclState.
     */
    fun sendMeetingCallBack(json: String?) {
        if (!isMeeting()) {
            return
        }
        rtccMeetingCallBack?.muclState(json)
    }

    private fun sendMeetingProgressiveXEvent(event: ProgressivexEvent) {
        if (!isMeeting()) {
            return
        }
        rtccMeetingCallBack?.handleProgressiveXEvent(event)
    }

    fun sendParticipantCallBack(participants: Array<Participant>) {
        if (!isMeeting()) {
            return
        }
        rtccMeetingCallBack?.handleParticipant(participants)
    }

    private fun sendMeetingShareCallback(cmd: Int, param: Int) {
        if (!isMeeting()) {
            return
        }
        rtccMeetingCallBack?.handleShareStartStop(cmd, param)
    }
    fun sendMeetingCallEvent(event: CallEvent?) {
        if (!isMeeting()) {
            return
        }
        rtccMeetingCallBack?.handleCommand(event)
    }

    /**
     * Only CONFERENCE_TRANSLATION produces a sentence; REMOTECAPS also arrives here and is
     * ignored. For param 0x0312 the sender language is 3 and the receiver language is 2.
     */
    private fun sendTranslationEvent(cmd: Int, callId: Int, param: Int, payload: String?) {
        if (!isMeeting()) {
            return
        }
        if (cmd == Constants.Call.CONFERENCE_TRANSLATION) {
            // param carries the sender language in bits 8..11 and the receiver language in bits 0..3
            rtccMeetingCallBack?.newTranslationSentence(payload, param shr 8 and 0xf, param and 0xf)
        }
    }

    // region JNI_CALLBACKS
    @Keep
    @Synchronized
    fun jni_eventCB(cmd: Int, param: Int, string: String?) {
        // Connection events carry a ConnectionStatus in param. Each branch updates status, the
        // retry count or the user and reports to the meeting callback. The method is synchronized
        // like the other jni_* callbacks and teardownInternal, so none of them interleave on this
        // object.
        when (cmd) {
            // ┌─────────────────────────┐
            // │  CONNECTION             │
            // └─────────────────────────┘
            Constants.Event.CONNECTION_STATUS -> {
                log.d(
                    "eventCB(cmd=%s, param=%s, string=%s) status=%s",
                    Constants.Event.valueOf(cmd),
                    Constants.ConnectionStatus.valueOf(param),
                    string,
                    status)
                when (param) {
                    // What the drop leads to depends on status. During CONNECTING it ends the
                    // attempt with NETWORK_ERROR. When CONNECTED it only switches to NETWORK_LOST
                    // and keeps the user and call. During DISCONNECTING it finishes the disconnect
                    // started by disconnect(Error), using the reason stored there.
                    Constants.ConnectionStatus.DISCONNECTED -> {
                        sendMeetingCallBack("{\"evt\":\"disconnected\"}")
                        // A later CALL_CREATED is reported as incoming unless createCall runs
                        // again first.
                        callDirection = "in"

                        when (status) {
                            Status.CONNECTING -> {
                                teardown(Error.NETWORK_ERROR)
                            }

                            Status.CONNECTED -> {
                                updateStatus(Status.NETWORK_LOST)
                            }

                            Status.DISCONNECTING -> {
                                teardown()
                            }

                            else -> {}
                        }
                    }
                    Constants.ConnectionStatus.SIP_OK -> {
                        // A late SIP success while disconnecting is ignored, so the status does
                        // not move back to CONNECTED.
                        if (Status.DISCONNECTING == status) {
                            return
                        }

                        connectionRetryCount = 0
                        if (Status.CONNECTED != status) {
                            updateStatus(Status.CONNECTED)
                        }
                        // A non-empty string from the engine replaces the user's display name. An
                        // empty or null string lets the user compute its own name.
                        user?.let {
                            if (!TextUtils.isEmpty(string)) {
                                log.i("Overriding display name: $string")
                                it.displayName(string)
                            } else {
                                it.updateDisplayName()
                            }
                        }

                        sendMeetingCallBack("{\"evt\":\"sip\",\"state\":\"ok\"}")
                    }
                    Constants.ConnectionStatus.STATUS_CONNECTION_OK -> {
                        sendMeetingCallBack("{\"evt\":\"checkcloudconnection\",\"status\":true}")
                    }
                    Constants.ConnectionStatus.STATUS_CONNECTION_NOK -> {
                        sendMeetingCallBack("{\"evt\":\"checkcloudconnection\",\"status\":false}")
                    }
                    Constants.ConnectionStatus.CONNECTED -> {
                        // Binds the user to this instance. connect or connectMeeting must already
                        // have set user.
                        user!!.onBind(this)

                        sendMeetingCallBack("{\"evt\":\"connected\"}")
                    }
                    Constants.ConnectionStatus.SERVERUNREACHABLE -> {
                        // The post-increment compares the old count. Events 1 to 101 only log; the
                        // 102nd, with old value 101, starts sendErrorReason. The count keeps
                        // rising, so every later event starts it again until SIP_OK or connect
                        // resets the count.
                        if (connectionRetryCount++ > MAX_CONNECTION_RETRY_COUNT) {
                            log.i("Maximum connection retry count reached, " +
                                    "disconnecting to preserve battery.")
                            sendErrorReason()
                        } else {
                            log.i(
                                    "Connection retry count = $connectionRetryCount")
                        }
                        sendMeetingCallBack("{\"evt\":\"connectevent\",\"id\":18,\"desc\":\"" +
                                "USAP unreachable\"}")
                    }
                    Constants.ConnectionStatus.AUTHENTICATED -> {
                        sendMeetingCallBack("{\"evt\":\"verifieduser\",\"state\":\"ok\"}")
                        sendMeetingCallBack("{\"evt\":\"connectevent\",\"id\":20,\"desc\":\"" +
                                "User authenticated\"}")
                    }
                    Constants.ConnectionStatus.SPEEDTEST_OK -> {
                        // Handled only while connecting, so a speed test after the connection is
                        // up does not authenticate again.
                        if (status == Status.CONNECTING) {
                            sendMeetingCallBack("{\"evt\":\"connectevent\",\"id\":15,\"desc\":" +
                                    "\"Speed Test Ok\"}")

                            sendMeetingCallBack("{\"evt\":\"readyforauthentication\"}")
                            // The realtime property is sent only when statsModule returns a
                            // platform name.
                            val platform = statsModule.realTimePlatformName()
                            if (platform != null) {
                                sendMeetingCallBack("{\"evt\":\"set\",\"prop\":\"realtime\",\"" +
                                    "value\": " + "\"${platform}\"}")
                            }

                            // In meeting mode authenticate() is not called here; the callback only
                            // receives readyforauthentication.
                            if (!isMeeting()) {
                                authenticate()
                            }
                        }
                    }
                    Constants.ConnectionStatus.SPEEDTEST_ERROR -> {
                        sendMeetingCallBack("{\"evt\":\"connectevent\",\"id\":17,\"desc\":" +
                                "\"Fatal:Speed Test NOK\"}")
                        // The fatal error goes through sendErrorReason, so the NETWORK_ERROR
                        // teardown happens in the analytics-sent listener rather than here.
                        sendErrorReason()
                    }
                    Constants.ConnectionStatus.HAP_ERROR -> {
                        sendMeetingCallBack("{\"evt\":\"connectevent\",\"id\":19,\"desc\":" +
                                "\"Bad HAP file\"}")
                        sendErrorReason()
                    }
                    Constants.ConnectionStatus.SIP_NOK -> {
                        // Starts a native disconnect with NETWORK_ERROR as the reason. Teardown
                        // follows when DISCONNECTED arrives while status is DISCONNECTING.
                        disconnect(Error.NETWORK_ERROR)
                        sendMeetingCallBack("{\"evt\":\"sip\",\"state\":\"nok\"}")
                    }
                    else -> log.w("eventCB(cmd=%s, param=%x, string=%s) status=%s " +
                            "Unknown param", Constants.Event.valueOf(cmd), param, string, status)
                }
            }
            // ┌─────────────────────────┐
            // │ ERROR                   │
            // └─────────────────────────┘
            Constants.Event.AUTHENTICATION_NEEDED -> {
                log.i("eventCB(cmd=%s, param=%x, string=%s) error=%s",
                        Constants.Event.valueOf(cmd),
                        param,
                        string,
                        Error.BAD_CREDENTIALS.name,
                        status)

                // Only the bad-auth variant is reported to the meeting callback, but every
                // AUTHENTICATION_NEEDED event disconnects.
                if (param == Constants.AuthenticationNeeded.AUTH_NEEDED_BAD_AUTH) {
                    sendMeetingCallBack("{\"evt\" : \"verifieduser\", \"error\": $param, " +
                            "\"error_message\": \"Invalid authentication\"}")
                    sendMeetingCallBack("{\"evt\":\"connectevent\",\"id\":21,\"desc\":" +
                            "\"Bad user credentials\"}")
                }

                // disconnect stores BAD_CREDENTIALS and asks the engine to disconnect. teardown
                // then starts the cleanup thread at once, and that thread posts the stored reason.
                disconnect(Error.BAD_CREDENTIALS)
                teardown()
            }
            Constants.Event.URISIPSTATUS -> {
                log.d(
                    "eventCB(cmd=%s, param=%x, string=%s) status=%s",
                    Constants.Event.valueOf(cmd), param, string, status)
            }

            // ┌─────────────────────────┐
            // │ MEDIA LOG               │
            // └─────────────────────────┘
            Constants.Event.MEDIALOGCHUNKAVAILABLE -> {
                // Media log chunks are only logged.
                Logger.d("MEDIALOGCHUNKAVAILABLE: $string")
            }

            else -> log.w("eventCB(cmd=%x, param=%x, string=%s) status=%s Unknown cmd",
                    cmd, param, string, status)
        }
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_rosterCB(delta: Int, rosterLength: Int) {
        log.d("rosterCB(delta=%d, rosterLength=%d)", delta, rosterLength)
        // Roster updates are handled by the presence module, not by rosterModule.
        presenceModule.handleRoster(delta, rosterLength)
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_presenceCB(index: Int, value: Int, length: Int, uid: String?, isRoster: Boolean) {
        log.d("presenceCB(index=%d, value=%d, length=%d, uid=%s, isRoster=%b)", index, value,
            length, uid, isRoster)
        // Presence updates without a uid are dropped before they reach the module or the callback.
        if (uid == null) {
            log.d("[uid] must not be null")
            return
        }

        presenceModule.handlePresence(index, value, length, uid, isRoster)
        // Each presence update is reported to the callback as a burst with a single user.
        sendMeetingCallBack("{\"evt\":\"presenceburstupdate\", \"users\":[{\"presence\":" +
            "$value,\"uid\": \"$uid\"}]}")
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_meetingpointCB(cmd: Int, param: Int, extra: Int, o: Any?) {
        // Each branch logs names looked up from the constants, then hands param, extra and the
        // payload object to the matching meetingPointModule handler.
        when (cmd) {
            Constants.MeetingPointEvent.CONFIG -> {
                log.d("meetingpointCB(cmd=%s, param=%s, data=%s)",
                    Constants.MeetingPointEvent.valueOf(cmd), Constants.MeetingPointConfig
                        .valueOf(param), o.toString())
                meetingPointModule.handleConfig(param, o)
                // Only config payloads of type MeetingPoint.DataDetails are reported to the
                // meeting callback, along with their mpid.
                if (o is MeetingPoint.DataDetails) {
                    sendMeetingCallBack("{\"status\":\"ok\",\"error\":\"\",\"evt\":\"meetingpointgot\"" +
                                        ",\"mpi\":\"${o.mpid}\"}")
                }
            }
            Constants.MeetingPointEvent.MP_LIST -> {
                log.d("meetingpointCB(cmd=%s, param=%s, data=%s)",
                    Constants.MeetingPointEvent.valueOf(cmd), Constants.MeetingPointControl
                        .valueOf(param), o.toString())
                meetingPointModule.handleList(param, extra, o)
            }
            Constants.MeetingPointEvent.CONTROL -> {
                log.d("meetingpointCB(cmd=%s, param=%s, data=%s)",
                        Constants.MeetingPointEvent.valueOf(cmd), Constants.MeetingPointControl
                    .valueOf(param), o.toString())
                meetingPointModule.handleControl(param, extra, o)
            }
            else -> log.w("meetingpointCB(cmd=%x, param=%x, data=%s) Unknown cmd",
                    cmd, param, o.toString())
        }
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_meetingpointErrorCB(cmd: Int, action: Int, mpid: String?, message: String?) {
        // CONFIG errors are only logged. CONTROL errors also go to handleControlError. Unknown
        // commands are logged as warnings.
        when (cmd) {
            Constants.MeetingPointEvent.CONFIG -> {
                log.d("meetingpointErrorCB(cmd=%s, action=%s, mpid=%s, message=%s)",
                        Constants.MeetingPointEvent.valueOf(cmd),
                    Constants.MeetingPointAction.valueOf(action),
                    mpid, message)
            }
            Constants.MeetingPointEvent.CONTROL -> {
                log.d("meetingpointErrorCB(cmd=%s, action=%s, mpid=%s, message=%s)",
                        Constants.MeetingPointEvent.valueOf(cmd),
                    Constants.MeetingPointAction.valueOf(action),
                    mpid, message)
                meetingPointModule.handleControlError(cmd, action, mpid, message)
            }
            else -> log.w("meetingpointErrorCB(cmd=%x, action=%x, mpid=%s, message=%s) " +
                    "Unknown cmd", cmd, action, mpid, message)
        }
        // Runs for every cmd, known or unknown, after the branch above.
        meetingPointModule.handleError(cmd, action, mpid, message)
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_acdQueueCB(index: Int, length: Int) {
        // This ACD callback and the ones below only log and pass their arguments unchanged to the
        // matching acdModule handler.
        log.d("acdPositionCB(index=%d, length=%d)", index, length)
        acdModule.handleQueue(index, length)
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_acdWaitingListCB(index: Int, length: Int, uid: String?, presence: Long, mask: Long) {
        log.d("jni_acdWaitingListCB(index=%d, length=%d, uid=%s, presence=%X, mask=%X)",
            index, length, uid, presence, mask)
        acdModule.handleWaitingList(index, length, uid, presence, mask)
    }

    @Keep
    @Synchronized
    fun jni_acdReadyCB(uid: String?) {
        log.d("acdReadyCB(uid=%s)", uid)
        acdModule.handleReady(uid)
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_acdCanceledCB(uid: String?) {
        log.d("jni_acdCanceledCB(uid=%s)", uid)
        acdModule.handleAcdCanceled(uid)
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_acdRequestedCB(uid: String?) {
        log.d("jni_acdRequestedCB(uid=%s)", uid)
        acdModule.handleAcdRequested(uid)
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_acdUserListCB(index: Int, length: Int, uid: String?, presence: Long) {
        log.d("jni_acdUserListCB(index=%d, length=%d, uid=%s, presence=%X)",
            index, length, uid, presence)
        acdModule.handleUserList(index, length, uid, presence)
    }

    /**
     * Direction reported in the callcreated JSON. createCall sets it to "out"; it goes back to
     * "in" when a call ends or the connection drops.
     */
    private var callDirection = "in"

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_callCB(cmd: Int, callId: Int, param: Int, string: String?) {
        // For CALL_STATUS, CALL_CREATED and SIP_ID, callModule handles the event before any JSON
        // is built. The StatusEvents built afterwards therefore use the call that callModule
        // returns after that update.
        when (cmd) {
            Constants.Call.CALL_STATUS -> {
                log.d("callCB(cmd=%s, callId=%d, param=%x, string=%s)",
                    Constants.Call.valueOf(cmd), callId, param, string)
                callModule.handle(cmd, callId, param, string)
                // A missing SIP call id is sent as an empty string.
                val sipCallId = string ?: ""

                when (param) {
                    Constants.CallStatus.ENDED -> {
                        sendMeetingCallBack("{\"status\":\"terminated\",\"type\":\"call\",\"reason\":" +
                            "\"remoteHangup\"," + "\"sipCallId\":\"$sipCallId\",\"evt\":\"callstatus\"" +
                            ",\"id\":$callId}")
                        // A remote hangup also sends a typed StatusEvent and resets the direction.
                        // Local hangups and network errors send only the JSON.
                        sendMeetingCallEvent(StatusEvent(call().get(), Call.Status.ENDED))
                        callDirection = "in"
                    }
                    Constants.CallStatus.LOCAL_ENDED -> {
                        sendMeetingCallBack("{\"status\":\"terminated\",\"type\":\"call\",\"reason\":" +
                            "\"localHangup\"," + "\"sipCallId\":\"$sipCallId\",\"evt\":" +
                            "\"callstatus\",\"id\":$callId}")
                    }
                    Constants.CallStatus.DEAD_PARTY -> {
                        sendMeetingCallBack("{\"status\":\"terminated\",\"type\":\"call\",\"reason\":" +
                            "\"networkError\"," + "\"sipCallId\":\"$sipCallId\",\"evt\":\"callstatus\"" +
                            ",\"id\":$callId}")
                    }
                    Constants.CallStatus.RECORD_STARTED -> {
                        sendMeetingCallBack("{\"evt\": \"callstatus\", \"id\": $callId,\"sipcallid\": " +
                            "\"$sipCallId\",\"type\": \"record\",\"status\": \"start\" }")
                    }
                    Constants.CallStatus.RECORD_PAUSED -> {
                        sendMeetingCallBack("{\"evt\": \"callstatus\", \"id\": $callId,\"sipcallid\": " +
                            "\"$sipCallId\",\"type\": \"record\",\"status\": \"stop\",\"reason\": " +
                            "\"pause request\" }")
                    }
                    Constants.CallStatus.RECORD_BOOKMARKED -> {
                        sendMeetingCallBack("{\"evt\": \"callstatus\", \"id\": $callId,\"sipcallid\": " +
                            "\"$sipCallId\",\"type\": \"record\",\"status\": \"bookmark\" }")
                    }
                    Constants.CallStatus.RECORD_STOPPED -> {
                        sendMeetingCallBack("{\"evt\": \"callstatus\", \"id\": $callId," +
                                "\"sipcallid\": \"" + "${sipCallId}\",\"type\": \"record\",\"status\":" +
                                " \"stop\",\"reason\": \"stop request\" }")
                    }
                    // Both active variants are reported as a working data channel plus an ACTIVE
                    // StatusEvent.
                    Constants.CallStatus.ACTIVE_WEBRTC, Constants.CallStatus.ACTIVE_DRIVER -> {
                        sendMeetingCallBack("{\"evt\": \"callstatus\", \"id\": $callId,\"sipcallid\": " +
                            "\"$sipCallId\",\"type\": \"datachannel\",\"status\": \"ok\" }")
                        sendMeetingCallEvent(StatusEvent(call().get(), Call.Status.ACTIVE))
                    }
                    Constants.CallStatus.JOINING_MVS -> {
                        sendMeetingCallBack("{\"evt\": \"callstatus\", \"id\": $callId,\"sipcallid\": " +
                            "\"$sipCallId\",\"type\": \"call\",\"status\": \"joiningmvs\" }")

                        // Joining an MVS turns the current call into a conference attendee and
                        // calls muteRecorder(false, true) on its audio module. With no current
                        // call, only the JSON is sent.
                        val call = callModule.get()
                        if (null != call) {
                            call.type = Call.Type.CONFERENCE_ATTENDEE
                            call.audioModule.muteRecorder(false, true)
                        }
                    }
                    Constants.CallStatus.PEER_RECONNECTED -> {
                        // For peer events, string carries the peer's uid, so the SIP id is read
                        // from the current call instead.
                        sendMeetingCallBack("{\"evt\": \"callstatus\", \"id\": $callId," +
                            "\"sipCallId\": \"${call().get().sipId}\",\"type\": " +
                            "\"call\",\"status\": \"peerreconnected\",\"uid\": \"$string\"}")
                    }
                    Constants.CallStatus.PEER_DISCONNECTED -> {
                        sendMeetingCallBack("{\"evt\": \"callstatus\", \"id\": $callId,\"sipCallId\": " +
                            "\"${call().get().sipId}\",\"type\": \"call\",\"status\": " +
                            "\"peerdisconnected\",\"uid\": \"${string}\"}")
                    }
                    else -> {
                        // Statuses without their own branch are sent by their lowercased constant
                        // name. When valueOf has no name for param, the status is sent empty.
                        val callStatus = Constants.CallStatus.valueOf(param)
                        sendMeetingCallBack("{\"evt\": \"callstatus\", \"id\": $callId,\"sipcallid\": " +
                            "\"$sipCallId\",\"type\": \"call\",\"status\": " +
                            "\"${callStatus?.lowercase(Locale.getDefault()) ?: ""}\" }")
                    }
                }
            }

            Constants.Call.CALL_CREATED -> {
                log.d("callCB(cmd=%s, callId=%d, param=%s, string=%s)",
                    Constants.Call.valueOf(cmd), callId, Constants.CallType.valueOf(param), string)
                callModule.handle(cmd, callId, param, string)
                // The call id is quoted here and sipcallid is always empty; string is sent as the
                // display name.
                sendMeetingCallBack("{\"evt\": \"callcreated\", \"id\": \"$callId" +
                        "\",\"sipcallid\":  \"\" " + ",\"direction\": \"$callDirection" +
                        "\" ,\"displayname\": \"$string\" }")
            }

            Constants.Call.SIP_ID -> {
                log.d("callCB(cmd=%s, callId=%d, param=%x, string=%s)",
                    Constants.Call.valueOf(cmd), callId, param, string)
                callModule.handle(cmd, callId, param, string)
            }

            Constants.Call.CONFERENCE_TRANSLATION,
            Constants.Call.REMOTECAPS -> {
                // The translation event reaches the meeting callback before callModule handles the
                // same arguments.
                sendTranslationEvent(cmd, callId, param, string)
                callModule.handle(cmd, callId, param, string)
            }

            Constants.Call.CALL_NETWORK_EVENTS -> {
                // Local network events always carry from -1.
                sendMeetingCallBack("{\"evt\": \"netevent\", \"id\": $param,\"from\": -1}")
            }

            // For param 0x00030005 the JSON gets id 5 and from 3. shr keeps the sign, so a
            // negative param gives a negative from.
            Constants.Call.CALL_REMOTE_NETWORK_EVENTS -> {
                // low 16 bits: event id, high bits: origin
                sendMeetingCallBack("{\"evt\": \"netevent\", \"id\": ${param and 0xffff},\"from\": " +
                        "${param shr 16}}")
            }

            else -> {
                log.w("callCB(cmd=%x, callId=%d, param=%x, string=%s) Unknown cmd",
                    cmd, callId, param, string)
            }
        }
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_audioCB(start: Boolean) {
        log.d("audioCB(start=%b)", start)
        // Audio start or stop is passed on only when Preconditions.enforceCall accepts the current
        // call.
        if (Preconditions.enforceCall(log, callModule.call)) {
            callModule.handleAudio(start)
        }
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_videoCB(cmd: Int, param: Int) {
        // Start and stop share one handler, which tells them apart by cmd. param is a Direction,
        // or a Profile for VIDEO_PROFILE.
        when (cmd) {
            Constants.Call.VIDEO_START -> {
                log.d("videoCB(cmd=%s, param=%s)", Constants.Call.valueOf(cmd), Constants
                    .Direction.valueOf(param))
                callModule.handleVideoStartStop(cmd, param)
            }
            Constants.Call.VIDEO_STOP -> {
                log.d("videoCB(cmd=%s, param=%s)", Constants.Call.valueOf(cmd), Constants.Direction.valueOf(param))
                callModule.handleVideoStartStop(cmd, param)
            }
            Constants.Call.VIDEO_PROFILE -> {
                log.d("videoCB(cmd=%s, param=%s)", Constants.Call.valueOf(cmd), Constants.Profile.valueOf(param))
                callModule.handleVideoProfile(param)
            }
            else -> log.w("videoCB(cmd=%x, param=%x) Unknown cmd", cmd, param)
        }
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_shareCB(cmd: Int, param: Int) {
        // The meeting callback learns of each share change before callModule handles it.
        when (cmd) {
            Constants.Call.SHARE_START -> {
                log.d("shareCB(cmd=%s, param=%s)", Constants.Call.valueOf(cmd), Constants.Direction.valueOf(param))

                sendMeetingShareCallback(cmd, param)
                callModule.handleShareStartStop(cmd, param)
            }
            Constants.Call.SHARE_STOP -> {
                log.d("shareCB(cmd=%s, param=%s)", Constants.Call.valueOf(cmd), Constants.Direction.valueOf(param))

                sendMeetingShareCallback(cmd, param)
                callModule.handleShareStartStop(cmd, param)
            }
            else -> log.w("shareCB(cmd=%x, param=%x) Unknown cmd", cmd, param)
        }
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_audioErrorCB(from: Int, errorCode: Int) {
        log.e("audioErrorCB(from=%d ,errorCode=%d)", from, errorCode)
        // Every audio error restarts the current call's audio module, whatever values from and
        // errorCode carry.
        callModule.get().audioModule.restart()
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_participantsCB(id: Int, participants: Array<Participant>?) {
        // The guard makes contentToString run only when debug logging is on.
        if (log.d()) {
            log.d("participantsCB(userId=%d, participants=%s)", id, participants.contentToString())
        }
        // Needs both a current call and a participant array; otherwise nothing is handled or
        // reported.
        val call = callModule.call
        if (null != call && null != participants) {
            call.conferenceModule.handleParticipants(id, participants)

            val stringBuilderAllPartis = participants.map { p -> participantJson(p) }
                .joinToString(",")

            // hostId is the id of the first admin in the array, or -1 if there is none. With ids 3
            // (not admin) and 5 (admin) it is 5. myId is the id argument.
            val optHostParti = participants.firstOrNull { p -> p.isAdmin }
            val hostId = if (optHostParti != null) optHostParti.id else -1

            val participantList = "{\"hostId\": ${hostId}, \"myId\": ${id}, \"participants\": " +
                "[$stringBuilderAllPartis]}"

            val stringBuilderAllPartisStatus = participants.map { p -> participantStatusJson(p) }
                .joinToString(",")

            val participantsStatus = "[${stringBuilderAllPartisStatus}]"

            // One conference JSON carries the participant list and all statuses, and names the
            // current call by its id and SIP id.
            sendMeetingCallBack("{\"evt\": \"callstatus\", \"id\": ${this.call().get().id}," +
                    "\"sipCallId\": \"${this.call().get().sipId}\"," +
                    "\"type\": \"conference\",\"conference\": {\"participantList\":" +
                    participantList + ",\"participantsStatus\":" +
                    participantsStatus + "} }")
        }
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_userRegistrationCB(status: Int, length: Int) {
        log.d("userRegistrationCB(status=%s, length=%d)", Constants.RegistrationStatus.valueOf(status), length)
        // Needs a connected user. The callback then gets the registration state and roster length,
        // followed by a fixed User registered connect event.
        user!!.handleRegistration(status, length)
        sendMeetingCallBack("{\"evt\": \"userregistered\",\"state\": " + status +
                " ,\"rosterlen\": " + length + "}")
        sendMeetingCallBack("{\"evt\":\"connectevent\",\"id\":22,\"desc\":" +
                "\"User registered\"}")
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_floorCB(floors: IntArray) {
        if (log.d()) {
            log.d("floorCB(%s)", floors.contentToString())
        }
        // The conference module gets the whole floors array, while the meeting callback receives
        // only its first entry.
        val call = callModule.call
        if (null != call) {
            call.conferenceModule.handleFloor(floors)

            sendMeetingCallBack("{\"evt\": \"callstatus\", \"id\": ${this.call().get().id}," +
                "\"sipCallId\": \"${this.call().get().sipId}\"," +
                "\"type\": \"conference\",\"conference\": {\"floor\":" +
                 "${floors[0]}} }")
        }
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_audioSupportedSamplingCB(sampleRate: Int, frameLen: Int) {
        log.d("AndroidAudioEngine jni_audioSupportedSamplingCB(sampleRate=%d ,frameLen=%d)",
            sampleRate, frameLen)
        // The engine's reported sampling rate is set straight back on it; frameLen is only logged.
        nativeInterface.setSamplingRate(sampleRate)
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_audioFrequencyCB(frequency: Int) {
        log.d("audioFrequencyCB(frequency=%d)", frequency)
        callModule.handleAudioFrequency(frequency)
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_audioFrameLengthCB(frameLength: Int) {
        log.d("audioFrameLengthCB(frameLength=%d)", frameLength)
        callModule.handleAudioFrameLength(frameLength)
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_participantCB(
        id: Int,
        deafen: Boolean,
        mute: Boolean,
        host: Boolean,
        sendingVideo: Boolean,
        audio: Boolean,
        lock: Boolean) {
        if (log.d()) {
            log.d("participantCB(id=%d, isDeafened=%b, isMuted=%b, isAdmin=%b, " +
                    "isSendingVideo=%b, isTalking=%b, isLocked=%b",
                id, deafen, mute, host, sendingVideo, audio, lock)
        }
        val call = callModule.call
        if (null != call) {
            call.conferenceModule.handleParticipant(id,
                deafen,
                mute,
                host,
                sendingVideo,
                audio,
                lock)

            // The status JSON leaves out the host and talking flags; those reach only the
            // conference module.
            val participantsStatus =
                "[{ \"id\": $id, \"mute\": $mute, \"deaf\": $deafen, \"video\": $sendingVideo," +
                    " \"lockas\": $lock}]"

            sendMeetingCallBack("{\"evt\": \"callstatus\", \"id\": ${this.call().get().id}," +
                "\"sipCallId\": \"${this.call().get().sipId}\"," +
                "\"type\": \"conference\",\"conference\": {\"participantsStatus\":" +
                participantsStatus + "} }")
        }
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_dataChannelCB(id: Int, uid: String?, payload: ByteArray?) {
        if (log.d()) {
            log.d("dataChannelCB(id=%d, uid=%s, payload=%s)", id, uid,
                    DataChannelModule.payloadToString(payload))
        }
        // Out-of-band messages carry an id and a sender uid, in-band messages only a payload, and
        // acks pair an id with a flag. All three go to dataChannelModule as they arrive.
        dataChannelModule.handleOutBand(id, uid, payload)
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_dataChannelInBandCB(payload: ByteArray?) {
        if (log.d()) {
            log.d("dataChannelInbandCB(payload=%s)",
                    DataChannelModule.payloadToString(payload))
        }
        dataChannelModule.handleInBand(payload)
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_dataChannelAckCB(id: Int, flag: Int, uid: String?) {
        if (log.d()) {
            log.d("dataChannelAckCB(id=%d, flag=%d, uid=%s)", id, flag, uid)
        }
        dataChannelModule.handleAck(id, flag, uid)
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_onAnalyticsReady(cmd: Int) {
        // The analytics upload is always handed to RtccHelper. In meeting mode the same chunk also
        // goes to the callback.
        RtccHelper.onAnalyticsReady(analyticsRepository,
                analyticsUploadUrl,
                analyticsUploadToken,
                analyticsUuid,
                cmd)
        if (isMeeting()) {
            // cmd 1 is parsed as startup data and every other value as media stats.
            val parserType =
                if (cmd == 1) "startup" else "mediastats"
            // duplicate() gives the callback its own position and limit over the same bytes, so
            // reading it does not move the buffer the native dump returned.
            sendMeetingBlobCallBack(cmd, Jni.nDumpAnalyticsChunk().duplicate(), parserType)
        }
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_progressivexCB(length: Int) {
        // The native layer fills a one-frame cache. If no frame arrives, nothing is posted.
        val frameCache = FrameCache(1)
        Jni.nCallGetProgressivexFrame(frameCache)
        val lastFrame = frameCache.lastFrame()
        if (lastFrame != null) {
            val progressivexEvent =
                ProgressivexEvent(lastFrame.bitmap, ProgressivexEvent.SOURCE_PROGRESSIVEX)
            // Bus subscribers and the meeting callback receive the same event object.
            bus.post(progressivexEvent)
            sendMeetingProgressiveXEvent(progressivexEvent)
        }
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_progressivexStop() {
        bus.post(ProgressivexStopEvent())
    }

    @Keep
    @Synchronized
    @Suppress("unused")
    fun jni_jpegAvailable(jpeg: ByteArray) {
        var bmp = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
        // Only EXIF orientations of 90, 180 or 270 rotate the image; any other value keeps it as
        // decoded.
        val orientation = Exif.getOrientation(jpeg)
        if (orientation == 90 || orientation == 180 || orientation == 270) {
            val matrix = Matrix()
            matrix.postRotate(orientation.toFloat())
            bmp = Bitmap.createScaledBitmap(bmp, bmp.width, bmp.height, true)
            // createBitmap applies the rotation matrix, so a 90 or 270 degree turn swaps width and
            // height.
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
        }
        if (null != bmp) {
            val call = callModule.call
            if (null != call) {
                // A received JPEG marks the current call's screenshare as receiving.
                call.screenshareModule.updateReceivingStatus(true)
            }

            val progressivexEvent = ProgressivexEvent(bmp, ProgressivexEvent.SOURCE_JPEG)
            bus.post(progressivexEvent)
            sendMeetingProgressiveXEvent(progressivexEvent)
        }
    }
    // endregion

    private fun teardown(pendingDisconnectionReason: Error) {
        // Stores the reason for teardownInternal to post, replacing any earlier one, then starts
        // the teardown.
        this.pendingDisconnectionReason = pendingDisconnectionReason
        teardown()
    }

    /**
     * Does nothing unless status is CONNECTING, CONNECTED, NETWORK_LOST or DISCONNECTING.
     * Depending on status it either starts a native disconnect, which finishes when the engine
     * reports DISCONNECTED, or starts the cleanup directly.
     */
    fun disconnect() {
        log.d("disconnect()")
        if (!Preconditions.enforceRtccStatus(log,
                this,
                Status.CONNECTING,
                Status.CONNECTED,
                Status.NETWORK_LOST,
                Status.DISCONNECTING)) {
            return
        }

        when (status) {
            Status.CONNECTING -> {
                // A user already bound to an Rtcc goes through the native disconnect; otherwise
                // cleanup starts directly.
                if (user!!.rtcc() != null) {
                    disconnect(Error.DISCONNECTED)
                } else {
                    teardown(Error.DISCONNECTED)
                }
            }
            Status.CONNECTED -> {
                // While connected, the disconnect is refused when Preconditions.enforceNoCall
                // returns false.
                if (!Preconditions.enforceNoCall(log, this)) {
                    return
                }
                disconnect(Error.DISCONNECTED)
            }
            Status.NETWORK_LOST -> {
                // After a network loss the result of enforceNoCall is ignored, and both the native
                // disconnect and the teardown run.
                Preconditions.enforceNoCall(log, this)
                disconnect(Error.DISCONNECTED)
                teardown(Error.DISCONNECTED)
            }
            Status.DISCONNECTING -> {
                // A second request while disconnecting starts the cleanup thread at once, with
                // DISCONNECTED replacing any stored reason.
                teardown(Error.DISCONNECTED)
            }
            else -> {}
        }
    }

    fun brutalDisconnect() {
        log.d("brutalDisconnect()")
        // Goes straight to the native layer. Status, user and modules are left as they are here.
        nativeInterface.brutalDisconnect()
    }

    /**
     * The status becomes DISCONNECTING at once. teardownInternal runs on a new thread and is
     * synchronized on this object, so when started from a jni_* callback it begins only after that
     * callback returns.
     */
    private fun teardown() {
        updateStatus(Status.DISCONNECTING)
        Thread { teardownInternal() }.start()
    }

    /**
     * Only starts the native side. Cleanup follows when the engine reports DISCONNECTED while
     * status is DISCONNECTING.
     */
    private fun disconnect(pendingDisconnectionReason: Error?) {
        this.pendingDisconnectionReason = pendingDisconnectionReason
        updateStatus(Status.DISCONNECTING)
        nativeInterface.disconnect()
    }

    /**
     * A load failure is rethrown as the error built by Utils.throwAbiIncompatibilityError. On
     * success, a background task runs the check for missing native libraries.
     */
    private fun loadLibrary() {
        try {
            log.i("Loading Rtcc native library [libRtcc.so] for process pid=%d",
                Process.myPid())
            System.loadLibrary("Rtcc")
            AsyncTask.execute { Utils.detectMissingNativeLibsFromAbi(context) }
        } catch (e: UnsatisfiedLinkError) {
            throw Utils.throwAbiIncompatibilityError(context, e)
        }
    }

    /**
     * The listener is one-shot: it tears down with NETWORK_ERROR and then removes itself. The
     * teardown happens when RtccHelper invokes the listener, not in this method.
     */
    private fun sendErrorReason() {
        RtccHelper.onAnalyticsSentListener = {
            teardown(Error.NETWORK_ERROR)
            RtccHelper.onAnalyticsSentListener = null
        }
        Jni.nBuildStartupLog()
    }

    @Synchronized
    private fun teardownInternal() {
        val pendingDisconnectionReason = this.pendingDisconnectionReason
        val oldStatus = status
        // A teardown that arrives after an earlier one has already reached IDLE returns here,
        // without calling native code or posting again.
        if (Status.IDLE == oldStatus) {
            return
        }
        // The engine is told the disconnect is complete before the user is unbound and the call is
        // ended.
        nativeInterface.disconnectEnd()
        val user = this.user
        if (user != null) {
            user.onUnbind()
            this.user = null
        }

        val call = callModule.call
        if (null != call) {
            call.end()
        }

        meetingPointModule.teardown()
        acdModule.clear()
        // The Error is posted before the IDLE status, and the reason is cleared for the next
        // connection.
        bus.post(pendingDisconnectionReason ?: Error.DISCONNECTED)
        this.pendingDisconnectionReason = null
        updateStatus(Status.IDLE)
    }

    /**
     * An update with the current status posts nothing. Entering NETWORK_LOST also clears the ACD
     * module, which teardownInternal does as well.
     */
    private fun updateStatus(newStatus: Status) {
        if (status != newStatus) {
            status = newStatus
            when (status) {
                Status.NETWORK_LOST -> acdModule.clear()
                else -> {}
            }
            bus.post(newStatus)
        }
    }

    fun disableTestingMode() {
        isTesting = false
    }

    /**
     * Boundary between this class and the native library. The constructor accepts any
     * implementation, and JNI forwards each method to the matching Jni call.
     */
    interface Native {
        fun brutalDisconnect()

        fun connect(
            rtcc: Rtcc,
            major: Int,
            minor: Int,
            patch: Int,
            disableUsapTurn: Boolean,
            disableUdp: Boolean,
            enableSslPlugin: Boolean,
            disableChat: Boolean,
            liveTranslationLanguage: String?,
            sdkVersion: String?,
            hardware: String?,
            versionName: String?,
            packageName: String?,
            hap: String?,
            type: String,
            networkCarrier: String?,
            carrierName: String?,
            deviceType: Int,
        )

        fun connectMeeting(
            newMuclErrorHandling: Int,
            major: Int,
            minor: Int,
            patch: Int,
            versionName: String?,
            sdkVersion: String?,
            hardware: String?,
            packageName: String?,
            newUserStateEcho: Int,
            hap: String?,
            timer: Int,
            jwt: String?,
            deviceType: Int,
            glassesSupport: Boolean,
        )

        fun disconnect()

        fun disconnectEnd()

        fun sendAvatar(uid: String, version: Int, avatar: ByteArray?)

        fun setUrlReferer(referer: String?)

        fun setVersion(name: String?, versionOverride: String?, buildOverride: String?)

        fun registerJWT(token: String?): Int

        fun getVersion(): Int

        fun setSamplingRate(sampleRate: Int)

        fun nRegisterForTests()

        fun setLoggerLevel(loggerLevel: Int)

        companion object {
            // Forwards each method one to one, except connectMeeting, which also reports to the
            // meeting callback and reorders its arguments.
            val JNI: Native = object : Native {
                override fun connect(
                    rtcc: Rtcc,
                    major: Int,
                    minor: Int,
                    patch: Int,
                    disableUsapTurn: Boolean,
                    disableUdp: Boolean,
                    enableSslPlugin: Boolean,
                    disableChat: Boolean,
                    liveTranslationLanguage: String?,
                    sdkVersion: String?,
                    hardware: String?,
                    versionName: String?,
                    packageName: String?,
                    hap: String?,
                    type: String,
                    networkCarrier: String?,
                    carrierName: String?,
                    deviceType: Int,
                ) {
                    Jni.nConnect(
                        rtcc,
                        major,
                        minor,
                        patch,
                        disableUsapTurn,
                        disableUdp,
                        enableSslPlugin,
                        disableChat,
                        liveTranslationLanguage,
                        sdkVersion,
                        hardware,
                        versionName,
                        packageName,
                        hap,
                        type,
                        networkCarrier,
                        carrierName,
                        deviceType,
                    )
                }

                override fun connectMeeting(
                    newMuclErrorHandling: Int,
                    major: Int,
                    minor: Int,
                    patch: Int,
                    versionName: String?,
                    sdkVersion: String?,
                    hardware: String?,
                    packageName: String?,
                    newUserStateEcho: Int,
                    hap: String?,
                    timer: Int,
                    jwt: String?,
                    deviceType: Int,
                    glassesSupport: Boolean,
                ) {

                    // getInstance()!! needs init() to have run and throws otherwise.
                    getInstance()!!.sendMeetingCallBack("{\"evt\":\"connectevent\",\"id\":2," +
                            "\"desc\":\"MUCL Init\"}")

                    Jni.nConnectMeeting(
                        getInstance()!!,
                        major,
                        minor,
                        patch,
                        versionName,
                        sdkVersion,
                        hardware,
                        packageName,
                        newMuclErrorHandling,
                        newUserStateEcho,
                        hap,
                        timer,
                        jwt,
                        deviceType,
                        glassesSupport,
                    )
                }

                override fun disconnect() = Jni.nDisconnect()

                override fun disconnectEnd() = Jni.nDisconnectEnd()

                override fun sendAvatar(uid: String, version: Int, avatar: ByteArray?) {
                    Jni.nSendAvatar(uid, version, avatar)
                }

                override fun setUrlReferer(url: String?) = Jni.nSetUrlReferer(url)

                override fun setVersion(
                    name: String?,
                    versionOverride: String?,
                    buildOverride: String?,
                ) {
                    Jni.nSetVersionOverride(name, versionOverride, buildOverride)
                }

                override fun registerJWT(token: String?) = Jni.nRegisterJWT(token)

                override fun getVersion() = Jni.nGetVersion()

                override fun setSamplingRate(sampleRate: Int) {
                    Jni.nAudioSetSamplingRate(sampleRate)
                }

                override fun nRegisterForTests() {
                    Jni.nRegisterForTests()
                }

                override fun brutalDisconnect() {
                    Jni.nBrutalDisconnect()
                }
                override fun setLoggerLevel(logLevel: Int) {
                    Jni.nSetLoggerLevel(logLevel)
                }
            }
        }
    }

    /**
     * Posted on the bus once per completed teardown, as the reason the connection ended.
     */
    enum class Error(@JvmField val description: String) {
        NETWORK_ERROR("Could not connect to server"),
        BAD_CREDENTIALS("Wrong credentials"),
        NETWORK_LOST("Device lost network connection"),
        DISCONNECTED("Manual disconnection")
    }

    /**
     * NETWORK_LOST follows CONNECTED when the engine drops the connection. From there it returns
     * to CONNECTED on SIP_OK, or moves to DISCONNECTING through disconnect().
     */
    enum class Status {
        IDLE,
        CONNECTING,
        CONNECTED,
        NETWORK_LOST,
        DISCONNECTING
    }

    companion object {
        private const val HAP_DEFAULT = "https://hap1.cloudservice.example/v4/"
        private const val HAP_US_PPR = "/usppr"
        private const val HAP_US_PROD = "/usprod"
        private const val HAP_PATTERN = "{#}"
        /**
         * Size target in bytes for the JPEG from jni_convertYuvToJpeg; compressYuvToJpeg may still
         * return more.
         */
        private const val MAX_JPEG_SIZE = 1000 * 1000
        /**
         * Number of SERVERUNREACHABLE events that only log before sendErrorReason starts.
         */
        private const val MAX_CONNECTION_RETRY_COUNT = 100

        /**
         * Set once by init(). It is volatile so the double-checked locking there hands a fully
         * built object to other threads.
         */
        @SuppressLint("StaticFieldLeak") @Volatile private var INSTANCE: Rtcc? = null

        @JvmStatic
        fun getInstance(): Rtcc? {
            return INSTANCE
        }

        @JvmStatic
        fun disconnectIfNeeded() {
            // Without an instance this only logs. Otherwise it runs the public disconnect with its
            // status checks.
            if (INSTANCE != null) INSTANCE!!.disconnect() else log.d("disconnect: no " +
                    "instance found")
        }

        @JvmStatic
        fun instance(): Rtcc {
            if (INSTANCE == null) {
                throw AssertionError("Rtcc.init(Context) must be called before!")
            }
            return INSTANCE!!
        }

        /**
         * A null context throws. Double-checked locking creates at most one instance, using the
         * JNI natives and an EventBus on the main looper; later calls ignore their context.
         */
        @JvmStatic
        fun init(context: Context?) {
            if (context == null) {
                throw NullPointerException("[context] parameter must not be null")
            }
            if (INSTANCE == null) {
                synchronized(Rtcc::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = Rtcc(context, Native.JNI, EventBus(Looper.getMainLooper()))
                    }
                }
            }
        }

        @JvmField
        val REQUIRED_PERMISSIONS: Array<Permission> = arrayOf(Permission.INTERNET)

        @JvmField
        var VERSION_CODE = 800082361
        @JvmField
        var VERSION_NAME = "7.7.2 Build 800082361"

        /**
         * Runs once when the companion is loaded and logs the build information.
         */
        init {
            Logger.i(String.format("Version:%s, Code:%d, Date:%s, Git:#%s, Mucl:%d, Type:%s",
                    "$VERSION_NAME (82360)", VERSION_CODE, "2025-05-27 12:27:34 UTC", "f45e809b",
                    118665932, "release"), null)
        }

        /**
         * Converts planar YUV 4:2:0, a U plane followed by a V plane, into NV21: the Y plane is
         * copied, then the chroma planes are interleaved with V first. For 4x2, frameSize is 8, U
         * sits at 8-9 and V at 10-11, and output 8..11 becomes V0 U0 V1 U1.
         */
        private fun YUV420toNV21(
            yuv: ByteArray,
            outArray: ByteArray?,
            width: Int,
            height: Int,
        ): ByteArray {
            var output = outArray
            val frameSize = width * height
            val qFrameSize = frameSize / 4
            val tempFrameSize = frameSize + qFrameSize

            // Without an output buffer, one the size of the input is allocated.
            output = output ?: ByteArray(yuv.size)
            System.arraycopy(yuv, 0, output, 0, frameSize) // Y

            var outIndex = frameSize
            var uIndex = frameSize
            var vIndex = tempFrameSize
            while (uIndex < tempFrameSize) {
                output[outIndex] = yuv[vIndex] // Cr (V)
                output[outIndex + 1] = yuv[uIndex] // Cb (U)
                uIndex++
                vIndex++
                outIndex += 2
            }

            return output
        }

        /**
         * Starts at quality 80 and lowers it by 10 while the result is at least maxSize. size
         * starts at maxSize, so one pass always runs. Qualities from 80 down to 10 are tried, at
         * most eight passes, and the last result is returned even if it is still too large.
         */
        private fun compressYuvToJpeg(yuvImage: YuvImage, maxSize: Int): ByteArray {
            val outputStream = ByteArrayOutputStream()
            var quality = 80
            var size = maxSize
            while (quality > 5 && size >= maxSize) {
                try {
                    outputStream.flush()
                    // reset() empties the stream so each pass measures only its own JPEG.
                    outputStream.reset()
                } catch (e: IOException) {
                    log.e("[yuvimage] error compressing to jpeg")
                }
                yuvImage.compressToJpeg(Rect(0, 0, yuvImage.width, yuvImage.height), quality, outputStream)
                size = outputStream.size()
                quality -= 10
            }
            return outputStream.toByteArray()
        }

        private fun participantJson(
            p: Participant,
        ): String {
            return "{ \"id\": ${p.id}, \"uid\": \"${p.uid()}\", \"displayName\": " +
                "\"${p.displayName}\"}"
        }
        private fun participantStatusJson(
            p: Participant,
        ): String {
            return "{ \"id\": ${p.id}, \"mute\": ${p.isMuted}, \"deaf\":" +
                "${p.isDeafened}, \"video\": ${p.isSendingVideo}, \"lockas\": " +
                "${p.isLocked()}}"
        }
        private val log = OldLogger.get(OldLogger.Internal.ENGINE)
        /**
         * Captures the addr attribute of the first local element; the lazy group stops at the
         * first closing quote.
         */
        private val PATTERN_IP = Pattern.compile("<local.+addr=\"(.+?)\".*/>")
        /**
         * Newlines become spaces first, because . in the pattern does not match line breaks. The
         * first match is stored as the current user's ip and returned. No match, or an empty
         * input, returns null.
         */
        private fun detectIpAddress(ipLine: String): String? {
            var ipLine = ipLine
            if (!TextUtils.isEmpty(ipLine)) {
                ipLine = ipLine.replace("\n", " ")
                PATTERN_IP.matcher(ipLine).apply {
                    if (find()) {
                        try {
                            val ip = group(1)
                            instance().user()?.ip(ip)
                            return ip
                        } catch (ignored: IllegalStateException) {
                            return null
                        }
                    }
                }
            }
            return null
        }

        /**
         * An empty user value gives HAP_DEFAULT. Otherwise leading slashes are stripped from the
         * suffix before it is appended, so the slash ending HAP_DEFAULT is not doubled.
         * Environment 1 with a value containing ppr ends in usppr; environment 0 with /eu ends in
         * eu.
         */
        private fun generateHapFromUserInput(userHap: String?, environment: Int): String {
            if (TextUtils.isEmpty(userHap)) {
                return HAP_DEFAULT
            }
            // environment 1 replaces the user value with one of the US suffixes
            val suffix: String = if (environment == 1) {
                if (userHap!!.contains("ppr")) {
                    HAP_US_PPR
                } else {
                    HAP_US_PROD
                }
            } else {
                userHap!!
            }
            return HAP_DEFAULT + suffix.replace("^/+".toRegex(), "")
        }

        @Keep
        @JvmStatic
        fun jni_convertYuvToJpeg(
            yuvFrame: ByteArray,
            width: Int,
            height: Int,
            jpegSize: Int,
        ): ByteArray {
            // The NV21 buffer is sized from width and height. It must hold at least
            // width*height*3/2 bytes, or the chroma copy in YUV420toNV21 runs past its end.
            val nv21 = ByteArray(width * height * 3 / 2)
            // Converts into a buffer of width*height*3/2 bytes, then compresses it toward
            // MAX_JPEG_SIZE.
            YUV420toNV21(yuvFrame, nv21, width, height)
            @Suppress("UNUSED_VARIABLE") val outputStream = ByteArrayOutputStream()
            val newImage = YuvImage(nv21, ImageFormat.NV21, width, height, null)
            return compressYuvToJpeg(newImage, MAX_JPEG_SIZE)
        }

        @Keep
        @JvmStatic
        fun jni_getLocalIp(): String? {
            // The local IP lookup is done by Utils with this class's logger.
            return Utils.getLocalIp(log)
        }

        @Keep
        @JvmStatic
        fun jni_getHap(environment: Int): String? {
            // Returns null when no user is connected. The suffix is chosen from
            // user.environment(), not from the environment argument.
            val user = instance().user()
            if (user == null) {
                return null
            }
            INSTANCE!!
                .sendMeetingCallBack("{\"evt\":\"connectevent\",\"id\":1," +
                        "\"desc\":\"Getting HAP file\"}")
            val hap = generateHapFromUserInput(user.hap(), user.environment())
            return try {
                Jni.nLogHapEventBegin()
                val logging = HttpLoggingInterceptor()
                // Full bodies are logged only when debug logging is on; otherwise only the request
                // and response lines.
                logging.level = if (log.d()) HttpLoggingInterceptor
                .Level.BODY else HttpLoggingInterceptor.Level.BASIC
                val builder: OkHttpClient.Builder = OkHttpClient.Builder()
                builder.addInterceptor(logging)
                val httpClient = builder.build()
                val request = Request.Builder()
                    .url(hap)
                    .build()
                val response = OkCallback.b(httpClient.newCall(request))
                if (response.isSuccessful) {
                    // On success the body text is read, the body is closed, the local ip is taken
                    // from the text, and the text is returned to the engine.
                    val answer = response.body!!.string()
                    response.body!!.close()
                    detectIpAddress(answer)
                    answer
                } else {
                    // An unsuccessful status reports No answer from HAP to the meeting callback,
                    // logs the code through nLogHapEventError and returns null.
                    INSTANCE!!
                        .sendMeetingCallBack("{\"evt\":\"connectevent\",\"id\":10,\"desc\":" +
                                "\"No answer from HAP\"}")
                    Jni.nLogHapEventError("response code: " + response.code + "resonse Body: " + response.body)
                    response.close()
                    null
                }
            } catch (e: IOException) {
                // An I/O failure takes the same path as an error status, but logs the exception
                // message instead.
                INSTANCE!!.sendMeetingCallBack("{\"evt\":\"connectevent\",\"id\":10,\"desc\":" +
                    "\"No answer from HAP\"}")
                Jni.nLogHapEventError("an exception occurred " + e.message)
                e.printStackTrace()
                log.e("Error getHap(%s) %s", hap, e.localizedMessage)
                null
            }
        }
    }
}
