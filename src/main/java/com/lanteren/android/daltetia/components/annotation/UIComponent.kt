package com.lanteren.android.daltetia.components.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * Indicates that this element is a design system UI component.
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
public annotation class UIComponent
