/*
 * Packs many small one-argument callbacks into one function object, where the kind fixed at
 * construction selects the branch run on each call. The argument is cast to the type that branch
 * expects, so each kind must be paired with a matching argument or the call fails with a
 * ClassCastException. Branches return a scaled float, a slide transition, a section check, a test
 * tag or null, or Unit after acting on the argument.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.PopUpToBuilder
import com.lanteren.android.presentation.compose.animation.slideInEnterTransition
import com.lanteren.android.presentation.compose.animation.slideInPopEnterTransition
import com.lanteren.android.presentation.compose.animation.slideOutExitTransition
import com.lanteren.android.presentation.compose.animation.slideOutPopExitTransition
import com.lanteren.android.presentation.extensions.hideFromAccessibility
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityView
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldGenericUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel

// Several unrelated one-argument callbacks, selected by kind.
class InboxComponentsLambda(
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            // Scales the given float to 30 percent, so 10f becomes 3f.
            0 -> (o as Float) * 0.3f
            // Kinds 1 to 4, 8 to 11 and 20 to 23 each map a transition scope to the same slide
            // enter, exit, pop-enter and pop-exit transitions, in that order.
            1 -> (o as AnimatedContentTransitionScope<*>).slideInEnterTransition()
            2 -> (o as AnimatedContentTransitionScope<*>).slideOutExitTransition()
            3 -> (o as AnimatedContentTransitionScope<*>).slideInPopEnterTransition()
            4 -> (o as AnimatedContentTransitionScope<*>).slideOutPopExitTransition()
            // Kinds 5 and 6 test whether a form field belongs to the VAT code or the branch ID
            // section.
            5 -> (o as FormFieldGenericUiModel).sectionType == FormSectionTypeUiModel.VAT_CODE
            6 -> (o as FormFieldGenericUiModel).sectionType == FormSectionTypeUiModel.BRANCH_ID
            // Maps a section type to its edit-profile test tag; any section not listed yields
            // null, so callers must accept a missing tag.
            7 -> when (o as FormSectionTypeUiModel) {
                FormSectionTypeUiModel.PHONE_NUMBER1 -> "editProfile_phoneNumber_textfield"
                FormSectionTypeUiModel.CIVILITY -> "editProfile_title_text"
                FormSectionTypeUiModel.FIRSTNAME1 -> "editProfile_firstName_textfield"
                FormSectionTypeUiModel.LASTNAME1 -> "editProfile_SecondName_textfield"
                FormSectionTypeUiModel.FIRSTNAME2 -> "editProfile_secondFirstName_textfield"
                FormSectionTypeUiModel.LASTNAME2 -> "editProfile_secondLastName_textfield"
                FormSectionTypeUiModel.BRANCH_ID -> "editProfile_branchID_textfield"
                FormSectionTypeUiModel.VAT_CODE -> "editProfile_taxID_textfield"
                else -> null
            }
            8 -> (o as AnimatedContentTransitionScope<*>).slideInEnterTransition()
            9 -> (o as AnimatedContentTransitionScope<*>).slideOutExitTransition()
            10 -> (o as AnimatedContentTransitionScope<*>).slideInPopEnterTransition()
            11 -> (o as AnimatedContentTransitionScope<*>).slideOutPopExitTransition()
            // Kinds 12 to 15, 17 to 19, 25 and 26 ignore the argument and only return Unit.
            12 -> Unit
            13 -> Unit
            14 -> {
                Unit
            }
            15 -> {
                Unit
            }
            16 -> {
                (o as SemanticsPropertyReceiver).hideFromAccessibility()
                Unit
            }
            17 -> {
                Unit
            }
            18 -> {
                Unit
            }
            19 -> {
                Unit
            }
            20 -> (o as AnimatedContentTransitionScope<*>).slideInEnterTransition()
            21 -> (o as AnimatedContentTransitionScope<*>).slideOutExitTransition()
            22 -> (o as AnimatedContentTransitionScope<*>).slideInPopEnterTransition()
            23 -> (o as AnimatedContentTransitionScope<*>).slideOutPopExitTransition()
            // Makes the navigation pop-up-to inclusive, so the target destination itself is popped
            // as well.
            24 -> {
                (o as PopUpToBuilder).inclusive = true
                Unit
            }
            25 -> {
                Unit
            }
            26 -> {
                Unit
            }
            // Kinds 27 and up call into the connectivity view, and any kind above 28 behaves like
            // 28, passing null for all three arguments.
            27 -> {
                (o as ConnectivityView).noNetwork()
                Unit
            }
            28 -> {
                (o as ConnectivityView).openPrivateLoungeCarPickUp(null, null, null)
                Unit
            }
            else -> {
                (o as ConnectivityView).openPrivateLoungeCarPickUp(null, null, null)
                Unit
            }
        }
    }
}
