/*
 * Builds a rotation matrix from Euler angles in degrees as Rx * Ry * Rz, so on a column vector the
 * Z rotation acts first, then Y, then X.
 */
package io.dorvilin.vykingtracker

import com.google.android.filament.utils.Float3
import com.google.android.filament.utils.Mat4

object EulerToMat4 : (Float3) -> Mat4 {
    override fun invoke(rotation: Float3): Mat4 {
        // Angles are in degrees.
        val xRot = com.google.android.filament.utils.rotation(Float3(1f, 0f, 0f), rotation.x) // Rx
        val yRot = com.google.android.filament.utils.rotation(Float3(0f, 1f, 0f), rotation.y) // Ry
        val zRot = com.google.android.filament.utils.rotation(Float3(0f, 0f, 1f), rotation.z) // Rz

        // Final rotation matrix
        val rotationMatrix = xRot * yRot * zRot
        return rotationMatrix
    }
}
