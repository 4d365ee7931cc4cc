/*
 * Holds one frame of thirteen values, fixed in the constructor and read back through getters:
 * three float triples, a timestamp, an integer flag, a boolean and a time difference. Only the
 * third triple is changed on the way in: it is multiplied by 100, so getGx, getGy and getGz return
 * scaled values. Every other getter returns its constructor argument unchanged.
 */
package app.challenge;

class MotionFrame {
    public final float ax;
    public final float ay;
    public final float az;
    public final float agx;
    public final float agy;
    public final float agz;
    public final float gx;
    public final float gy;
    public final float gz;
    public final long time;
    public final int touchFlag;
    public final boolean touched;
    public final long timeDiff;

    public MotionFrame(float ax, float ay, float az, float agx, float agy, float agz, float gx, float gy, float gz, long time, int touchFlag, boolean touched, long timeDiff) {
        this.ax = ax;
        this.ay = ay;
        this.az = az;
        this.agx = agx;
        this.agy = agy;
        this.agz = agz;
        // The scaling by 100 happens only here, so callers pass unscaled values; a gy argument of
        // 0.25 is stored and returned as 25.0.
        this.gx = gx * 100;
        this.gy = gy * 100;
        this.gz = gz * 100;
        this.time = time;
        this.touchFlag = touchFlag;
        this.touched = touched;
        this.timeDiff = timeDiff;
    }

    public float getAgx() { return this.agx; }
    public float getAgy() { return this.agy; }
    public float getAgz()
    {
        return this.agz;
    }
    public float getAx() {
        return this.ax;
    }

    public float getAy() {
        return this.ay;
    }

    public float getAz() {
        return this.az;
    }

    public float getGx() {
        return this.gx;
    }

    public float getGy() {
        return this.gy;
    }

    public float getGz() {
        return this.gz;
    }

    public long getTime() {
        return this.time;
    }

    public long getTime_diff() {
        return this.timeDiff;
    }

    public int getTouchFlag() { return touchFlag; }
}
