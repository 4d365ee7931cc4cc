package com.lanteren.android.presentation.chat

import android.content.Context
import android.net.Uri
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.FragmentManager
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import kotlinx.coroutines.flow.Flow

/**
 * The in-app chat as the screens see it: opened, sized, shown or hidden over the screen content,
 * and detached on back; it streams the app events the chat raises.
 */
interface ChatAttachable {
    fun openChat()

    fun detach()

    fun eventReceiver(): Flow<AppEvent>

    fun setViewportSize(width: Int, height: Int)

    fun updateVisibility(isVisible: Boolean, topPadding: Dp, bottomPadding: Dp)

    fun attachToCareServiceWithTransactionId(
        fragmentManager: FragmentManager,
        context: Context,
        transactionId: CareServiceTransactionIdUiModel,
        careServiceStatus: String,
    )

    /** The callback gets the picked attachment, or null when none was picked. */
    fun onAttachmentSelected(onSelected: (Uri?) -> Unit)

    fun onTestAttachmentSelected(onSelected: (Uri?) -> Unit)
}
