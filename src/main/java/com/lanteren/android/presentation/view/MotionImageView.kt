/*
 * Draws its image as a rounded rectangle through a BitmapShader, not through ImageView's own
 * drawing. The bitmap comes from setSourceBitmap, which takes precedence, or from any drawable set
 * on the view, converted to a bitmap. Each onDraw stretches that bitmap to the view size and fills
 * a rounded rect with cornerRadius. Fields are initialized after the base constructor has already
 * called setImageDrawable. So a second init block re-applies the drawable, and the override guards
 * on the still-null paint. Measuring reuses the width spec for height.
 */
package com.lanteren.android.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lanteren.android.presentation.R.styleable as Styleables
import unnamed.ViewUtils

class MotionImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Checked before drawableBitmap in both shader creation and rendering.
     */
    private var sourceBitmap: Bitmap? = null

    /**
     * Defaults to 50 px. It is replaced by the dimension attribute at index 1, or by
     * setCornerRadius.
     */
    private var cornerRadius = 50f
    private val paint = Paint()
    private val matrix = Matrix()
    private val rect = RectF()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.MotionImageView, defStyleAttr, 0)
        // Corner radius attribute
        cornerRadius = typedArray.getDimensionPixelSize(1, cornerRadius.toInt()).toFloat()
        typedArray.recycle()
    }

    /**
     * A BitmapDrawable returns its own bitmap. A ColorDrawable has no intrinsic size, so it is
     * drawn at the view's current size. Other drawables are drawn at their intrinsic size. A
     * non-positive size makes createBitmap throw, which is caught and yields null. For example, a
     * ColorDrawable set before layout gives a width of 0 and so null.
     */
    fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) return null

        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        try {
            val bitmap = if (drawable is ColorDrawable) {
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            } else {
                Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
            }

            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)

            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * The stored bitmap outranks any drawable bitmap. It is also handed to ViewUtils.loadImage
     * together with this view.
     */
    fun setSourceBitmap(bitmap: Bitmap) {
        sourceBitmap = bitmap
        ViewUtils.loadImage(this, bitmap)
    }

    /**
     * Declared after paint and the first init block, so it only exists once those have run.
     */
    private var drawableBitmap: Bitmap? = null

    init {
        // Applies a drawable that was set by the base constructor before the fields existed.
        setImageDrawable(drawable)
    }

    /**
     * Scales x and y independently, so the aspect ratio is not kept. For example, a 200×100 source
     * drawn to 300×300 uses factors of 1.5 and 3.0. The shared matrix is overwritten each call.
     * With no bitmap, the result stays transparent.
     */
    fun renderScaledBitmap(targetWidth: Int, targetHeight: Int): Bitmap {
        val scaledBitmap = Bitmap.createBitmap(
            targetWidth,
            targetHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(scaledBitmap)

        when {
            sourceBitmap != null -> sourceBitmap?.let {
                matrix.setScale(targetWidth.toFloat() / it.width, targetHeight.toFloat() / it.height)
                canvas.drawBitmap(it, matrix, null)
            }
            drawableBitmap != null -> drawableBitmap?.let {
                matrix.setScale(targetWidth.toFloat() / it.width, targetHeight.toFloat() / it.height)
                canvas.drawBitmap(it, matrix, null)
            }
            else -> {}
        }

        return scaledBitmap
    }

    /**
     * Skips super.onDraw. When neither bitmap is set, nothing is drawn. Each frame allocates a
     * scaled bitmap and shader, and replaces whatever shader setImageDrawable installed.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        if (drawableBitmap != null || sourceBitmap != null) {
            val scaledBitmap = renderScaledBitmap(width, height)

            val bitmapShader = BitmapShader(
                scaledBitmap,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP
            )

            paint.shader = bitmapShader
            rect.set(0f, 0f, width.toFloat(), height.toFloat())
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        }
    }

    /**
     * Measures height against the width spec. An exact 300 px width therefore yields 300 px height
     * as well.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    fun setCornerRadius(cornerRadius: Int) {
        this.cornerRadius = cornerRadius.toFloat()
        invalidate()
    }

    @Suppress("SENSELESS_COMPARISON")
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)

        // The base constructor calls this before the fields are initialized.
        if (paint == null) return

        // drawableToBitmap may return null; when no source bitmap is set, the shader is then cleared.
        if (drawable != null) {
            drawableBitmap = drawableToBitmap(drawable)

            val bitmapShader = sourceBitmap?.let {
                BitmapShader(
                    it,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP
                )
            } ?: drawableBitmap?.let {
                BitmapShader(
                    it,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP
                )
            }

            paint.shader = bitmapShader
            paint.isAntiAlias = true
        }
    }
}
