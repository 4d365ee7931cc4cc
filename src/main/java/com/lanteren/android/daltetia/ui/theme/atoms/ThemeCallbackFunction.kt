/*
 * Picks one small lambda body by kind, for use as a callback or a semantics block. Many kinds only
 * cast the argument and return Unit, acting as no-op handlers for Int, String, Boolean,
 * TextLayoutResult, LVSwitchLegalState or InboxNotificationUiModel values. Other kinds set an
 * accessibility role, return a slide transition for an animated content scope, or map a value to a
 * String. The cast still runs in the no-op kinds, so an argument of another type throws even
 * though nothing else happens.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextLayoutResult
import com.lanteren.android.domain.repository.AnalyticsRepository
import com.lanteren.android.presentation.compose.animation.slideInEnterTransition
import com.lanteren.android.presentation.compose.animation.slideInPopEnterTransition
import com.lanteren.android.presentation.compose.animation.slideOutExitTransition
import com.lanteren.android.presentation.compose.animation.slideOutPopExitTransition
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarSectionUiModel
import com.lanteren.android.presentation.screen.account.inbox.models.InboxNotificationUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel

class ThemeCallbackFunction(val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                // No-op: the cast checks the argument type and Unit is returned; a null argument
                // also throws here, because Int is a non-null type.
                p1 as Int
                Unit
            }

            1 -> {
                p1 as String
                Unit
            }

            2 -> {
                p1 as SemanticsPropertyReceiver
                // Makes accessibility services announce the node as a button; kinds 4 and 10 do
                // the same.
                p1.role = Role.Button
            }

            3 -> {
                p1 as Boolean
                Unit
            }

            4 -> {
                p1 as SemanticsPropertyReceiver
                p1.role = Role.Button
            }

            5 -> {
                p1 as SemanticsPropertyReceiver
                p1.role = Role.RadioButton
            }

            6 -> {
                p1 as Boolean
                Unit
            }

            7 -> {
                p1 as SemanticsPropertyReceiver
                p1.role = Role.Switch
            }

            8 -> {
                p1 as Boolean
                Unit
            }

            9 -> {
                p1 as LVSwitchLegalState
                Unit
            }

            10 -> {
                p1 as SemanticsPropertyReceiver
                p1.role = Role.Button
            }

            11 -> {
                p1 as TextLayoutResult
                Unit
            }

            12 -> {
                p1 as String
                Unit
            }

            13 -> {
                p1 as Int
                Unit
            }

            14 ->
                (p1 as AnalyticsRepository).javaClass.simpleName

            15 -> {
                // The unchecked cast to AnimatedContentTransitionScope<Any> ignores the real state
                // type; kinds 15 to 18 return, in order, the enter, exit, pop-enter and pop-exit
                // slide transitions.
                p1 as AnimatedContentTransitionScope<Any>
                p1.slideInEnterTransition()
            }

            16 -> {
                p1 as AnimatedContentTransitionScope<Any>
                p1.slideOutExitTransition()
            }

            17 -> {
                p1 as AnimatedContentTransitionScope<Any>
                p1.slideInPopEnterTransition()
            }

            18 -> {
                p1 as AnimatedContentTransitionScope<Any>
                p1.slideOutPopExitTransition()
            }

            19 ->
                when (p1 as FormSectionTypeUiModel) {
                    FormSectionTypeUiModel.DESCRIPTION -> "addAddress_description_textField"
                    FormSectionTypeUiModel.CIVILITY -> "addAddress_title_button"
                    FormSectionTypeUiModel.FIRSTNAME1 -> "addAddress_firstName_textField"
                    FormSectionTypeUiModel.LASTNAME1 -> "addAddress_lastName_textField"
                    FormSectionTypeUiModel.ADDRESS1 -> "addAddress_address_textField"
                    FormSectionTypeUiModel.ADDRESS2 -> "addAddress_addressContinued_textField"
                    FormSectionTypeUiModel.CITY -> "addAddress_city_textField"
                    FormSectionTypeUiModel.POSTAL_CODE -> "addAddress_zipCode_textField"
                    FormSectionTypeUiModel.STATE -> "addAddress_state_button"
                    FormSectionTypeUiModel.COUNTRY -> "addAddress_country_button"
                    else -> null
                }

            20 ->
                (p1 as AvatarSectionUiModel).title

            21 -> {
                p1 as String
                Unit
            }

            22 -> {
                p1 as InboxNotificationUiModel
                Unit
            }

            23 -> {
                p1 as InboxNotificationUiModel
                Unit
            }

            24 -> {
                p1 as InboxNotificationUiModel
                Unit
            }

            25 -> {
                p1 as InboxNotificationUiModel
                Unit
            }

            26 -> {
                p1 as InboxNotificationUiModel
                Unit
            }

            27 -> {
                p1 as InboxNotificationUiModel
                Unit
            }

            28 -> {
                p1 as InboxNotificationUiModel
                Unit
            }

            else -> {
                // Kinds 22 to 28 and every other value, including negatives, give the same
                // InboxNotificationUiModel no-op.
                p1 as InboxNotificationUiModel
                Unit
            }
        }
}
