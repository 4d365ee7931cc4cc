/*
 * Shows a message with an optional title, up to two action buttons and a close icon, drawn with
 * Compose inside this fragment's view. Callers build it through newInstance, which packs the texts
 * and the cancellable flag into the arguments Bundle. onCreateView reads the texts back during
 * composition, and onViewCreated applies the flag. The callback fields are assigned by the caller
 * after construction. Tapping a button or the close icon runs the matching callback, if any, and
 * then dismisses the sheet.
 */
package com.lanteren.android.presentation.view.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import dagger.hilt.android.AndroidEntryPoint
import app.ui.remember.surfaceExtraLightColor
@AndroidEntryPoint
class GenericBottomSheet : Hilt_GenericBottomSheet() {

    /**
     * These callbacks are kept only in memory, not in the arguments. An instance the system
     * recreates therefore starts with all three null, and its buttons then only dismiss the sheet.
     */
    var positiveClickListener: OnPositiveClickListener? = null
    var negativeClickListener: OnNegativeClickListener? = null
    var dismissAction: (() -> Unit)? = null

    interface OnNegativeClickListener {
        fun onNegativeClick()
    }

    interface OnPositiveClickListener {
        fun onPositiveClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The composition is disposed when the fragment's view lifecycle is destroyed, not when
        // the view leaves its window, so it matches the view that onCreateView returns.
        val composeView = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                LVAppDalteTiaTheme {
                    // The arguments are read inside the composition. A missing message becomes "",
                    // so the message Text always renders. A null title or button text hides that
                    // element entirely.
                    val title = arguments?.getString(KEY_TITLE)
                    val message = arguments?.getString(KEY_MESSAGE) ?: ""
                    val positiveText = arguments?.getString(KEY_POSITIVE_TEXT)
                    val negativeText = arguments?.getString(KEY_NEGATIVE_TEXT)
                    // The callback runs first and the dismissal comes second, so a null listener
                    // still closes the sheet. dismissAllowingStateLoss also works after the host
                    // has saved its state, where a plain dismiss would throw.
                    val onPositiveClick = {
                        positiveClickListener?.onPositiveClick()
                        dismissAllowingStateLoss()
                    }
                    val onNegativeClick = {
                        negativeClickListener?.onNegativeClick()
                        dismissAllowingStateLoss()
                    }
                    val onDismiss = {
                        dismissAction?.invoke()
                        dismissAllowingStateLoss()
                    }
                    GenericBottomSheetComposable(
                        title = title,
                        message = message,
                        positiveText = positiveText,
                        negativeText = negativeText,
                        onPositiveClick = onPositiveClick,
                        onNegativeClick = onNegativeClick,
                        onDismiss = onDismiss,
                    )
                }
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // getBoolean returns false for a missing key. newInstance always writes this key,
            // defaulting to false, so back presses and outside taps are ignored unless a caller
            // asks for them.
            val isCancellable = it.getBoolean(KEY_CANCELLABLE)
            isCancelable = isCancellable
        }
    }

    @Composable
    private fun GenericBottomSheetComposable(
        title: String?,
        message: String,
        positiveText: String?,
        negativeText: String?,
        onPositiveClick: () -> Unit,
        onNegativeClick: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        // Only the top corners are rounded; the bottom radii are dimens0. The horizontal padding
        // applies to every child, including the close icon.
        Column(
            modifier = Modifier
                .clip(
                    RoundedCornerShape(
                        topStart = LVAppDalteTiaTheme.dimens.dimens8,
                        topEnd = LVAppDalteTiaTheme.dimens.dimens8,
                        bottomEnd = LVAppDalteTiaTheme.dimens.dimens0,
                        bottomStart = LVAppDalteTiaTheme.dimens.dimens0
                    )
                )
                .background(LVAppDalteTiaTheme.surfaceExtraLightColor)
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The close icon is aligned to the end and routes through onDismiss. It sets no
            // content description.
            IconButton(
                modifier = Modifier
                    .padding(vertical = LVAppDalteTiaTheme.spacings.spacing16)
                    .size(LVAppDalteTiaTheme.dimens.dimens24)
                    .align(Alignment.End),
                onClick = onDismiss,
                content = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                    )
                }
            )

            if (title != null) {
                Text(
                    text = title,
                    modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing8),
                    style = LVAppDalteTiaTheme.typography.headingS,
                )
            }

            // The top padding sits between the message and the title, or between the message and
            // the icon when there is no title.
            Text(
                text = message,
                modifier = Modifier
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing24),
                style = LVAppDalteTiaTheme.typography.bodyS,
            )

            // The primary (positive) button is placed above the secondary (negative) one, although
            // newInstance takes the negative text first.
            if (positiveText != null) {
                LVButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = LVAppDalteTiaTheme.spacings.spacing40),
                    configuration = LVAppDalteTiaTheme.buttons.primary,
                    text = positiveText,
                    onClick = onPositiveClick,
                )
            }

            if (negativeText != null) {
                LVButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = LVAppDalteTiaTheme.spacings.spacing16),
                    configuration = LVAppDalteTiaTheme.buttons.secondary,
                    text = negativeText,
                    onClick = onNegativeClick,
                )
            }

            // This gap keeps the last button, or the message when there are no buttons, away from
            // the bottom edge.
            Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing24))
        }
    }

    @Composable
    @Preview
    private fun GenericBottomSheetComposablePreview() {
        LVAppDalteTiaTheme {
            // The three lambdas are passed by position: positive, negative, dismiss.
            GenericBottomSheetComposable(
                title = "Information",
                message = "Lorem ipsum",
                positiveText = "Confirm",
                negativeText = "Abort",
                { },
                { },
                { },
            )
        }
    }


    companion object {

        /**
         * Simple class name, "GenericBottomSheet", usable as a fragment tag.
         */
        val TAG: String = GenericBottomSheet::class.java.simpleName

        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_MESSAGE = "KEY_MESSAGE"
        private const val KEY_POSITIVE_TEXT = "KEY_POSITIVE_TEXT"
        private const val KEY_NEGATIVE_TEXT = "KEY_NEGATIVE_TEXT"
        private const val KEY_CANCELLABLE = "KEY_CANCELLABLE"

        /**
         * The negative text comes before the positive text, and both are nullable Strings. A
         * positional call with two strings therefore assigns the first one to the negative button.
         * Named arguments avoid that mix-up.
         */
        fun newInstance(
            message: String,
            negativeButtonText: String? = null,
            positiveButtonText: String? = null,
            cancellable: Boolean = false,
            title: String? = null,
            ): GenericBottomSheet {
            return GenericBottomSheet().apply {
                arguments = Bundle().apply {
                    // A null value is stored as a null entry. getString then returns null, and the
                    // matching element is hidden.
                    putString(KEY_TITLE, title)
                    putString(KEY_MESSAGE, message)
                    putString(KEY_POSITIVE_TEXT, positiveButtonText)
                    putString(KEY_NEGATIVE_TEXT, negativeButtonText)
                    // This flag is read only in onViewCreated, not during composition.
                    putBoolean(KEY_CANCELLABLE, cancellable)
                }
            }
        }
    }
}
