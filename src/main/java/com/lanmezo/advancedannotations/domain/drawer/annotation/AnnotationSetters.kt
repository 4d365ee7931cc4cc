package com.lanmezo.advancedannotations.domain.drawer.annotation

import com.lanmezo.advancedannotations.domain.drawer.AnnotationPosition
import com.lanmezo.advancedannotations.domain.drawer.AnnotationRotation
import com.lanmezo.advancedannotations.domain.drawer.AnnotationScale
import com.lanmezo.advancedannotations.domain.drawer.TextParameters

/** Lets an annotation be moved after creation. */
internal interface SetPosition {
    fun set(position: AnnotationPosition)
}

/** Lets a line annotation grow by one more point. */
internal interface AddPosition {
    fun add(position: AnnotationPosition)
}

/** Lets an annotation be resized after creation. */
internal interface SetScale {
    fun set(scale: AnnotationScale)
}

/** Lets an annotation be turned after creation. */
internal interface SetRotation {
    fun set(rotation: AnnotationRotation)
}

/** Lets a text annotation change its text and place. */
internal interface SetText {
    fun set(text: TextParameters)
}
