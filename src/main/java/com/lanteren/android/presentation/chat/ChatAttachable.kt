package com.lanteren.android.presentation.chat

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentManager
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import kotlinx.coroutines.flow.Flow

/**
 * The in-app chat as the screens that host it see it: opened, attached to a care service, sized to
 * the viewport, shown or hidden, and closed; it hands picked attachments back and streams the app
 * events it receives.
 */
interface ChatAttachable {
    fun openChat()

    fun detach()

    fun setViewportSize(width: Int, height: Int)

    fun updateVisibility(isVisible: Boolean, topPadding: Int, bottomPadding: Int)

    fun attachToCareServiceWithTransactionId(
        fragmentManager: FragmentManager,
        context: Context,
        transactionId: CareServiceTransactionIdUiModel,
        careServiceStatus: String,
    )

    fun onAttachmentSelected(onSelected: (Uri?) -> Unit)

    fun onTestAttachmentSelected(onSelected: (Uri?) -> Unit)

    fun eventReceiver(): Flow<AppEvent>
}
