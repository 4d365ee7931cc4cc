package com.lanteren.android.presentation.screen.wellanix

import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.chat.ChatLifecycleObserver
import com.lanteren.android.presentation.link.LinkHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Host activity of the personal selections screens. Its source was missing from the tree; this is
 * written from its callers: the Hilt base class and injector beside it, the activity component, and
 * the action lambdas that read its link handler and chat members. The screens' own content (the
 * list and detail destinations of WellaNixNavGraphBuilder) is not set here.
 */
@AndroidEntryPoint
class WellaNixActivity : Hilt_WellaNixActivity() {

    @Inject
    internal lateinit var linkHandler: LinkHandler

    @Inject
    internal lateinit var chatLifecycleObserver: ChatLifecycleObserver

    @Inject
    internal lateinit var chatAttachable: ChatAttachable
}
