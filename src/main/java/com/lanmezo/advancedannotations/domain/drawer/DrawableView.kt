/*
 * A non-clickable View that hands all of its drawing to an assignable callback; while onDraw is
 * null, nothing is drawn.
 */
package com.lanmezo.advancedannotations.domain.drawer

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class DrawableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var onDraw : ((Canvas) -> Unit)? = null

    init {
        isClickable = false
    }

    public override fun onDraw(canvas: Canvas) {
        onDraw?.invoke(canvas)
    }
}
