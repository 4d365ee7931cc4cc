/*
 * Holds one sensor reading: two float arrays, a timestamp, an integer flag, a touched marker and a
 * time difference. The constructor stores the given arrays without copying them. MotionRecorder
 * feeds gData and mData to getRotationMatrix, uses time for deltas, and uses touched and timeDiff
 * to time touch events.
 */
package app.challenge;

class SensorSample {
    public final float[] gData;
    public final float[] mData;
    public final long time;
    public final int touchFlag;
    public final boolean touched;
    public final long timeDiff;

    public SensorSample(float[] gData, float[] mData, long time, int touchFlag, boolean touched, long timeDiff) {
        this.gData = gData;
        this.mData = mData;
        this.time = time;
        this.touchFlag = touchFlag;
        this.touched = touched;
        this.timeDiff = timeDiff;
    }

    public long getTime() {
        return time;
    }

    public long getTime_diff() {
        return this.timeDiff;
    }
    public int getTouchFlag() { return touchFlag; }
    public float[] getgData() {
        return gData;
    }

    public float[] getmData() { return mData; }

}
