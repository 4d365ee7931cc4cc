/*
 * Watches focus moving between views and reports two kinds of event to observers. When a
 * non-password EditText loses focus holding non-blank text, it sends a TextInputStats with counts
 * of letters, digits and other symbols, never the text itself. Then it sends a FocusEvent with the
 * current uptime, first for an EditText gaining focus and then for one losing it. View ids are
 * reduced to the ASCII sum of their decimal form by StringCodec.asciiSum. Any exception is caught
 * and logged under this instance's tag.
 */
package app.challenge;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import java.util.Observable;

import app.logging.Logger;
import app.strings.StringDecoder;

public class FocusMonitor extends Observable implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final String tag = "";
    public static String logTag = StringDecoder.decode("");

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        try {
            int p;
            int a;
            int t;
            int b;
            int id;
            int viewId;
            long uptime;
            if (oldFocus instanceof EditText) {
                // Password-type inputs are skipped
                if ((((EditText)oldFocus).getInputType() & 129) != 129 && (((EditText)oldFocus).getInputType() & 18) != 18 && (((EditText)oldFocus).getInputType() & 145) != 145 && (((EditText)oldFocus).getInputType() & 225) != 225) {
                    EditText curentFocus = (EditText)oldFocus;
                    if (curentFocus.getText() == null) {
                        // Returning here also skips both FocusEvent notifications below, so
                        // neither view is reported.
                        return;
                    }

                    String text = curentFocus.getText().toString().trim();
                    // Text that is blank after trimming sends no stats, but the FocusEvents below
                    // still fire.
                    if (!text.isEmpty()) {
                        int lower = 0;
                        p = 0;
                        t = 0;
                        char[] chars = text.toCharArray();
                        int length = chars.length;

                        // Each char falls into one bucket: letters go to lower, digits to p, and
                        // other non-whitespace to t. Whitespace counts only in the total length,
                        // so "ab 1!" gives 2 letters, 1 digit, 1 other and length 5.
                        for(int i = 0; i < length; ++i) {
                            char l = chars[i];
                            if (Character.isLetter(l)) {
                                ++lower;
                            } else if (Character.isDigit(l)) {
                                ++p;
                            } else if (!Character.isWhitespace(l)) {
                                ++t;
                            }
                        }

                        // Observable delivers nothing unless setChanged is called before each
                        // notifyObservers.
                        this.setChanged();
                        id = curentFocus.getId();
                        // For example, id 123 becomes "123" and sums to 49+50+51 = 150.
                        int idSum = StringCodec.asciiSum(String.valueOf(id));
                        b = text.length();
                        // Arguments go in the order id sum, trimmed length, other count, letter
                        // count, digit count.
                        this.notifyObservers(new TextInputStats(idSum, b, t, lower, p));
                    }
                }
            }

            if (newFocus instanceof EditText) {
                this.setChanged();
                uptime = SystemClock.uptimeMillis();
                viewId = newFocus.getId();
                a = StringCodec.asciiSum(String.valueOf(viewId));
                this.notifyObservers(new FocusEvent(uptime, "", a, -1));
            }

            // The old view is reported after the new one, and both carry an empty string and -1.
            if (oldFocus instanceof EditText) {
                this.setChanged();
                uptime = SystemClock.uptimeMillis();
                viewId = oldFocus.getId();
                a = StringCodec.asciiSum(String.valueOf(viewId));
                this.notifyObservers(new FocusEvent(uptime, "", a, -1));
            }
        } catch (Exception e) {
            Logger.warn(this.tag, logTag, new Throwable[]{e});
        }

    }
}
