/*
 * Bundles several two-argument lambdas in one class, with the body chosen by the mode fixed at
 * construction. Each branch casts both untyped arguments to the types it expects, so passing the
 * wrong types throws ClassCastException. The calendar branches pass a SaverScope and a state
 * object on to the calendar state classes. Mode 9 rewrites dynamic form fields, and branches
 * without their own return give Unit.
 */
package app.actions3

import androidx.compose.runtime.saveable.SaverScope
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.heatmapcalendar.HeatMapCalendarState
import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState
import com.kizitonwose.calendar.compose.yearcalendar.YearCalendarState
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.components.ManualConfirmType
import com.lanteren.android.presentation.screen.authentication.social.SocialRegisterViewModelImpl
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldGenericUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldReadOnlyUiModel
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType

class MultiCaseFunction2(val mode: Int) : (Any?, Any?) -> Any? {
    /**
     * Selects mode 9, the form field rewrite, regardless of which view model is passed.
     */
    constructor(impl: SocialRegisterViewModelImpl) : this(9)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                p1 as ValmeFenUiModel
                p2 as String
            }

            1 -> {
                p1 as ValmeFenUiModel
                p2 as String
            }

            2 -> {
                // Modes 2, 7, 8 and 10 have the shape of a Compose Saver save function: each takes
                // a SaverScope and a calendar state and forwards both to the state class.
                return CalendarState.c(p1 as SaverScope, p2 as CalendarState)
            }

            3 -> {
                p1 as String
                p2 as String
            }

            4 -> {
                p1 as NotificationPreferenceType
                p2 as Boolean
            }

            5 -> {
                p1 as NotificationPreferenceType
                p2 as Boolean
            }

            6 -> {
                p1 as NotificationPreferenceType
                p2 as Boolean
            }

            7 -> {
                return HeatMapCalendarState.f(p1 as SaverScope, p2 as HeatMapCalendarState)
            }

            8 -> {
                return WeekCalendarState.d(p1 as SaverScope, p2 as WeekCalendarState)
            }

            // E-mail becomes read-only, name fields are no longer mandatory
            9 -> {
                p1 as FormUiModel
                // Only a FormFieldUiModel can be rewritten; any other field type, and any section
                // not listed below, comes back as the same instance.
                p2 as FormFieldGenericUiModel
                (p2 as? FormFieldUiModel)?.also { field ->
                    return when (field.sectionType) {
                        // The current value is captured as text in a visible read-only type, so
                        // the e-mail shows but cannot be edited, and it also stops being required.
                        FormSectionTypeUiModel.EMAIL -> field.copy(
                            mandatory = false,
                            type = FormFieldReadOnlyUiModel(
                                value = field.getValueAsString(false),
                                isHidden = false,
                            ),
                        )

                        // These four sections keep their type and value; only the mandatory flag
                        // changes.
                        FormSectionTypeUiModel.FIRSTNAME1,
                        FormSectionTypeUiModel.LASTNAME1,
                        FormSectionTypeUiModel.FIRSTNAME2,
                        FormSectionTypeUiModel.LASTNAME2,
                        -> field.copy(mandatory = false)

                        else -> p2
                    }
                }
                ?: return p2
            }

            10 -> {
                return YearCalendarState.b(p1 as SaverScope, p2 as YearCalendarState)
            }

            11 -> {
                p1 as String
                p2 as ManualConfirmType
            }

            12 -> {
                p1 as FormSectionTypeUiModel
                // A null second argument throws NullPointerException here and in mode 13.
                p2!!
            }

            13 -> {
                p1 as FormSectionTypeUiModel
                p2!!
            }

            else -> {
                // Any mode not matched above, including negative ones, expects two Ints and
                // returns Unit.
                p1 as Int
                p2 as Int
            }
        }
        return Unit
    }
}
