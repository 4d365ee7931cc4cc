/*
 * Acts as one callback that, depending on kind, either opens a contact-us flow or reports whether
 * a laid-out node is fully on screen. Kinds 0 and 1 take an activity as target, and kinds 2 to 5
 * take a fragment. For these, it reads the target's contactUsNavigator and chatAttachable and
 * passes them to navigate, along with the incoming ContactUsMethod and first and second cut to
 * Int. Any other kind, including the 6 set by the secondary constructor, treats value as
 * LayoutCoordinates and hands the Boolean result to target.
 */
package com.lanteren.android.presentation.screen.pdp

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.fragment.app.FragmentActivity
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.link.navigation.ContactUsNavigator
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentBffFragment
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentFragment
import com.lanteren.android.presentation.screen.plp.activities.CatalogPLPActivity
import com.lanteren.android.presentation.screen.repairs.list.RepairListBffFragment
import com.lanteren.android.presentation.screen.repairs.list.RepairListFragment

/**
 * The meaning of first and second depends on kind: they are navigation arguments for kinds 0 to 5,
 * and the bottom and right window limits otherwise. target must match the type its branch casts it
 * to, or invoke throws ClassCastException.
 */
class PdpContactUsHandler(
    val first: Float,
    val second: Float,
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {

    /**
     * Builds the visibility-check form. Kind 6 reaches the else branch of invoke, where first is
     * compared with the node's bottom edge and second with its right edge.
     */
    constructor(first: Float, second: Float, onVisibilityChanged: (Boolean) -> Unit) :
        this(first, second, 6, onVisibilityChanged)

    /**
     * Always returns Unit. Each branch casts value without checking, so value must be a
     * ContactUsMethod for kinds 0 to 5 and LayoutCoordinates for any other kind.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val contactUsMethod = value as ContactUsMethod
                val activity = target as PdpActivity
                val navigator: ContactUsNavigator = activity.contactUsNavigator
                // toInt truncates toward zero, so a first of 12.9f reaches navigate as 12.
                val tag = first.toInt()
                val originId = second.toInt()
                val chatAttachable: ChatAttachable = activity.chatAttachable
                navigator.navigate(activity, contactUsMethod, tag, originId, chatAttachable)
                return Unit
            }

            1 -> {
                val contactUsMethod = value as ContactUsMethod
                val activity = target as CatalogPLPActivity
                val navigator: ContactUsNavigator = activity.contactUsNavigator
                val tag = first.toInt()
                val originId = second.toInt()
                val chatAttachable: ChatAttachable = activity.chatAttachable
                navigator.navigate(activity, contactUsMethod, tag, originId, chatAttachable)
                return Unit
            }

            2 -> {
                val contactUsMethod = value as ContactUsMethod
                val fragment = target as RepairListBffFragment
                val navigator: ContactUsNavigator = fragment.contactUsNavigator
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this branch can only succeed while the fragment is attached.
                val activity: FragmentActivity = fragment.requireActivity()
                val tag = first.toInt()
                val originId = second.toInt()
                val chatAttachable: ChatAttachable = fragment.chatAttachable
                navigator.navigate(activity, contactUsMethod, tag, originId, chatAttachable)
                return Unit
            }

            3 -> {
                val contactUsMethod = value as ContactUsMethod
                val fragment = target as RepairListFragment
                val navigator: ContactUsNavigator = fragment.contactUsNavigator
                val activity: FragmentActivity = fragment.requireActivity()
                val tag = first.toInt()
                val originId = second.toInt()
                val chatAttachable: ChatAttachable = fragment.chatAttachable
                navigator.navigate(activity, contactUsMethod, tag, originId, chatAttachable)
                return Unit
            }

            4 -> {
                val contactUsMethod = value as ContactUsMethod
                val fragment = target as DistantRepairAssessmentBffFragment
                val navigator: ContactUsNavigator = fragment.contactUsNavigator
                val activity: FragmentActivity = fragment.requireActivity()
                val tag = first.toInt()
                val originId = second.toInt()
                val chatAttachable: ChatAttachable = fragment.chatAttachable
                navigator.navigate(activity, contactUsMethod, tag, originId, chatAttachable)
                return Unit
            }

            5 -> {
                val contactUsMethod = value as ContactUsMethod
                val fragment = target as DistantRepairAssessmentFragment
                val navigator: ContactUsNavigator = fragment.contactUsNavigator
                val activity: FragmentActivity = fragment.requireActivity()
                val tag = first.toInt()
                val originId = second.toInt()
                val chatAttachable: ChatAttachable = fragment.chatAttachable
                navigator.navigate(activity, contactUsMethod, tag, originId, chatAttachable)
                return Unit
            }

            else -> {
                // Reports whether the laid-out node fits inside the given window bounds.
                val layoutCoordinates = value as LayoutCoordinates
                val positionInWindow = layoutCoordinates.positionInWindow()
                val height = layoutCoordinates.size.height
                val width = layoutCoordinates.size.width
                // For example, a node at y = 100 with height 50 and at x = 0 with width 300,
                // checked against first = 200 and second = 320, gives 150 <= 200 and 300 <= 320,
                // so it counts as visible. A negative x or y, or any edge past a limit, makes the
                // result false.
                val isVisible = positionInWindow.y + height <= first &&
                    positionInWindow.y >= 0.0f &&
                    positionInWindow.x + width <= second &&
                    positionInWindow.x >= 0.0f
                // Because of type erasure, this cast is not checked against the Boolean parameter
                // type. A target that is not a one-argument function fails here.
                @Suppress("UNCHECKED_CAST")
                (target as (Boolean) -> Any?).invoke(isVisible)
                return Unit
            }
        }
    }
}
