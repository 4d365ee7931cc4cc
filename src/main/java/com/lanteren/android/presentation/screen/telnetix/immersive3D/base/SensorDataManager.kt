/*
 * Turns rotation-vector sensor events into a cold Flow of head-tilt angles in degrees. Each event
 * is converted to roll and pitch relative to the first reading, which becomes the baseline. The
 * values are then scaled down, clamped to ±MAX_ROLL and emitted. Collecting registers the listener
 * in the shared fields, and cancelling the collection unregisters it through stopListening.
 */
package com.lanteren.android.presentation.screen.telnetix.immersive3D.base

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.google.android.filament.utils.Float3
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class SensorDataManager(
    val context: Context,
) {

    /**
     * Angles are in degrees. This class always emits yaw as 0.
     */
    data class SensorData(
        val yaw: Float,
        val pitch: Float,
        val roll: Float,
    )

    private var sensorManager: SensorManager? = null
    private var listener: SensorEventListener? = null

    // Orientation captured from the first sensor event; later readings are relative to it
    private var baseOrientation: Float3? = null
    /**
     * Holds the last emitted roll, which the next event uses for sign-flip detection.
     */
    var previousRoll = 0f
        private set

    fun listenSensorData(): Flow<SensorData> = callbackFlow {

        val sensorListener = object : SensorEventListener {

            override fun onSensorChanged(event: SensorEvent) {
                val rotationMatrix = FloatArray(9)

                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
                val orientation = FloatArray(3)
                SensorManager.getOrientation(rotationMatrix, orientation)
                // getOrientation fills azimuth, pitch and roll in radians at indices 0, 1 and 2,
                // so reversing them puts roll in x and pitch in y.
                val newOrientation = Float3(
                    orientation[2],
                    orientation[1],
                    orientation[0],
                )

                if (baseOrientation == null) {
                    baseOrientation = newOrientation
                }

                val base = baseOrientation ?: return
                val angleChange = newOrientation - base

                // Example: a 1 rad roll change gives 57.3°/4 = 14.3°, but 2 rad gives 28.6°, which
                // is clamped to 15.
                var roll = Math.toDegrees(angleChange.x.toDouble()).toFloat() / 4
                var pitch = Math.toDegrees(angleChange.y.toDouble()).toFloat() / 2

                if (roll > MAX_ROLL) {
                    roll = MAX_ROLL.toFloat()
                } else if (roll < -MAX_ROLL) {
                    roll = -MAX_ROLL.toFloat()
                }

                // Pitch uses the same ±15 bound as roll.
                if (pitch > MAX_ROLL) {
                    pitch = MAX_ROLL.toFloat()
                } else if (pitch < -MAX_ROLL) {
                    pitch = -MAX_ROLL.toFloat()
                }

                // Ignore a sudden sign flip of the same roll value
                if (previousRoll == -1 * roll) {
                    // Example: with a previous roll of 15 and a new roll of -15, the emitted roll
                    // stays 15.
                    roll = previousRoll
                }

                previousRoll = roll

                val sensorData = SensorData(
                    yaw = 0f,
                    pitch = pitch,
                    roll = roll,
                )
                // trySend does not suspend inside the callback, and its result is not checked.
                trySend(sensorData)
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

            }

        }

        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        val rotationSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)

        sensorManager?.registerListener(sensorListener, rotationSensor, SensorManager.SENSOR_DELAY_GAME)
        listener = sensorListener

        // The producer stays open until the collector cancels, and only then is the listener
        // removed.
        awaitClose {
            stopListening()
        }

    }

    /**
     * baseOrientation and previousRoll stay set, so a later collection measures from the same
     * first reading.
     */
    internal fun stopListening() {
        sensorManager?.unregisterListener(listener)
        listener = null
    }

    companion object {
        private const val MAX_ROLL = 15
    }

}
