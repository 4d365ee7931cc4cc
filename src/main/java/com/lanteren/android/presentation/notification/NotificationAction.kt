/*
 * Base type for a notification's optional action, whose label becomes the snackbar's action label;
 * NoAction has none.
 */
package com.lanteren.android.presentation.notification

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel

open class NotificationAction(
    val label: StringResourceUiModel? = null
) {
    /**
     * Represents the absence of an action.
     **/
    data object NoAction : NotificationAction(label = null)
}
