/*
 * Implements many small callbacks in one Function1 class, where the kind fixed at construction
 * picks the branch and every branch shares the single optional string value. Most kinds cast the
 * argument to a SemanticsPropertyReceiver and write value into its accessibility semantics. A few
 * act instead on a SQLite connection or database, a ConnectivityView or a LazyListScope. Kinds 11,
 * 13, 17 and 18 return a Boolean equality test against value, so the instance can serve as a
 * predicate. The caller must pass the argument type its kind expects, or the cast throws, and most
 * branches also throw on a null value through !!.
 */
package app.compose.content

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.text
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.AnnotatedString
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityView
import com.lanteren.android.presentation.screen.plp.components.subcomponents.addPspEmptyResult
import com.lanteren.android.presentation.screen.wishlist.model.WishlistItemUiModel
import com.lanteren.foundation.model.domain.model.avatar.SavedUserAvatar

/**
 * Kinds 0 to 28 have their own branches and any other number reaches the else branch; value may be
 * null only where a branch avoids !!, as in kinds 9, 11, 13, 17, 18, 23, 24 and the else branch.
 */
class SemanticsLambda(
    @JvmField val value: String?,
    @JvmField val kind: Int
) : Function1<Any?, Any> {
    /**
     * The result is Unit for the action kinds and a Boolean for the comparison kinds, which is why
     * the return type is Any.
     */
    override fun invoke(param: Any?): Any = when (kind) {
        0 -> {
            (param as SemanticsPropertyReceiver).contentDescription = value!!
            Unit
        }
        1 -> {
            (param as SemanticsPropertyReceiver).contentDescription = value!!
            Unit
        }
        2 -> {
            val receiver = param as SemanticsPropertyReceiver
            receiver.contentDescription = value!!
            // Role.Image lets accessibility services announce the node as an image along with its
            // description.
            receiver.role = Role.Image
            Unit
        }
        // Removes the stored entries of one device
        3 -> {
            // The placeholder keeps value out of the SQL text, and the finally block closes the
            // statement even when binding or stepping throws.
            val statement = (param as SQLiteConnection).prepare("DELETE FROM LightUp WHERE DEVICE_ID = ?")
            try {
                // SQLite parameter indexes start at 1, so index 1 is the single placeholder.
                statement.bindText(1, value!!)
                statement.h1()
            } finally {
                statement.close()
            }
            Unit
        }
        4 -> {
            val receiver = param as SemanticsPropertyReceiver
            receiver.contentDescription = value!!
            receiver.role = Role.Button
            // Among siblings, lower traversal indexes are read first and the default is 0, so 2.0f
            // moves this node after siblings left at the default.
            receiver.traversalIndex = 2.0f
            Unit
        }
        5 -> {
            val receiver = param as SemanticsPropertyReceiver
            receiver.testTag = value!!
            // This exposes the test tag as a view resource id, so UI Automator can find the node.
            receiver.testTagsAsResourceId = true
            Unit
        }
        6 -> {
            val receiver = param as SemanticsPropertyReceiver
            receiver.role = Role.Button
            receiver.text = AnnotatedString(value!!)
            Unit
        }
        7 -> {
            (param as SemanticsPropertyReceiver).contentDescription = value!!
            Unit
        }
        8 -> {
            (param as SemanticsPropertyReceiver).contentDescription = value!!
            Unit
        }
        9 -> {
            val view = param as ConnectivityView
            // Unlike most branches, a null value is passed on unchanged, and refresh runs only
            // after the new value has been handed over.
            view.showValue(value)
            view.refresh()
            Unit
        }
        10 -> {
            val receiver = param as SemanticsPropertyReceiver
            receiver.role = Role.Button
            receiver.contentDescription = value!!
            Unit
        }
        // This is true only when the sku id's value equals value, so a null value matches no
        // non-null sku id.
        11 -> (param as WishlistItemUiModel).skuId.value == value
        12 -> {
            (param as SemanticsPropertyReceiver).contentDescription = value!!
            Unit
        }
        13 -> (param as SavedUserAvatar).userIdentifier == value
        14 -> {
            (param as SemanticsPropertyReceiver).contentDescription = value!!
            Unit
        }
        15 -> {
            val receiver = param as SemanticsPropertyReceiver
            receiver.role = Role.Button
            receiver.contentDescription = value!!
            Unit
        }
        16 -> {
            val receiver = param as SemanticsPropertyReceiver
            receiver.role = Role.Button
            receiver.contentDescription = value!!
            Unit
        }
        // Only the first element of the pair is compared; for example Pair("a", 1) matches value
        // "a" whatever its second element is.
        17 -> (param as Pair<*, *>).first == value
        // The nullable cast accepts a null argument, which matches only when value is also null.
        18 -> (param as String?) == value
        19 -> {
            val receiver = param as SemanticsPropertyReceiver
            receiver.role = Role.Button
            receiver.stateDescription = value!!
            Unit
        }
        20 -> {
            val receiver = param as SemanticsPropertyReceiver
            // heading() marks the node as a heading so screen readers can jump between headings.
            receiver.heading()
            receiver.contentDescription = value!!
            Unit
        }
        21 -> {
            (param as SemanticsPropertyReceiver).contentDescription = value!!
            Unit
        }
        22 -> {
            val receiver = param as SemanticsPropertyReceiver
            receiver.contentDescription = value!!
            // An index of -1 puts this node before siblings that keep the default index of 0.
            receiver.traversalIndex = -1.0f
            Unit
        }
        23 -> {
            val scope = param as LazyListScope
            // A null value adds nothing to the list; kinds 23 and 24 behave the same way.
            if (value != null) {
                scope.addPspEmptyResult(value)
            }
            Unit
        }
        24 -> {
            val scope = param as LazyListScope
            if (value != null) {
                scope.addPspEmptyResult(value)
            }
            Unit
        }
        25 -> {
            (param as SupportSQLiteDatabase).K(value!!)
            Unit
        }
        26 -> {
            (param as SemanticsPropertyReceiver).contentDescription = value!!
            Unit
        }
        27 -> {
            (param as SemanticsPropertyReceiver).contentDescription = value!!
            Unit
        }
        28 -> {
            (param as SemanticsPropertyReceiver).contentDescription = value!!
            Unit
        }
        else -> {
            (param as SemanticsPropertyReceiver).error(value ?: "")
            Unit
        }
    }
}
