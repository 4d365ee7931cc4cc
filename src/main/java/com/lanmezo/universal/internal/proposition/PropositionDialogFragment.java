/*
 * Shows a non-cancelable dialog for one pending proposition, listing its fields and extras with
 * accept and deny buttons. When the template asks for a signature, a successful accept switches
 * the same dialog to a signature pad, and confirm uploads the drawn bitmap. The three nullable
 * Call fields are the shared state: one is non-null while its request is pending, and every
 * updateUi pass derives visibility and enabled flags from them plus proposition.isAccepted.
 * Success and error callbacks clear the session's pending proposition and dismiss the dialog,
 * while failure callbacks only redraw. Events from the Rtcc bus can also end the dialog.
 */
package com.lanmezo.universal.internal.proposition;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.annotation.KeepName;
import com.lanmezo.graphik.R;
import com.lanmezo.pratik.logs.Logger;
import com.lanmezo.universal.internal.ui.BaseDialogFragment;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.ui.IndeterminateImageView;
import com.lanmezo.universal.util.Truss;

import net.midanex.sdk.Rtcc;
import net.midanex.sdk.event.Event;

import retrofit2.Call;

@KeepName
public class PropositionDialogFragment extends BaseDialogFragment implements SignatureView.SignatureListener {

    private static final String TAG = "PropositionDialogFragment";
    private static final String ARG_PROPOSITION = "proposition";

    /**
     * The hosting context implements this. onStart and onStop call it, so one dialog can report
     * several shown and dismissed pairs, for example across a rotation.
     */
    public interface OnPropositionDialogListener {
        void onPropositionDialogShown();
        void onPropositionDialogDismissed();
    }

    private OnPropositionDialogListener listener;

    private Session session;
    private Proposition proposition;

    private View root;

    private IndeterminateImageView progress;
    private TextView title;
    private TextView message;
    private View messageRoot;
    private SignatureView signature;
    private Button deny;
    private Button accept;
    private Button confirm;
    private ImageButton reset;

    /**
     * Each call field is non-null only while its request is pending. Callbacks null it through
     * reset() before redrawing, so isLoading already reads false during that redraw.
     */
    @Nullable
    private Call<?> cancelCall;
    @Nullable
    private Call<?> acceptCall;
    @Nullable
    private Call<?> signCall;

    /**
     * Adds the dialog only if no fragment with this proposition's tag exists, so showing the same
     * id twice gives one dialog. The transaction is still committed when nothing was added.
     * commitAllowingStateLoss lets this run after the host has saved its state.
     */
    public static void show(@NonNull FragmentManager fm, @NonNull Proposition proposition) {
        FragmentTransaction ft = fm.beginTransaction();
        if (fm.findFragmentByTag(createTag(proposition)) == null) {
            PropositionDialogFragment f = new PropositionDialogFragment();
            Bundle b = new Bundle(1);
            b.putParcelable(ARG_PROPOSITION, proposition);
            f.setArguments(b);
            ft.add(0, f, createTag(proposition));
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * With an id of abc the tag is PropositionDialogFragment_abc. A null proposition falls back to
     * the bare TAG.
     */
    private static String createTag(@Nullable Proposition proposition) {
        return proposition == null ? TAG : TAG + "_" + proposition.id;
    }

    @Override
    public void onAttachToContext(Context context) {
        // Shown and dismissed notifications are skipped when the host context does not implement
        // the listener.
        if (context instanceof OnPropositionDialogListener) {
            this.listener = (OnPropositionDialogListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log("onCreate");
        // Registered per fragment instance and unregistered in onDestroy, not per view. Events can
        // therefore arrive while no view exists, which is why updateUi checks root.
        Rtcc.instance().bus().register(this);
        // Retaining the instance keeps the proposition, session and pending calls across
        // configuration changes, so callbacks from calls still in flight reach this same object.
        setRetainInstance(true);
        setStyle(STYLE_NO_TITLE, com.lanmezo.universal.R.style.universal_Theme_Dialog_MinWidth);
        // Back presses and outside touches do not close the dialog; the request callbacks and bus
        // events dismiss it.
        setCancelable(false);
        Bundle args = getArguments();

        proposition = args.getParcelable(ARG_PROPOSITION);
        session = Session.get();
        // Without a renderable proposition the dialog removes itself at once.
        if (nothingToRender()) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        log("onCreateView");
        // Dismissing in onCreate does not stop this call, so the check is repeated and no view is
        // inflated.
        if (nothingToRender()) {
            return null;
        }
        root = inflater.inflate(com.lanmezo.universal.R.layout.universal_dialog_proposition, container, false);
        // initUi binds views and listeners once per inflated view. updateUi then applies the
        // current call and accepted state, so a recreated view returns to the loading or signature
        // step.
        initUi(inflater.getContext());
        updateUi();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Rtcc.instance().bus().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Clear the dismiss message so the retained dialog is not dismissed along with its view.
        Dialog dialog = getDialog();
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Since we use retainInstance, nothing to do here.
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.listener != null) {
            this.listener.onPropositionDialogShown();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.listener != null) {
            this.listener.onPropositionDialogDismissed();
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Redraws after restored view state has been applied, so buttons reflect the signature pad
        // as it stands at that point.
        updateUi();
    }

    /**
     * A CREATED event for a different id supersedes this dialog, and a DELETED event for this id
     * ends it. Both cancel pending calls and dismiss. Every other case leaves the dialog open, for
     * example CREATED for the same id. If our id is null, any CREATED event dismisses and DELETED
     * never does.
     */
    @Event
    public void onPropositionEvent(@NonNull Proposition rtccProposition) {
        String rtccPropositionId = rtccProposition.id();
        String ourPropositionId = proposition.id;
        boolean sameProposition = ourPropositionId != null && ourPropositionId.equals(rtccPropositionId);

        if (rtccProposition.is(Proposition.State.CREATED) && !sameProposition) {
            cancelApiCalls(); // Cancel our API calls if any, to avoid updating UI with obsolete proposition data.
            dismissAllowingStateLoss();
        }
        if (rtccProposition.is(Proposition.State.DELETED) && sameProposition) {
            cancelApiCalls(); // Cancel our API calls if any, to avoid updating UI with obsolete proposition data.
            dismissAllowingStateLoss();
        }
    }

    /**
     * Every lookup goes through root, so the layout must be inflated first. The message is built
     * only once, here, and an empty template button text keeps the layout's own accept label.
     */
    private void initUi(Context context) {
        this.progress = root.findViewById(com.lanmezo.universal.R.id.universal_proposition_progress);

        this.title = root.findViewById(com.lanmezo.universal.R.id.universal_proposition_title);

        this.reset = root.findViewById(com.lanmezo.universal.R.id.universal_proposition_reset);
        this.reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signature.clear();
            }
        });

        this.messageRoot = root.findViewById(com.lanmezo.universal.R.id.universal_proposition_message_root);
        this.message = root.findViewById(com.lanmezo.universal.R.id.universal_proposition_message);
        this.message.setText(buildMessage(context));

        this.accept = root.findViewById(com.lanmezo.universal.R.id.universal_proposition_accept);
        if (!TextUtils.isEmpty(proposition.template.button)) {
            this.accept.setText(proposition.template.button);
        }
        this.accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAcceptClicked();
            }
        });

        this.confirm = root.findViewById(com.lanmezo.universal.R.id.universal_proposition_confirm);
        this.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClicked();
            }
        });

        this.deny = root.findViewById(com.lanmezo.universal.R.id.universal_proposition_deny);
        this.deny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDenyClicked();
            }
        });

        this.signature = root.findViewById(com.lanmezo.universal.R.id.universal_proposition_signature);
        this.signature.addListener(this);
        this.signature.setColor(ContextCompat.getColor(context, R.color.universal_colorPropositionSignature));
    }

    private void updateUi() {
        // Callbacks can arrive after the fragment is removed, or before any view exists; the views
        // must not be touched then.
        if (!isAdded() || root == null) {
            return;
        }

        boolean acceptLoading = isLoading();
        if (acceptLoading) {
            this.progress.show();
        } else {
            this.progress.hide(true);
        }

        // Once accepted, the title becomes the signature string; before that it is the template
        // title.
        this.title.setText(proposition.isAccepted
                ? getText(com.lanmezo.universal.R.string.universal_proposition_title_signature)
                : proposition.template.title);

        updatePropositionScreen();
        updateSignatureScreen();
    }

    /**
     * Message and accept belong to the first step. They are GONE after acceptance, INVISIBLE but
     * still taking space while any call is pending, and VISIBLE otherwise.
     */
    private void updatePropositionScreen() {
        boolean isPropositionLoading = isLoading();
        boolean isPropositionAccepted = isPropositionAccepted();

        this.message.setVisibility(isPropositionAccepted ? View.GONE : (isPropositionLoading ? View.INVISIBLE : View.VISIBLE));
        this.messageRoot.setVisibility(isPropositionAccepted ? View.GONE : (isPropositionLoading ? View.INVISIBLE : View.VISIBLE));

        // Deny follows the same rule in both screen updates, so a redraw of the signature screen
        // alone keeps it consistent.
        this.deny.setEnabled(!isPropositionLoading);

        this.accept.setVisibility(isPropositionAccepted ? View.GONE : View.VISIBLE);
        this.accept.setEnabled(!isPropositionLoading && !isPropositionAccepted);
    }

    /**
     * The pad, confirm and reset appear only after acceptance, and confirm and reset also need a
     * drawn signature. Example: accepted, no call pending, empty pad gives a visible enabled pad,
     * a visible but disabled confirm, and an invisible reset.
     */
    private void updateSignatureScreen() {
        boolean isPropositionLoading = isLoading();
        boolean isPropositionAccepted = isPropositionAccepted();
        boolean hasSignature = signature.hasSignature();

        this.signature.setVisibility(isPropositionAccepted ? (isPropositionLoading ? View.INVISIBLE : View.VISIBLE) : View.GONE);
        this.signature.setEnabled(!isPropositionLoading && isPropositionAccepted);

        this.deny.setEnabled(!isPropositionLoading);

        this.confirm.setVisibility(isPropositionAccepted ? View.VISIBLE : View.GONE);
        this.confirm.setEnabled(!isPropositionLoading && isPropositionAccepted && hasSignature);

        // INVISIBLE keeps reset's space in the layout. When it is visible during a pending call,
        // it is disabled and drawn at alpha 0.2.
        this.reset.setVisibility(isPropositionAccepted && hasSignature ? View.VISIBLE : View.INVISIBLE);
        this.reset.setEnabled(!isPropositionLoading && isPropositionAccepted && hasSignature);
        this.reset.setAlpha(!isPropositionLoading && isPropositionAccepted && hasSignature ? 1.0F : 0.2F);
    }

    /**
     * Drawing or clearing changes only what the signature step shows, so only that part is
     * redrawn.
     */
    @Override
    public void onSignatureDraw() {
        updateSignatureScreen();
    }

    @Override
    public void onSignatureClear() {
        updateSignatureScreen();
    }

    /**
     * Without a proposition, its template or a session, nothing can be rendered.
     */
    private boolean nothingToRender() {
        return proposition == null || proposition.template == null || session == null;
    }

    /**
     * A pending call of any kind counts as loading; loading is not tracked per button.
     */
    private boolean isLoading() {
        return acceptCall != null || cancelCall != null || signCall != null;
    }

    private boolean isPropositionAccepted() {
        return proposition.isAccepted;
    }

    /**
     * Cancels each pending request and nulls its field, so isLoading is false right after.
     */
    private void cancelApiCalls() {
        if (cancelCall != null) {
            cancelCall.cancel();
            cancelCall = null;
        }
        if (acceptCall != null) {
            acceptCall.cancel();
            acceptCall = null;
        }
        if (signCall != null) {
            signCall.cancel();
            signCall = null;
        }
    }

    /**
     * The success and error paths call this before dismissing. Failure paths skip it, because the
     * dialog stays open.
     */
    private void clearProposition() {
        session.parameters.pendingProposition = null;
    }

    private void onDenyClicked() {
        // The call is stored before the updateUi at the end of this method, so the loading state
        // shows at once. A denial also marks the proposition as denied.
        this.cancelCall = PropositionClient.cancel(session, proposition.id, new PropositionClient.CancelCallback() {

            private void reset() {
                cancelCall = null;
            }

            @Override
            public void onCancelSuccess() {
                reset();
                proposition.isDenied = true;
                clearProposition();
                dismissAllowingStateLoss();
            }

            @Override
            public void onCancelFailure() {
                reset();
                updateUi();
            }

            @Override
            public void onCancelError() {
                reset();
                clearProposition();
                dismissAllowingStateLoss();
            }
        });
        updateUi();
    }

    private void onAcceptClicked() {
        this.acceptCall = PropositionClient.accept(session, proposition.id, new PropositionClient.AcceptCallback() {

            private void reset() {
                acceptCall = null;
            }

            @Override
            public void onAcceptSuccess() {
                reset();
                proposition.isAccepted = true;
                // With a signature template, acceptance moves on to the signature step; without
                // one, acceptance alone completes the proposition.
                if (proposition.template.signature) {
                    updateUi();
                } else {
                    clearProposition();
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onAcceptFailure() {
                reset();
                updateUi();
            }

            @Override
            public void onAcceptError() {
                reset();
                clearProposition();
                dismissAllowingStateLoss();
            }
        });
        updateUi();
    }

    private void onConfirmClicked() {
        Bitmap bitmap = signature.getBitmap();
        this.signCall = PropositionClient.sign(session, proposition.id, bitmap, new PropositionClient.SignCallback() {

            private void reset() {
                signCall = null;
            }

            @Override
            public void onSignSuccess() {
                reset();
                clearProposition();
                dismissAllowingStateLoss();
            }

            @Override
            public void onSignFailure() {
                reset();
                updateUi();
            }

            @Override
            public void onSignError() {
                reset();
                clearProposition();
                dismissAllowingStateLoss();
            }
        });
        // The bitmap is recycled as soon as sign returns, so whatever sign does with its pixels
        // has to be done by then.
        bitmap.recycle();
        updateUi();
    }

    /**
     * Writes one key: value line per field, then a blank line, then the extras in the extras color
     * and bold. Example: fields a=1 and b=2 with extra c=3 give "a: 1\nb: 2\n\nc: 3", with only
     * the last line styled. Null or empty arrays are skipped, and the blank line appears only when
     * both groups are present.
     */
    private CharSequence buildMessage(Context context) {
        Truss t = new Truss();
        boolean notFirst = false;

        final Proposition.KeyValuePair[] fields = proposition.fields;
        boolean hasFields = fields != null && fields.length > 0;
        if (hasFields) {
            boolean first = true;
            for (Proposition.KeyValuePair pair : fields) {
                if (first) {
                    first = false;
                } else {
                    t.append('\n');
                }
                t.append(pair.key).append(": ").append(pair.value);
            }
            notFirst = true;
        }

        if (proposition.extras != null && proposition.extras.length > 0) {
            if (notFirst) {
                t.append("\n\n");
            }
            // The two spans pushed here wrap just the extras text and are popped after the loop.
            t.pushSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.universal_colorPropositionExtras)));
            t.pushSpan(new StyleSpan(Typeface.BOLD));
            boolean first = true;
            for (Proposition.KeyValuePair pair : proposition.extras) {
                if (first) {
                    first = false;
                } else {
                    t.append('\n');
                }
                t.append(pair.key).append(": ").append(pair.value);
            }
            t.popSpan();
            t.popSpan();
        }
        return t.build();
    }

    private void log(String message) {
        // Prefixing the fragment's toString tells messages from different instances apart.
        Logger.INSTANCE.d(this + " -> " + message, null);
    }
}
