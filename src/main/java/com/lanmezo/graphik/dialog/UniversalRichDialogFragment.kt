/*
 * Shows a full-width dialog with a title, an HTML-formatted message with clickable links, and one
 * button per Action. onCreateView inflates the layout and caches the title, message and button
 * panel views along with the inflater; onViewCreated then fills them from the constructor values.
 * onResume widens the window every time the fragment resumes. Each button dismisses the dialog
 * before running its handler.
 */
package com.lanmezo.graphik.dialog

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanmezo.graphik.R
import me.saket.bettermovementmethod.BetterLinkMovementMethod

/**
 * Title, message and actions are applied once the view exists. A null title shows as empty text,
 * and a null message leaves the message view as inflated. Every parameter has a default, so the
 * system can recreate the fragment after a rotation or a process restore.
 */
class UniversalRichDialogFragment(
    private val title: String? = null,
    private val message: String? = null,
    private val actions: Array<Action> = emptyArray()
) : DialogFragment() {

    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var actionPanel: ViewGroup? = null

    /**
     * Kept from onCreateView so onViewCreated can inflate the button views; it is assigned only
     * there, so reading it before onCreateView throws.
     */
    private lateinit var inflater: LayoutInflater

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        this.inflater = inflater
        // attachToRoot is false because the fragment attaches the returned view to its container
        // itself.
        val view: View = inflater.inflate(R.layout.universal_rich_dialog_fragment, container, false)

        titleView = view.findViewById(R.id.title)
        messageView = view.findViewById(R.id.message)
        actionPanel = view.findViewById(R.id.actionPanel)

        return view
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onResume() {
        super.onResume()

        // Stretch the dialog to the full width, height follows its content
        with(dialog!!.window!!) {
            val lp = this.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Writing the changed params back to the window is what makes the new width and height
            // apply.
            dialog!!.window!!.attributes = lp
        }

        view?.invalidate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView?.apply {
            text = title ?: ""
        }

        // HTML parsing collapses plain newlines, so each one becomes <br>; for example "a\nb"
        // renders on two lines. A null message skips this block entirely.
        message?.replace("\n", "<br>")?.let {
            messageView?.apply {
                text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
            }
        }

        messageView?.apply {
            // Lets taps on links in the parsed HTML message open them instead of being ignored.
            movementMethod = BetterLinkMovementMethod.getInstance()
        }

        actions.forEach { action ->
            val actionButton =
                inflater.inflate(R.layout.universal_dialog_action_button, actionPanel, false)
                    .let {
                        // Throws ClassCastException if the root of the button layout is not a
                        // Button.
                        it as Button
                    }
            actionButton.run {
                text = action.title
                isEnabled = action.isEnable
                setOnClickListener {
                    // The dialog is dismissed first and the handler runs afterwards; a null
                    // handler just closes the dialog.
                    this@UniversalRichDialogFragment.dismiss()
                    action.handler?.invoke()
                }
            }

            actionPanel?.addView(actionButton)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * One dialog button: its label, whether it can be tapped, and an optional click callback.
     */
    class Action(
        val title: String,
        val isEnable: Boolean = true,
        val handler: (() -> Unit)? = null
    )
}
