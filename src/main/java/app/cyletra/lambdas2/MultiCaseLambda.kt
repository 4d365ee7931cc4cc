/*
 * Holds many single-argument callbacks in one Function1 class, and [kind] picks which body runs.
 * Most branches only cast the argument and return Unit, so their only effect is the type check.
 * The others set Compose semantics properties, return an id, or step a SQLite statement. The
 * caller must pass the type that the chosen branch casts to, or invoke throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cyletra.lambdas2

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex
import androidx.sqlite.SQLiteStatement
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeBottomSheetType
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.presentation.screen.orders.models.PurchasedOrderUiModel
import com.lanteren.android.presentation.screen.wellanix.list.models.PersonalSharingUiModel
import com.lanteren.android.presentation.screen.story.models.StoryCloseUiModel
import okio.internal.ZipEntry

/**
 * Several small one-argument lambdas sharing one class; [kind] selects the body to run.
 */
class MultiCaseLambda(val kind: Int) : Function1<Any, Any> {
    override fun invoke(param: Any): Any = when (kind) {
        0 -> { param as String; Unit }
        1 -> { param as Int; Unit }
        2 -> { param as Int; Unit }
        3 -> (param as SemanticsPropertyReceiver).heading()
        4 -> { param as Int; Unit }
        5 -> { param as Int; Unit }
        6 -> { param as Int; Unit }
        7 -> { param as Boolean; Unit }
        // Returns the order identifier; OrderListBuilder uses MultiCaseLambda(8) as the key for
        // each order row.
        8 -> (param as PurchasedOrderUiModel).identifier
        9 -> (param as PersonalSharingUiModel).id
        10 -> { param as WelcomeBottomSheetType; Unit }
        11 -> { param as Boolean; Unit }
        12 -> { param as Boolean; Unit }
        13 -> { param as Boolean; Unit }
        14 -> { param as TimeSlotUiModel; Unit }
        15 -> { param as String; Unit }
        16 -> { param as StoryCloseUiModel; Unit }
        17 -> { param as String; Unit }
        // Kinds 18 and 19 set different traversal indexes, 1f and 0f, so the node given 0f is
        // visited before the one given 1f.
        18 -> { (param as SemanticsPropertyReceiver).traversalIndex = 1f; Unit }
        19 -> { (param as SemanticsPropertyReceiver).traversalIndex = 0f; Unit }
        20 -> { (param as SemanticsPropertyReceiver).isTraversalGroup = true; Unit }
        21 -> { param as DrawScope; Unit }
        22 -> { param as String; Unit }
        23 -> { param as Long; Unit }
        // Returns true for every ZipEntry, whatever the entry holds.
        24 -> { param as ZipEntry; true }
        // Advances the statement one row and returns whether a row was produced.
        25 -> (param as SQLiteStatement).step()
        26 -> {
            val statement = param as SQLiteStatement
            // Collects the first column of every result row as an Int.
            buildSet {
                while (statement.step()) {
                    // toInt keeps only the low 32 bits of each value. Because the result is a set,
                    // duplicates merge: rows 3, 3 and 5 give {3, 5}, and no rows give an empty
                    // set.
                    add(statement.getLong(0).toInt())
                }
            }
        }
        27 -> { param as Step; Unit }
        28 -> { param as Step; Unit }
        else -> { param as String; Unit }
    }
}
