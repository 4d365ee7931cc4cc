/*
 * Sets card viewer entity transforms from a running ValueAnimator, using one of four behaviours
 * chosen by kind. Kinds 0 and 1 spin animationEntity about the Y axis on top of baseRotation. Kind
 * 2 and all remaining kinds blend gyroEntity from baseRotation toward a target orientation with
 * slerp.
 */
package app.immersive.viewer3d

import android.animation.ValueAnimator
import com.google.android.filament.utils.Float3
import com.google.android.filament.utils.Quaternion
import com.google.android.filament.utils.slerp
import com.google.android.material.math.MathUtils
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.card.Lv3dCardViewerHelper

/**
 * ViewerRotationListener
 *
 * Updates the transforms of the card viewer entities while a rotation animation runs.
 */
class ViewerRotationListener : ValueAnimator.AnimatorUpdateListener {

    private val baseRotation: Quaternion
    private val helper: Lv3dCardViewerHelper

    /**
     * Selects the branch in onAnimationUpdate: 0, 1 and 2 each have their own case, and any other
     * value uses the sensor data.
     */
    private val kind: Int

    constructor(
        helper: Lv3dCardViewerHelper,
        baseRotation: Quaternion,
        kind: Int
    ) {
        this.helper = helper
        this.baseRotation = baseRotation
        this.kind = kind
    }

    /**
     * Shorthand constructor that fixes kind at 0, the spin with a depth and height offset.
     */
    constructor(
        baseRotation: Quaternion,
        helper: Lv3dCardViewerHelper
    ) {
        this.baseRotation = baseRotation
        this.helper = helper
        this.kind = 0
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                // animatedValue is cast to Float, so the animator must produce Float values;
                // otherwise this throws a ClassCastException.
                val theta = valueAnimator.animatedValue as Float
                // Depth runs from 25 at fraction 0 down to 0 at the end; at fraction 0.4 it is 25
                // + (0 - 25) * 0.4 = 15.
                val depth = MathUtils.lerp(25f, 0f, valueAnimator.animatedFraction)

                val rotation =
                    baseRotation * Quaternion.fromAxisAngle(Float3(0f, 1f, 0f), theta)
                val matrix = rotation.toMatrix()
                // The w column holds the translation, so the rotated entity is moved to the
                // current depth on z and held at -4 on y.
                matrix.w.z = depth
                matrix.w.y = -4f

                helper.setEntityTransform(
                    helper.animationEntity,
                    matrix
                )
            }

            1 -> {
                val theta = valueAnimator.animatedValue as Float
                val rotation =
                    baseRotation * Quaternion.fromAxisAngle(Float3(0f, 1f, 0f), theta)

                helper.setEntityTransform(
                    helper.animationEntity,
                    rotation.toMatrix()
                )
            }

            2 -> {
                // When baseTransform is null the frame is skipped, and gyroEntity keeps its last
                // transform.
                if (helper.baseTransform != null) {
                    val t = valueAnimator.animatedValue as Float
                    val target = helper.baseTransform!!.toQuaternion()
                    helper.setEntityTransform(
                        helper.gyroEntity,
                        slerp(baseRotation, target, t).toMatrix()
                    )
                }
            }

            else -> {
                // sensorData is lateinit; nothing is updated until it has been set
                val hasSensorData = try {
                    helper.sensorData
                    true
                } catch (e: UninitializedPropertyAccessException) {
                    false
                }
                if (hasSensorData) {
                    val t = valueAnimator.animatedValue as Float
                    // The target is pitch about X followed by roll about Y; t is the slerp weight,
                    // so a t of 0 gives baseRotation and a t of 1 gives the sensor orientation.
                    val rotation =
                        Quaternion.fromAxisAngle(
                            Float3(1f, 0f, 0f),
                            helper.sensorData.pitch
                        ) * Quaternion.fromAxisAngle(
                            Float3(0f, 1f, 0f),
                            helper.sensorData.roll
                        )
                    helper.setEntityTransform(
                        helper.gyroEntity,
                        slerp(baseRotation, rotation, t).toMatrix()
                    )
                }
            }
        }
    }
}
