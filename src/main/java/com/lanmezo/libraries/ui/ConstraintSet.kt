/*
 * Kotlin helpers for editing a ConstraintLayout's constraints in code. applyConstraints first
 * gives every descendant view an id, clones the layout's current constraints into a ConstraintSet,
 * runs the caller's block on it and applies the result back. Each connect helper links one edge of
 * a view to an edge of another view, or of the parent when the target is null. Along the way it
 * generates an id for any view that lacks one.
 */
package com.lanmezo.libraries.ui

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.children

fun ConstraintLayout.applyConstraints(consumer: ConstraintSet.() -> Unit) {
    // ConstraintSet.clone looks up constraints by view id and rejects children without one, so ids
    // must be assigned before cloning.
    ensureIdsHaveBeenSet(this)
    ConstraintSet().apply {
        clone(this@applyConstraints)
        consumer()
    }.applyTo(this)
}

fun ConstraintSet.connectBottomToBottom(from: View, to: View? = null, margin: Int = 0) {
    connect(from.idOrParent, BOTTOM, to.idOrParent, BOTTOM, margin)
}

fun ConstraintSet.connectBottomToTop(from: View, to: View? = null, margin: Int = 0) {
    connect(from.idOrParent, BOTTOM, to.idOrParent, TOP, margin)
}

fun ConstraintSet.connectEndToEnd(from: View, to: View? = null, margin: Int = 0) {
    connect(from.idOrParent, END, to.idOrParent, END, margin)
}

fun ConstraintSet.connectEndToStart(from: View, to: View? = null, margin: Int = 0) {
    connect(from.idOrParent, END, to.idOrParent, START, margin)
}

fun ConstraintSet.connectStartToEnd(from: View, to: View? = null, margin: Int = 0) {
    connect(from.idOrParent, START, to.idOrParent, END, margin)
}

fun ConstraintSet.connectStartToStart(from: View, to: View? = null, margin: Int = 0) {
    connect(from.idOrParent, START, to.idOrParent, START, margin)
}

fun ConstraintSet.connectTopToBottom(from: View, to: View? = null, margin: Int = 0) {
    connect(from.idOrParent, TOP, to.idOrParent, BOTTOM, margin)
}

fun ConstraintSet.connectTopToTop(from: View, to: View? = null, margin: Int = 0) {
    connect(from.idOrParent, TOP, to.idOrParent, TOP, margin)
}

/**
 * Recurses into nested ViewGroups, so the whole tree gets ids, not just direct children.
 */
private fun ensureIdsHaveBeenSet(viewGroup: ViewGroup): Unit = viewGroup.children.forEach {
    it.generateIdIfNotExists()
    if (it is ViewGroup) {
        ensureIdsHaveBeenSet(it)
    }
}

private fun <V : View> V.generateIdIfNotExists(): V = also {
    if (it.id == View.NO_ID) {
        it.generateAndSetId()
    }
}

// A missing view stands for the parent.
private val View?.idOrParent
    get() = this?.generateIdIfNotExists()?.id ?: PARENT_ID

/**
 * Pins all four edges to the same edges of to, or of the parent when to is null, with zero
 * margins, so from covers that area exactly.
 */
fun ConstraintSet.layoutOver(from: View, to: View? = null) {
    connectStartToStart(from, to)
    connectTopToTop(from, to)
    connectEndToEnd(from, to)
    connectBottomToBottom(from, to)
}
