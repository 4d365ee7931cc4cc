// Stand-in for filament-utils' Manipulator: an orbit camera around a home position; grabs
// rotate it and getLookAt reports the eye, target and up vectors.
package com.google.android.filament.utils;

public class Manipulator {
    public enum Mode { ORBIT, MAP, FREE_FLIGHT }

    private final float[] home;
    private final float[] target;
    private int width;
    private int height;
    private float yaw;
    private float pitch;
    private float distanceScale = 1f;
    private int grabX;
    private int grabY;

    Manipulator(float[] home, float[] target, int width, int height) {
        this.home = home;
        this.target = target;
        this.width = width;
        this.height = height;
    }

    public void setViewport(int width, int height) { this.width = width; this.height = height; }

    public void getLookAt(float[] eyePosition, float[] targetPosition, float[] upward) {
        float dx = home[0] - target[0], dy = home[1] - target[1], dz = home[2] - target[2];
        double r = Math.sqrt(dx * dx + dy * dy + dz * dz) * distanceScale;
        double baseYaw = Math.atan2(dx, dz) + yaw;
        double basePitch = Math.asin(r == 0 ? 0 : dy / (r / distanceScale)) + pitch;
        eyePosition[0] = (float) (target[0] + r * Math.cos(basePitch) * Math.sin(baseYaw));
        eyePosition[1] = (float) (target[1] + r * Math.sin(basePitch));
        eyePosition[2] = (float) (target[2] + r * Math.cos(basePitch) * Math.cos(baseYaw));
        System.arraycopy(target, 0, targetPosition, 0, 3);
        upward[0] = 0f; upward[1] = 1f; upward[2] = 0f;
    }

    public void grabBegin(int x, int y, boolean strafe) { grabX = x; grabY = y; }

    public void grabUpdate(int x, int y) {
        float scale = width > 0 ? (float) (Math.PI / width) : 0.01f;
        yaw -= (x - grabX) * scale;
        pitch = (float) Math.max(-Math.PI / 2 + 0.01, Math.min(Math.PI / 2 - 0.01, pitch + (y - grabY) * scale));
        grabX = x;
        grabY = y;
    }

    public void grabEnd() { }

    public void scroll(int x, int y, float scrolldelta) { distanceScale = Math.max(0.1f, distanceScale * (1f + scrolldelta * 0.01f)); }

    public static class Builder {
        private final float[] home = {0f, 0f, 1f};
        private final float[] target = {0f, 0f, 0f};
        private int width;
        private int height;

        public Builder orbitHomePosition(float x, float y, float z) { home[0] = x; home[1] = y; home[2] = z; return this; }
        public Builder targetPosition(float x, float y, float z) { target[0] = x; target[1] = y; target[2] = z; return this; }
        public Builder viewport(int width, int height) { this.width = width; this.height = height; return this; }
        public Builder zoomSpeed(float speed) { return this; }
        public Builder orbitSpeed(float x, float y) { return this; }
        public Manipulator build(Mode mode) { return new Manipulator(home.clone(), target.clone(), width, height); }
    }
}
