package app.meltalin.handlers

import android.view.View
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.StandardTutorialFragment

// action 0 forwards a back click to the listener, any other value a next click.
class TutorialButtonHandler(
    val fragment: StandardTutorialFragment,
    val action: Int,
) : (View) -> Unit {
    override fun invoke(param: View) {
        when (action) {
            // A null listener makes either click do nothing, without raising an error.
            0 -> fragment.listener?.onBackClick()
            else -> fragment.listener?.onNextClick()
        }
    }
}
