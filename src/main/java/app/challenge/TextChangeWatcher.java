/*
 * Classifies each text edit in one input field and sends observers a FocusEvent carrying uptime,
 * the field id and an event code. onTextChanged extracts the inserted text and compares
 * multi-character insertions with the first clipboard item to tell pasting apart from other bulk
 * input. Otherwise it checks for a single space, a deletion or an uppercase letter. The two
 * clipboard flags hold only the latest call's result and are reset at its start, and password
 * fields always report code 0.
 */
package app.challenge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.Observable;

import app.strings.StringDecoder;

class TextChangeWatcher extends Observable implements TextWatcher {
    public final Context context;
    public final int fieldId;
    public final boolean passwordField;
    public boolean pastedFromClipboard = false;
    public boolean textNotFromClipboard = false;

    public TextChangeWatcher(Context context, int fieldId, boolean passwordField) {
        this.context = context;
        this.fieldId = fieldId;
        this.passwordField = passwordField;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Called when the text in the edit control changes due to user input.
     * It classifies the change into different event types and notifies observers.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // The whole classification is wrapped so exceptions do not propagate to the text field.
        try {
            pastedFromClipboard = false;
            textNotFromClipboard = false;
            String addedText = "";
            // The range is clamped to the sequence length, and any failure leaves addedText empty.
            if (count > 0 && start >= 0) {
                try {
                    if (start < s.length()) {
                        int end = Math.min(start + count, s.length());
                        addedText = s.subSequence(start, end).toString();
                    }
                }
                catch (Exception ignored) {
                }
            }
            // event codes: 1 pasted, 2 multi-char input not from clipboard, 3 space,
            // 4 deletion, 5 uppercase character, 0 other input or password field
            int changeEvent;
            // A multi-character insert counts as pasted only if it exactly equals the text of the
            // clipboard's first item. For example, "hello" inserted with "hello" on the clipboard
            // gives 1, but with "world" on the clipboard it gives 2.
            if (count > 1) {
                var clipboard = (ClipboardManager)this.context.getSystemService(StringDecoder.decode(""));
                ClipData clipData;
                CharSequence clipText = null;
                if (clipboard != null && clipboard.hasPrimaryClip() && (clipData = clipboard.getPrimaryClip()) != null && clipData.getItemCount() > 0) {
                    clipText = clipData.getItemAt(0).getText();
                }
                if (clipText != null && addedText.equals(clipText.toString())) {
                    pastedFromClipboard = true;
                } else {
                    textNotFromClipboard = true;
                }
                // Placeholder that is always replaced below, since exactly one clipboard flag is
                // set in this branch.
                changeEvent = -1;
            } else if(count == 1 && ((addedText)).equals(" "))     {
               changeEvent = 3;
            } else {
                // Any removed characters count as a deletion, including a one-character
                // replacement where count and before are both 1, unless the new character is a
                // space.
                if (before >= 1) {
                    changeEvent = 4;
                }

                else if (count == 1 && addedText.length() > 0 && Character.isUpperCase(addedText.charAt(0))) {
                    changeEvent = 5;
                }

                else {
                    changeEvent = 0;
                }
            }
            if (pastedFromClipboard) {
                changeEvent = 1;
            }
            if (textNotFromClipboard) {
                changeEvent = 2;
            }
            // Password input always reports 0, so its edits are not classified.
            if (passwordField) {
                changeEvent = 0;
            }
            setChanged();
            long time = SystemClock.uptimeMillis();

            // The text slot gets an empty string, so the inserted characters are not passed to
            // observers.
            notifyObservers(new FocusEvent(time, "", fieldId, changeEvent));
            s.length();
        }
        catch (Exception e) {
            // ignore
        }
    }
}
