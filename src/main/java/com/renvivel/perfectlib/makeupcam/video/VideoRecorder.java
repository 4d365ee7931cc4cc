/*
 * Front end for recording. It owns a RecordingController and registers itself as that engine's
 * error and sync listener. Each engine error is logged under its own message and forwarded to the
 * current Callback, and ticks are forwarded unchanged. configure() builds the settings used at the
 * next start, and isRecording() reports whether audio capture is active.
 */
package com.renvivel.perfectlib.makeupcam.video;

import android.media.AudioRecord;

import com.renvivel.common.utility.Log;

import java.io.File;

public class VideoRecorder implements EncodingEngine.ErrorListener, EncodingEngine.SyncListener
{
    public final RecordingController controller;
    /**
     * Set true when audio initialisation fails; nothing shown here clears it.
     */
    public volatile boolean audioUnavailable;
    public volatile boolean paused;
    /**
     * Volatile so a listener set on one thread is seen by the engine threads that call back
     * through it.
     */
    public volatile Callback listener = Callback.NO_OP;

    public interface Callback
    {
        Callback NO_OP = new NoOpCallback();

        void onTick(long duration);

        void onError(Exception e);
    }

    @Override
    public final void onTick(long timestamp)
    {
        // The engine's timestamp is handed on as the callback's duration argument.
        this.listener.onTick(timestamp);
    }

    @Override
    public final void onAudioInitError(Exception e)
    {
        Log.e("VideoCtrl", "audioIsNotInitialized", e);
        this.listener.onError(e);
        this.audioUnavailable = true;
    }

    @Override
    public final void onError(Exception e)
    {
        Log.e("VideoCtrl", "cannotCreateMuxer", e);
        this.listener.onError(e);
    }

    @Override
    public final void onVideoBufferError(IllegalStateException e)
    {
        Log.e("VideoCtrl", "cannotGetVideoOutputBuffer", e);
        this.listener.onError(e);
    }

    @Override
    public final void onVideoEncoderError(Exception e)
    {
        Log.e("VideoCtrl", "cannotConfigureVideoEncoder", e);
        this.listener.onError(e);
    }

    @Override
    public final void onAudioEncoderError(Exception e)
    {
        Log.e("VideoCtrl", "cannotConfigureAudioEncoder", e);
        this.listener.onError(e);
    }

    public VideoRecorder(@SuppressWarnings("SameParameterValue") File configDirectory)
    {
        this.controller = new RecordingController(configDirectory);
        // Registering in the constructor ensures callbacks are in place before any recording can
        // start.
        this.controller.recorder.errorListener = this;
        this.controller.recorder.syncListener = this;
    }

    public final void configure(String path, int width, int height, int vBitRate, int fps)
    {
        // Only stores settings; they take effect the next time toggle() starts from STOP, not
        // during an active recording.
        final EncodingEngine.OutputOptions options = new EncodingEngine.OutputOptions();
        options.path = path;
        options.width = width;
        options.height = height;
        options.bitRate = vBitRate;
        options.frameRate = fps;

        final EncodingEngine.RecordingSettings settings = new EncodingEngine.RecordingSettings(options);
        this.controller.config = settings;
    }

    public final boolean isRecording()
    {
        final EncodingEngine.AudioEncoder encoder = this.controller.recorder.audioEncoder;
        // Stays false until the first start creates an audio encoder. After that, the answer
        // depends only on whether its AudioRecord is capturing, so it tracks audio capture rather
        // than video.
        if (encoder == null) return false;

        AudioRecord audio = encoder.audioRecord;
        return audio != null && audio.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
    }
}
