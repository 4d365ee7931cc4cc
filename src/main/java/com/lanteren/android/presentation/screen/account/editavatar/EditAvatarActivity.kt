/*
 * Hosts the avatar editing screen in a Hilt-injected activity. On creation it draws edge to edge
 * with transparent light system bars, then sets Compose content that renders EditAvatarComposable
 * inside the app theme with the activity's view model. Back just finishes; a saved avatar sets
 * RESULT_OK with the success message and then finishes.
 */
package com.lanteren.android.presentation.screen.account.editavatar

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EditAvatarActivity : Hilt_EditAvatarActivity() {

    /**
     * Typed as the interface but built as EditAvatarViewModelImpl, created lazily and scoped to
     * this activity so it outlives configuration changes.
     */
    private val editAvatarViewModel: EditAvatarViewModel by viewModels<EditAvatarViewModelImpl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
        )
        setContent {
            LVAppDalteTiaTheme {
                EditAvatarComposable(
                    viewModel = editAvatarViewModel,
                    onBackClick = ::finish,
                    onAvatarSaved = { message ->
                        // The caller shows the message it reads back under extra_success_message.
                        setResult(RESULT_OK, Intent().putExtra("extra_success_message", message))
                        finish()
                    },
                )
            }
        }
    }

    /**
     * Left empty so extension functions can be attached to the type itself.
     */
    companion object
}
