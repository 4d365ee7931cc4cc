package com.lanteren.android.daltetia.ui.theme.molecules

import android.content.Context
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import app.compose.wrappers2.GuardedThunk
import com.lanteren.foundation.resources.phrase.CoreR

// Tab semantics: role, selected state, label, position in the row and click action.
class TabSemantics(
    val tabs: List<String>,
    val selectedItem: String,
    val index: Int,
    val context: Context,
    val tabCount: Int,
    val onSelect: () -> Unit,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.role = Role.Tab
        // Selection is decided by the first matching title, so with duplicate titles only the
        // earliest one's index is marked selected.
        if (tabs.indexOf(selectedItem) == index) {
            val descRes = CoreR.string.alt_selected
            val descStr = context.getString(descRes)
            scope.stateDescription = descStr
        }
        // Every tab gets its own title from tabs as its description.
        scope.contentDescription = tabs[index]
        // Each tab reports row 0 and its own index as its column in the row.
        scope.collectionItemInfo = CollectionItemInfo(0, 1, index, 1)
        scope.onClick(action = GuardedThunk(onSelect, 6) as () -> Boolean)
    }
}
