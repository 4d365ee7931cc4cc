/*
 * Bundles camera, exposure, colour grading, bloom, environment and fill-light numbers for a 3D
 * scene as constructor defaults. All three subclasses pass no arguments, so each carries exactly
 * the base values and they differ only by type. The main fill light starts at z 4, the camera's
 * start position, and points along -z toward the origin. The bottom fill light points straight up
 * along +y.
 */
package com.lanteren.android.presentation.screen.telnetix.immersive3D.base

/**
 * Camera, light and post-processing settings of a 3D scene. The values are Filament's neutral
 * defaults (contrast and saturation 1, no white-balance shift, bloom off, f/16 1/125 s ISO 100).
 */
sealed class Scene3DConfiguration(
    val cameraInitialXPosition: Float = 0f,
    val cameraInitialYPosition: Float = 0f,
    val cameraInitialZPosition: Float = 4f,
    val cameraZoom: Double = 1.0,
    val cameraShiftPosition: Double = 0.0,
    val cameraAperture: Float = 16f,
    val cameraShutterSpeed: Float = 1f / 125f,
    val cameraSensitivity: Float = 100f,
    val contrastValue: Float = 1f,
    val saturationValue: Float = 1f,
    val whiteBalanceValue: Float = 0f,
    val whiteBalanceTint: Float = 0f,
    val colorGradingExposure: Float = 0f,
    val bloomEnabled: Boolean = false,
    val bloomThreshold: Boolean = true,
    val bloomHighlight: Float = 1000f,
    val bloomHaloThreshold: Float = 0f,
    val bloomHaloRadius: Float = 0f,
    val bloomStrength: Float = 0.1f,
    val hdrIntensity: Float = 30000f,
    val fillLightIntensity: Float = 100000f,
    val fillLightPositionX: Float = 0f,
    val fillLightPositionY: Float = 0f,
    val fillLightPositionZ: Float = 4f,
    val fillLightDirectionX: Float = 0f,
    val fillLightDirectionY: Float = 0f,
    val fillLightDirectionZ: Float = -1f,
    val fillLightCone: Float = 0.5f,
    val fillLightFallOff: Float = 10f,
    val fillLightBottomIntensity: Float = 100000f,
    val fillLightBottomDirectionX: Float = 0f,
    val fillLightBottomDirectionY: Float = 1f,
    val fillLightBottomDirectionZ: Float = 0f,
) {
    /**
     * The properties are vals set only at construction, so any per-configuration value has to be
     * passed in this superclass call.
     */
    class DefaultConfiguration : Scene3DConfiguration()

    class BlossomConfiguration : Scene3DConfiguration()

    class PDPConfiguration : Scene3DConfiguration()
}
