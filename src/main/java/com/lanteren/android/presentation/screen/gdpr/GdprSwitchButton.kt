/*
 * A two-part yes/no switch whose state starts unset (null) or is set from an XML attribute, and
 * which fades the tints of two backgrounds and two icons when the state changes. While unset, each
 * half sets its own value when tapped. The first setChecked call rebinds both halves and the root
 * to one listener that flips the state. From Lollipop on, setChecked starts four 500 ms ARGB
 * animators, each registered by its id in activeAnimations, so the root stays unclickable until
 * all four end; older releases show and hide the backgrounds directly. The new value is stored
 * only after the from-colours have been read, and then the listener is told.
 */
package com.lanteren.android.presentation.screen.gdpr

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.lanteren.android.R
import unnamed.ViewUtils

class GdprSwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * null means no choice yet; only setChecked writes it, and it never returns to null.
     */
    var checked: Boolean? = null
        private set
    var onCheckChangedListener: OnCheckChangedListener? = null
    /**
     * Ids 1 to 4 of the animators now running, one per background or icon.
     */
    private val activeAnimations = mutableSetOf<Int>()

    init {
        inflate(context, R.layout.view_gdpr_switch_button, this)

        // Reads the first styleable attribute as a mode (1 is checked, 2 is unchecked, anything
        // else leaves the state unset) and the second as the greyed flag.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.GdprSwitchButton
        ).also { typedArray ->
            when (typedArray.getInt(0, 0)) {
                1 -> {
                    // The listener is still null here, so setting the state from XML notifies
                    // nobody.
                    setChecked(true)
                }
                2 -> { setChecked(false) }
                else -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    ViewUtils.hideBackground(findViewById(R.id.backgroundUnchecked))
                    ViewUtils.hideBackground(findViewById(R.id.backgroundChecked))
                }
            }
            setGreyed(typedArray.getBoolean(1, false))
            typedArray.recycle()
        }

        // Per-half listeners are used only while unset. When XML already set a state, the halves
        // keep the shared listener from bindClickListeners and the root gets a toggle.
        if (checked == null) {
            findViewById<FrameLayout>(R.id.backgroundUnchecked).setOnClickListener { onNoClicked(it) }
            findViewById<FrameLayout>(R.id.backgroundChecked).setOnClickListener { onYesClicked(it) }
        } else {
            setOnClickListener { onToggleClicked(it) }
        }
    }

    private fun onNoClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        setChecked(false)
    }

    private fun onYesClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        setChecked(true)
    }

    private fun onToggleClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Attached only when checked is already non-null, so the forced unwrap holds.
        setChecked(!checked!!)
    }

    private fun onRowClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Bound by bindClickListeners, which runs just before setChecked stores a value, so
        // checked is non-null by the time a tap arrives.
        setChecked(!checked!!)
    }

    // Clicks stay disabled while any tint animation is running
    private fun beginAnimation(animationId: Int) {
        // Only the root's clickability is changed; the halves keep their own listeners.
        activeAnimations.add(animationId)
        isClickable = false
    }

    private fun finishAnimation(animationId: Int) {
        activeAnimations.remove(animationId)
        // For example, after ids 1, 2 and 3 end, the root stays unclickable until id 4 ends too.
        if (activeAnimations.isEmpty()) {
            isClickable = true
        }
    }

    fun setChecked(value: Boolean) {
        // The first move out of the unset state swaps the per-half listeners for the shared flip
        // listener.
        if (checked == null) {
            bindClickListeners()
        }
        // From-colours come from the old state and to-colours from the new one. For example, true
        // to false fades the checked background from green to transparent, the unchecked
        // background from transparent to dull_red, the checked icon from white to icon_off, and
        // the unchecked icon from icon_off to white.
        val checkedColorFrom = if (checked == true) {
            ContextCompat.getColor(context, R.color.green)
        } else {
            ContextCompat.getColor(context, android.R.color.transparent)
        }
        val checkedColorTo = if (value) {
            ContextCompat.getColor(context, R.color.green)
        } else {
            ContextCompat.getColor(context, android.R.color.transparent)
        }
        val uncheckedColorFrom = if (checked == false) {
            ContextCompat.getColor(context, R.color.dull_red)
        } else {
            ContextCompat.getColor(context, android.R.color.transparent)
        }
        val uncheckedColorTo = if (value) {
            ContextCompat.getColor(context, android.R.color.transparent)
        } else {
            ContextCompat.getColor(context, R.color.dull_red)
        }
        val checkedIconColorFrom = if (checked == true) {
            ContextCompat.getColor(context, R.color.white)
        } else {
            ContextCompat.getColor(context, R.color.icon_off)
        }
        val checkedIconColorTo = if (value) {
            ContextCompat.getColor(context, R.color.white)
        } else {
            ContextCompat.getColor(context, R.color.icon_off)
        }
        val uncheckedIconColorFrom = if (checked == false) {
            ContextCompat.getColor(context, R.color.white)
        } else {
            ContextCompat.getColor(context, R.color.icon_off)
        }
        val uncheckedIconColorTo = if (value) {
            ContextCompat.getColor(context, R.color.icon_off)
        } else {
            ContextCompat.getColor(context, R.color.white)
        }

        // ValueAnimator.ofArgb and tint lists need Lollipop, so older releases skip the animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            animateBackground(
                findViewById(R.id.backgroundChecked),
                checkedColorFrom,
                checkedColorTo,
                1
            )
            animateBackground(
                findViewById(R.id.backgroundUnchecked),
                uncheckedColorFrom,
                uncheckedColorTo,
                2
            )
            animateIcon(findViewById(R.id.iconChecked), checkedIconColorFrom, checkedIconColorTo, 3)
            animateIcon(
                findViewById(R.id.iconUnchecked),
                uncheckedIconColorFrom,
                uncheckedIconColorTo,
                4
            )
        } else {
            if (value) {
                ViewUtils.show(findViewById(R.id.backgroundChecked))
                ViewUtils.hideBackground(findViewById(R.id.backgroundUnchecked))
            } else {
                ViewUtils.hideBackground(findViewById(R.id.backgroundChecked))
                ViewUtils.show(findViewById(R.id.backgroundUnchecked))
            }
        }
        // Written only after all from-colours were read. The listener is called even when the
        // value has not changed.
        checked = value
        onCheckChangedListener?.onCheckChanged(value)
    }

    fun setGreyed(greyed: Boolean) {
        // Disables the root and both halves together, and the overlay makes the greyed state
        // visible.
        isEnabled = !greyed
        findViewById<FrameLayout>(R.id.backgroundUnchecked).isEnabled = !greyed
        findViewById<FrameLayout>(R.id.backgroundChecked).isEnabled = !greyed
        if (greyed) {
            ViewUtils.show(findViewById(R.id.greyedOverlay))
        } else {
            ViewUtils.hide(findViewById(R.id.greyedOverlay))
        }
    }

    fun interface OnCheckChangedListener {
        fun onCheckChanged(checked: Boolean)
    }

    private fun bindClickListeners() {
        // One listener serves both halves and the root, so after the first choice a tap anywhere
        // flips the state.
        val rowClickListener = OnClickListener { onRowClicked(it) }
        findViewById<FrameLayout>(R.id.backgroundUnchecked).setOnClickListener(rowClickListener)
        findViewById<FrameLayout>(R.id.backgroundChecked).setOnClickListener(rowClickListener)
        setOnClickListener(rowClickListener)
    }

    /**
     * animatedValue is an Int because the animator was built with ofArgb.
     */
    private fun applyBackgroundTint(layout: FrameLayout, valueAnimator: ValueAnimator): Unit =
        run { layout.backgroundTintList = ColorStateList.valueOf(valueAnimator.animatedValue as Int) }

    private fun applyImageTint(image: ImageView, valueAnimator: ValueAnimator): Unit =
        run { image.imageTintList = ColorStateList.valueOf(valueAnimator.animatedValue as Int) }

    private fun animateBackground(backgroundLayout: FrameLayout, from: Int, to: Int, id: Int): Unit =
        with(ValueAnimator.ofArgb(from, to)) {
            // Icon and background animators share this 500 ms length, so they start and end
            // together.
            duration = 500
            addUpdateListener { applyBackgroundTint(backgroundLayout, it) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) = finishAnimation(id)

                // beginAnimation runs when start() fires this callback, so the id is recorded
                // before any colour update.
                override fun onAnimationStart(animation: Animator) = beginAnimation(id)

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }

    private fun animateIcon(view: ImageView, from: Int, to: Int, id: Int): Unit =
        with(ValueAnimator.ofArgb(from, to)) {
            duration = 500
            addUpdateListener { applyImageTint(view, it) }
            addListener(object : Animator.AnimatorListener {
                // The end callback removes this animator's id, which lets finishAnimation make the
                // root clickable again once the set is empty.
                override fun onAnimationEnd(animation: Animator) = finishAnimation(id)

                override fun onAnimationStart(animation: Animator) = beginAnimation(id)

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
}
