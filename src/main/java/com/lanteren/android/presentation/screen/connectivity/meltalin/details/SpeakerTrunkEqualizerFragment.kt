/*
 * Shows bass, treble and volume controls beside a mini player for the device named in the fragment
 * arguments, or for its group master when it has one. EQ levels travel over a passthrough channel:
 * the first connection sends a one-time level query, and the replies in passThroughMessageCome set
 * the bass, treble and volume bars. Slider releases are queued on a main-thread handler, so only
 * the last change within 100 ms is sent. Player state arrives through the observer manager, which
 * is registered in onResume and dropped in onPause, and every refresh is posted to the UI thread.
 * Device actions go through TrunkGeneralHelper, and some of them fall back to a not-available
 * bottom sheet.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zentalia.core.app.LPDeviceManager
import com.zentalia.core.device.LPDevice
import com.zentalia.core.listener.LPDevicePlayerListener
import com.zentalia.core.status.LPPlayStatus
import com.zentalia.core.utils.ToolsUtil
import com.zentalia.lpmdpkit.observer.LPDeviceInfoObservable
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.passthrough.LPPassthrough
import com.zentalia.passthrough.LPPassthroughListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanteren.android.R
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.presentation.databinding.FragmentMeltaLinEqualizerBinding
import com.lanteren.android.presentation.extensions.setOnClick
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.extensions.visible
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkEQHelper
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkGeneralHelper
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SpeakerTrunkEqualizerFragment :
    Hilt_SpeakerTrunkEqualizerFragment(R.layout.fragment_trunk_speaker_equalizer),
    LPPassthroughListener,
    LPDeviceMediaInfoObservable,
    LPDeviceInfoObservable {
    private val binding by viewBinding(
        FragmentMeltaLinEqualizerBinding::bind
    )

    /**
     * Built on the first resume for the current device and reused after that; its replies arrive
     * in passThroughMessageCome, and it is disconnected in onDestroyView.
     */
    var passthrough: LPPassthrough? = null

    /**
     * Read once from the navigation arguments; stays null when the fragment has no arguments.
     */
    private val deviceId by lazy {
        arguments?.let {
            MeltaLinEqualizerFragmentArgs
                .getFromBundle(it)
                .deviceId
        }
    }

    /**
     * Looked up again on every read, so it reflects whatever device the helper currently holds
     * under deviceId.
     */
    private val currentDevice: LPDevice?
        get() =
            TrunkGeneralHelper.findDeviceById(deviceId)

    /**
     * Player commands and status use this: if the device reports a non-empty master_uuid, the
     * master device is returned, falling back to the device itself when the master lookup gives
     * null; an unknown device gives null.
     */
    private val currentDeviceOrTheMaster: LPDevice?
        get() {
            TrunkGeneralHelper.findDeviceById(deviceId)?.let { device ->
                return device.deviceStatus?.master_uuid.takeUnless { it.isNullOrEmpty() }
                    ?.let { LPDeviceManager.getInstance().deviceForID(device.deviceStatus.master_uuid) }
                    ?: device
            }

            return null
        }

    /**
     * Created in onViewCreated and cleared in onDestroyView, so runEQ posts nothing once the view
     * is gone.
     */
    private var handler: Handler? = null

    @Inject
    internal lateinit var eventSender: LVEventSender

    private var bottomSheet: GenericBottomSheet? = null

    /**
     * Lets the EQ query go out only on the first connected callback of this fragment instance;
     * nothing sets it back to true, so later reconnects do not repeat the query.
     */
    private var eqRequested = true

    override fun connectionStateChanged(connected: Boolean) {
        if (connected && eqRequested) {
            // The speaker's answers to this query come back through passThroughMessageCome and
            // fill the sliders.
            passthrough?.write("MCU+PAS+EQG&")
            eqRequested = false
        }
    }

    override fun onException(
        e: Exception,
        exceptionType: Int
    ) {
        // no-op
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // While the fragment is resumed, each RefreshMeltaLinItemEvent re-checks that the device
        // is still available and shows the not-available sheet if it is not; collectLatest drops
        // an unfinished check when a newer event arrives, and collection stops when the fragment
        // leaves RESUMED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                eventSender.events
                    .filterIsInstance<AppEvent.RefreshMeltaLinItemEvent>()
                    .collectLatest {
                        withContext(Dispatchers.Main) {
                            TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
                                activity,
                                currentDevice,
                                onExecute = { },
                                onDefault = { showBottomSheet() }
                            )
                        }
                    }
            }
        }
    }

    override fun onDestroyView() {
        // Closes the channel opened in onResume; the object is kept and reconnected on the next
        // resume.
        passthrough?.disConnect()
        handler = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Paired with the register in onResume, so device and media notifications reach the
        // fragment only while it is resumed.
        LPDeviceObserverManager.getInstance().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        LPDeviceObserverManager.getInstance().register(this)

        // Opens the passthrough channel on every resume; the object is built once and reused, and
        // no onDefault fallback is given here.
        TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
            activity,
            currentDevice,
            onExecute = {
                if (passthrough == null) {
                    passthrough = LPPassthrough(currentDevice, this)
                }
                passthrough?.connect()
            }
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val systemBarsConfig = SystemBarsHandling.SystemBarsConfig()
        SystemBarsHandling(this, systemBarsConfig)

        // Built up front and shown by showBottomSheet whenever a device check fails; its close
        // button pops this screen off the back stack.
        bottomSheet =
            GenericBottomSheet.newInstance(
                getString(CoreR.string.speaker_trunk_device_not_available),
                null,
                getString(CoreR.string.btn_close)
            ).apply {
                positiveClickListener =
                    object : GenericBottomSheet.OnPositiveClickListener {
                        override fun onPositiveClick() {
                            activity?.supportFragmentManager?.popBackStack()
                        }
                    }
            }

        // Delivers the debounced EQ messages queued by runEQ on the main thread; returning true
        // marks each message as handled.
        handler = Handler(
            Looper.getMainLooper()
        ) { msg: Message ->
            onEQChange(msg)
            true
        }

        binding.imageCloseScreen.setOnClick {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Fills the player section once from the current state; later changes arrive through
        // updateDeviceInfo and updateMediaInfo.
        TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
            activity,
            currentDevice,
            onExecute = {
                updatePlayerControls()
                updateSongInfo()
                updatePlayProgress()
                updatePlayPauseIcon()
            }
        )

        binding.eqBass.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                // Only the release is acted on, so dragging sends nothing until the finger lifts;
                // the bass level itself is read again from the bar when the queued message runs.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    val progress = binding.eqBass.progress
                    runOnDevice(activity, currentDevice) {
                        runEQ(progress, Constant.BASS)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
                }
            }
        )
        binding.eqTreble.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                // Same flow as bass, queued through runEQ under the TREBLE key.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    val progress = binding.eqTreble.progress
                    runOnDevice(activity, currentDevice) {
                        runEQ(progress, Constant.TREBLE)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
                }
            }
        )

        // Sets the starting volume before the listener is attached; a change made in code never
        // reaches onStopTrackingTouch, so nothing is sent back.
        TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
            activity,
            currentDevice,
            onExecute = {
                binding.eqVolume.progress = it.deviceStatus.currentVolume
            }
        )
        binding.eqVolume.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                // Unlike bass and treble, the volume sent is the value captured here and carried
                // in the message bundle.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    val progress = binding.eqVolume.progress
                    runOnDevice(activity, currentDevice) {
                        runEQ(progress, Constant.VOLUME)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
                }
            }
        )

        binding.playerPlayPauseBtn.setOnClick {
            // The toggle uses the last reported play status of the device or its master, then
            // refreshPlayerControls redraws the icon and the controls from that state.
            TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
                activity,
                currentDeviceOrTheMaster,
                onExecute = {
                    if (it.deviceInfo.playStatus == LPPlayStatus.LP_PLAY_STATUS_PLAYING) {
                        it.player.pause(null)
                    } else {
                        it.player.play(null)
                    }
                    refreshPlayerControls()
                }
            )
        }

        // listener to skip to next track
        binding.playerNextBtn.setOnClick {
            TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
                activity,
                currentDeviceOrTheMaster,
                onExecute = {
                    it.player.next(PlayNextSongListener(this@SpeakerTrunkEqualizerFragment))
                }
            )
        }
        // listener to reverse track
        binding.playerPreviousBtn.setOnClick {
            TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
                activity,
                currentDeviceOrTheMaster,
                onExecute = {
                    it.player.previous(PlayPreviousSongListener(this@SpeakerTrunkEqualizerFragment))
                }
            )
        }
        // listener to rewind playback
        binding.playerGoBack15Sec.setOnClick {
            // Moves 15 s back; setPlayerProgress keeps the current position when the result would
            // not be above zero.
            setPlayerProgress(-15000)
        }
        // listener to forward playback
        binding.playerGoForward15Sec.setOnClick {
            setPlayerProgress(15000)
        }

        binding.playProgressBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                // Seeks to the released position; a failed seek re-registers this fragment as an
                // observer through PlayProgressStopListener.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    val progress = binding.playProgressBar.progress
                    TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
                        activity,
                        currentDeviceOrTheMaster,
                        onExecute = {
                            it.player.setProgress(
                                progress,
                                PlayProgressStopListener(this@SpeakerTrunkEqualizerFragment)
                            )
                        }
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
                }
            }
        )
    }

    /**
     * Characters 8 to 10 of a reply hold a three-digit code. For example, a reply starting
     * "MCU+PAS+205" falls in 201..211 and sets the bass bar, while "MCU+PAS+103" sets the treble
     * bar; each level comes from TrunkEQHelper.parseEqChannel.
     */
    override fun passThroughMessageCome(eqCommand: String) {
        if (eqCommand.startsWith("MCU+PAS+") &&
            (eqCommand.substring(8, 11).toInt() in 201..211)
        ) {
            binding.eqBass.progress = TrunkEQHelper.parseEqChannel(
                eqCommand
            )
        } else if (eqCommand.startsWith("MCU+PAS+") &&
            (eqCommand.substring(8, 11).toInt() in 101..111)
        ) {
            binding.eqTreble.progress = TrunkEQHelper.parseEqChannel(
                eqCommand
            )
        } else if (eqCommand.startsWith("AXX+VOL+")) {
            // Volume replies carry the level as three digits after "AXX+VOL+", so "AXX+VOL+035"
            // sets the bar to 35.
            val volume =
                if (eqCommand.startsWith("AXX+VOL+")) {
                    eqCommand.substring(8, 11).toInt()
                } else {
                    0
                }
            binding.eqVolume.progress = volume
        }
    }

    /**
     * Info changes redraw all player controls, metadata changes redraw only the song text, and
     * other types are ignored.
     */
    override fun updateDeviceInfo(notification: LPNotification) {
        TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
            activity,
            currentDeviceOrTheMaster,
            {
                when (notification.type) {
                    LPNotificationType.DEVICE_INFO_CHANGE -> refreshPlayerControls()
                    LPNotificationType.META_DATA_CHANGED -> refreshCurrentSong()
                    else -> Unit
                }
            },
        )
    }

    /**
     * Same dispatch as updateDeviceInfo, so either observer path gives the same refresh.
     */
    override fun updateMediaInfo(notification: LPNotification) {
        TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
            activity,
            currentDeviceOrTheMaster,
            {
                when (notification.type) {
                    LPNotificationType.DEVICE_INFO_CHANGE -> refreshPlayerControls()
                    LPNotificationType.META_DATA_CHANGED -> refreshCurrentSong()
                    else -> Unit
                }
            },
        )
    }

    /**
     * Used by the EQ sliders, so an unavailable device opens the not-available sheet instead of
     * queuing a change.
     */
    private fun runOnDevice(
        activity: FragmentActivity?,
        device: LPDevice?,
        action: (LPDevice) -> Unit
    ) {
        TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
            activity,
            device,
            onExecute = { action(it) },
            onDefault = { showBottomSheet() }
        )
    }

    /**
     * Shows the play icon when there is no device or it is not playing, and the pause icon only
     * for LP_PLAY_STATUS_PLAYING.
     */
    fun updatePlayPauseIcon() {
        val device = currentDeviceOrTheMaster
        binding.playerPlayPauseBtn.setImageResource(
            if (device == null ||
                device.deviceInfo.playStatus != LPPlayStatus.LP_PLAY_STATUS_PLAYING
            ) {
                R.drawable.speaker_trunk_equalizer_player_play
            } else {
                R.drawable.speaker_trunk_equalizer_player_pause
            }
        )
    }

    /**
     * Debounces slider releases: a new Message has what = 0, so removeMessages(0) cancels the one
     * still pending and only the latest change within 100 ms reaches onEQChange. For example,
     * releasing bass and then treble 50 ms later sends only the treble command.
     */
    private fun runEQ(
        value: Int,
        eqType: String
    ) {
        handler?.removeMessages(0)
        val message = Message()
        val bundle = Bundle()
        bundle.putString("eqType", eqType)
        bundle.putInt("eqValue", value)
        message.data = bundle
        handler?.sendMessageDelayed(message, 100)
    }

    /**
     * Bass and treble are written as passthrough commands built from the bars' current progress,
     * so bass at 4 gives "MCU+PAS+EQP+205&"; volume goes through the player API with the value
     * from the message. Only the volume branch uses the resolved device.
     */
    private fun onEQChange(msg: Message) {
        TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
            activity,
            currentDeviceOrTheMaster,
            onExecute = { device ->
                when (msg.data.getString("eqType")) {
                    Constant.BASS -> {
                        passthrough?.write(eqCommand("MCU+PAS+EQP+2", binding.eqBass.progress))
                    }
                    Constant.TREBLE -> {
                        passthrough?.write(eqCommand("MCU+PAS+EQP+1", binding.eqTreble.progress))
                    }
                    Constant.VOLUME -> {
                        device.player.setVolume(msg.data.getInt("eqValue"), null)
                    }
                }
            }
        )
    }

    /**
     * The bar's max comes from totalTime, divided by 1000 only when it exceeds 10000: 240000 gives
     * 240, while 9000 stays 9000. tickTime is used as it is, and missing device or media info
     * gives 0 for both.
     */
    fun updatePlayProgress() {
        val deviceInfo = currentDeviceOrTheMaster
        val currentProgress = deviceInfo?.mediaInfo?.tickTime ?: 0L
        val totalDuration =
            deviceInfo?.mediaInfo?.totalTime?.let {
                if (it > 10000) {
                    it / 1000
                } else {
                    it
                }
            } ?: 0L
        binding.playProgressBar.max = totalDuration.toInt()
        binding.playProgressBar.progress = currentProgress.toInt()
    }

    /**
     * With no device, all three text fields are cleared.
     */
    fun updateSongInfo() {
        val device = currentDeviceOrTheMaster
        binding.apply {
            songTitle.text = device?.mediaInfo?.title
            songArtist.text = device?.mediaInfo?.artist
            songAlbum.text = device?.mediaInfo?.album
        }
    }

    /**
     * The 15-second buttons are visible only when the play URI contains ":episode:"; otherwise
     * they are made invisible but keep their space.
     */
    fun updatePlayerControls() {
        val device = currentDeviceOrTheMaster
        val isShow = device != null && device.mediaInfo.playUri!!.contains(":episode:")
        binding.apply {
            if (isShow) {
                playerGoForward15Sec.visible()
                playerGoBack15Sec.visible()
            } else {
                playerGoForward15Sec.visibility = View.INVISIBLE
                playerGoBack15Sec.visibility = View.INVISIBLE
            }
        }

        // For Spotify with mediaType SPOTIFY and a non-zero skiplimit, next and previous are
        // hidden, and the progress bar swallows touches and loses its thumb; otherwise they are
        // restored. Other sources hide next and previous but keep the bar touchable and leave its
        // thumb as it was.
        if (ToolsUtil.isSpotifyTrackSource(device)) {
            // check for Spotify skip limit
            if (device != null && device.mediaInfo.mediaType == "SPOTIFY" && device.mediaInfo.skiplimit != 0) {
                binding.playerNextBtn.visibility = View.INVISIBLE
                binding.playerPreviousBtn.visibility = View.INVISIBLE
                binding.playProgressBar.setOnTouchListener { _, _ -> true }
                binding.playProgressBar.thumb = null
            } else {
                binding.playerNextBtn.visible()
                binding.playerPreviousBtn.visible()
                binding.playProgressBar.setOnTouchListener(null)
                binding.playProgressBar.thumb =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.speaker_trunk_equalizer_seek_bar_song_progress_thumb
                    )
            }
        } else {
            binding.playProgressBar.setOnTouchListener(null)
            binding.playerNextBtn.visibility = View.INVISIBLE
            binding.playerPreviousBtn.visibility = View.INVISIBLE
        }
    }

    @Synchronized
    fun setPlayerProgress(ms: Int) {
        // With no device or master, nothing is sent.
        val device = currentDeviceOrTheMaster ?: return
        // For example, progress 10000 with ms -15000 gives -5000, which is not above zero, so
        // 10000 is sent unchanged; an ms of -1 also skips the offset and just sends the current
        // position again.
        var progressMs = binding.playProgressBar.progress
        // the offset is applied only while the new position stays above zero
        if (ms != -1 && progressMs + ms > 0) {
            progressMs += ms
        }
        TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
            activity,
            device,
            onExecute = {
                it.player.setProgress(
                    progressMs,
                    object : LPDevicePlayerListener {
                        // A failed seek re-registers this fragment as an observer, as
                        // PlayProgressStopListener does.
                        override fun onFailure(exception: Exception) {
                            LPDeviceObserverManager.getInstance().register(this@SpeakerTrunkEqualizerFragment)
                        }

                        override fun onSuccess(result: String) {
                            // The bar moves only after the speaker confirms; runOnUiThread keeps
                            // the view update on the main thread whatever thread the callback
                            // uses.
                            activity?.runOnUiThread {
                                binding.playProgressBar.progress = progressMs
                            }
                        }
                    }
                )
            }
        )
    }

    @Synchronized
    fun refreshCurrentSong() {
        // runOnUiThread runs at once on the main thread and posts otherwise, so observer callbacks
        // can call this from any thread; with no activity nothing happens.
        activity?.runOnUiThread {
            updateSongInfo()
        }
    }

    @Synchronized
    fun refreshPlayerControls() {
        // Redraws the icon, the controls, the progress and the song text together from the device
        // or master state.
        activity?.runOnUiThread {
            updatePlayPauseIcon()
            updatePlayerControls()
            updatePlayProgress()
            updateSongInfo()
        }
    }

    @Suppress("FunctionMaxLength")
    fun showBottomSheet() {
        val fragmentManager = activity?.supportFragmentManager

        fragmentManager?.let {
            // The sheet is shown only once it exists, which is after onViewCreated, and only while
            // not already visible, so repeated failed checks do not stack copies; with no activity
            // nothing is shown.
            if (bottomSheet != null && !bottomSheet!!.isVisible) {
                bottomSheet?.show(it, GenericBottomSheet.TAG)
            }
        }
    }

    /** Names the setting a queued EQ message changes. */
    private object Constant {
        const val BASS = "BASS"
        const val TREBLE = "TREBLE"
        const val VOLUME = "VOLUME"
    }

    /**
     * A setting command: the prefix, the level as the two digits the speaker reports back
     * (position + 1, see TrunkEQHelper.parseEqChannel) and the closing "&".
     */
    private fun eqCommand(prefix: String, position: Int) = prefix + String.format(Locale.ROOT, "%02d", position + 1) + "&"

    companion object {
        val TAG: String = SpeakerTrunkEqualizerFragment::class.java.simpleName
    }
}
