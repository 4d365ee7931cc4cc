/*
 * Drives an EncodingEngine through the RecordingState values. toggle() moves STOP to START
 * (building the audio encoder, threads and GL setup), START or RESUME to PAUSE, and PAUSE to
 * RESUME. stop() tears everything down and resets the timestamps. Engine changes happen while
 * holding the lock on engine.encodingState. The state starts as UNKNOWN, which toggle() ignores,
 * so stop() must run before the first start, and config must be set before then.
 */
package com.renvivel.perfectlib.makeupcam.video;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.common.util.concurrent.Uninterruptibles;

import java.io.File;

public final class RecordingController
{
    /**
     * The directory argument is not used.
     */
    public RecordingController(File configDirectory)
    {

    }

    public enum RecordingState
    {
        START, PAUSE, RESUME, STOP, UNKNOWN;

        public final boolean isUnknown()
        {
            return this == UNKNOWN;
        }
    }

    public final EncodingEngine recorder = new EncodingEngine();

    /**
     * Read only when toggle() starts from STOP; it must be non-null by then because its width and
     * height are read.
     */
    public EncodingEngine.RecordingSettings config;

    public RecordingState state = RecordingState.UNKNOWN;

    // Engine encoding state: 0 = encoding, 1 = paused, 2 = stopped
    public final void toggle()
    {
        final RecordingState current = this.state;
        if (current == null) return;
        switch (current)
        {
            case START:
            case RESUME:
                {
                    this.state = RecordingState.PAUSE;
                    final EncodingEngine engine = this.recorder;
                    // Setting the state and the pause timestamp under one lock lets code that
                    // holds the same lock see both together.
                    synchronized (engine.encodingState)
                    {
                        engine.encodingState.set(1);
                        // nanoTime converted to microseconds; for example 5,000,000,000 ns becomes
                        // 5,000,000 µs.
                        engine.pauseTimestampUs.set(System.nanoTime() / 1000L);
                    }
                    break;
                }
            case PAUSE:
                {
                    this.state = RecordingState.RESUME;
                    this.recorder.resumeEncoding();
                    break;
                }
            case STOP:
                {
                    // The controller moves to START before the engine is checked; if the engine is
                    // already encoding (0), nothing else changes.
                    this.state = RecordingState.START;
                    final EncodingEngine engine = this.recorder;
                    final EncodingEngine.RecordingSettings settings = this.config;
                    synchronized (engine.encodingState)
                    {
                        if (engine.encodingState.get() == 2)
                        {
                            engine.settings = settings;
                            // Each start from a stopped engine creates a fresh audio encoder,
                            // audio thread, recording HandlerThread and encoding handler.
                            engine.audioEncoder = engine.new AudioEncoder(settings, engine.syncListener);
                            (engine.audioThread = new Thread(engine.audioEncoder, "AudioEncoding")).start();
                            (engine.recordingThread = new HandlerThread("Recording")).start();
                            engine.encodingHandler = engine.new EncodingHandler(engine.recordingThread.getLooper(), null, engine.errorListener, engine.syncListener);
                            int width = settings.width;
                            int height = settings.height;
                            // The state is marked encoding before GL setup is queued, so a stop()
                            // arriving in between will still tear down.
                            engine.encodingState.set(0);
                            GlSetupTask setupTask = new GlSetupTask();
                            setupTask.recorder = engine;
                            setupTask.width = width;
                            setupTask.height = height;
                            engine.enqueue(setupTask);
                        }
                        else if (engine.encodingState.get() == 1)
                        {
                            engine.resumeEncoding();
                        }
                    }
                    break;
                }
        }
    }

    public final void stop()
    {
        // The controller state always becomes STOP, but the engine guard below makes repeated
        // calls do nothing further.
        this.state = RecordingState.STOP;
        final EncodingEngine engine = this.recorder;
        synchronized (engine.encodingState)
        {
            if (engine.encodingState.get() != 2)
            {
                engine.encodingState.set(2);
                if (engine.audioThread != null)
                {
                    // The flag is raised for the duration of the join and cleared afterwards, so a
                    // later audio encoder does not start with it set.
                    engine.stopAudioRequested = true;
                    // Guava's joinUninterruptibly keeps waiting through interrupts and restores
                    // the interrupt flag afterwards. This method holds the encodingState lock
                    // while joining.
                    Uninterruptibles.joinUninterruptibly(engine.audioThread);
                }
                engine.stopAudioRequested = false;
                EncodingEngine.EncodingHandler encodingHandler = engine.encodingHandler;
                if (encodingHandler != null)
                {
                    Handler handler = encodingHandler.handler;
                    // Both messages go onto the recording thread's queue in this order: 3, then 2.
                    handler.sendMessage(handler.obtainMessage(3, null));
                    Handler currentHandler = engine.encodingHandler.handler;
                    currentHandler.sendMessage(currentHandler.obtainMessage(2));
                }
                HandlerThread recordingThread = engine.recordingThread;
                if (recordingThread != null)
                {
                    // Blocks until the recording thread has ended, then drops it so the next start
                    // creates a new one.
                    Uninterruptibles.joinUninterruptibly(recordingThread);
                    engine.recordingThread = null;
                }
                EncodingEngine.FrameBuffer[] frameBuffers = engine.frameBuffers;
                if (frameBuffers != null)
                {
                    for (EncodingEngine.FrameBuffer frameBuffer : frameBuffers)
                    {
                        if (frameBuffer != null)
                        {
                            frameBuffer.release();
                        }
                    }
                }
                // The base timestamp resets to -1 and the other two to 0, ready for the next
                // recording.
                engine.baseTimestampUs.set(-1L);
                engine.pausedDurationUs.set(0L);
                engine.lastTimestampUs.set(0L);
            }
        }
    }

}
