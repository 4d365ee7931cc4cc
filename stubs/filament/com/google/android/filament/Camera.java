// Stand-in for Filament's Camera: keeps its scaling, shift, exposure and look-at so callers can
// read them back.
package com.google.android.filament;

public class Camera {
    private final int entity;
    private final double[] scaling = {1, 1};
    private final double[] shift = {0, 0};
    private float aperture = 16f;
    private float shutterSpeed = 1f / 125f;
    private float sensitivity = 100f;
    private final double[] lookAt = new double[9];

    Camera(int entity) { this.entity = entity; }

    public int getEntity() { return entity; }

    public void setScaling(double xscaling, double yscaling) { scaling[0] = xscaling; scaling[1] = yscaling; }
    /**
     * These getters ignore out and return a new copy, where Filament fills out and returns it.
     */
    public double[] getScaling(double[] out) { return scaling.clone(); }
    public void setShift(double xshift, double yshift) { shift[0] = xshift; shift[1] = yshift; }
    public double[] getShift(double[] out) { return shift.clone(); }

    public void setExposure(float aperture, float shutterSpeed, float sensitivity) {
        this.aperture = aperture;
        this.shutterSpeed = shutterSpeed;
        this.sensitivity = sensitivity;
    }

    public float getAperture() { return aperture; }
    public float getShutterSpeed() { return shutterSpeed; }
    public float getSensitivity() { return sensitivity; }

    public void lookAt(double eyeX, double eyeY, double eyeZ, double centerX, double centerY, double centerZ, double upX, double upY, double upZ) {
        double[] v = {eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ};
        System.arraycopy(v, 0, lookAt, 0, 9);
    }

    /**
     * These do nothing here, while Filament sets the camera's projection or model matrix from
     * them.
     */
    public void setProjection(double fovInDegrees, double aspect, double near, double far, Fov direction) { }
    public void setLensProjection(double focalLengthInMillimeters, double aspect, double near, double far) { }
    public void setCustomProjection(double[] inProjection, double near, double far) { }
    public void setModelMatrix(float[] modelMatrix) { }

    public enum Fov { VERTICAL, HORIZONTAL }
}
