/*
 * Shows a chat dialog for the current call: an AlertDialog with a message list and an input field.
 * It loads the messages Messaging already holds, sends typed text through it and appends incoming
 * messages delivered on the Rtcc event bus. onCreate registers on the bus, onCreateDialog shows
 * the dialog and then wires its views in init, and onDestroy unregisters and saves any unsent text
 * as the pending message. The next init puts that pending text back into the input field.
 * Long-pressing a message copies its content to the clipboard and shows a toast.
 */
package com.lanmezo.universal.internal.messaging;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;
import com.google.android.gms.common.annotation.KeepName;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanmezo.universal.R;
import com.lanmezo.universal.internal.ui.BaseDialogFragment;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.util.UiUtils;
import com.lanmezo.universal.util.Utils;

import net.midanex.sdk.Rtcc;
import net.midanex.sdk.event.Event;

@KeepName
public class MessagesDialogFragment extends BaseDialogFragment implements TextView.OnEditorActionListener,
        MessagesAdapter.OnMessageClickListener,
        MessagesAdapter.OnMessageLongClickListener,
        TextWatcher, View.OnFocusChangeListener
{

    private static final String FRAGMENT_TAG = MessagesDialogFragment.class.getSimpleName();
    /**
     * Messaging is resolved once, when the fragment is constructed, from rtcc.call().get(), and is
     * kept for the fragment's life.
     */
    private final Rtcc rtcc = Rtcc.instance();
    @NonNull
    private final Messaging messaging = Messaging.from(rtcc, rtcc.call().get());
    private final Session session = Session.get();
    private LinearLayoutManager layoutManager;
    private MessagesAdapter adapter;
    private EditText editText;
    private ImageView send;
    private RecyclerView recyclerView;

    public MessagesDialogFragment()
    {
    }

    /**
     * Returns true if the fragment with this tag has a showing dialog or is resumed; a fragment
     * that was added but is not resumed and has no showing dialog returns false.
     */
    public static boolean isShown(FragmentManager manager)
    {
        final Fragment fragment = manager.findFragmentByTag(FRAGMENT_TAG);

        if (fragment instanceof MessagesDialogFragment)
        {
            Dialog dialog = ((MessagesDialogFragment) fragment).getDialog();
            if (dialog != null && dialog.isShowing()) return true;
        }

        return fragment != null && fragment.isResumed();
    }

    public static void show(FragmentManager manager)
    {
        final FragmentTransaction transaction = manager.beginTransaction();

        // When a fragment with the tag already exists, nothing is added, so repeated calls do not
        // stack dialogs; the empty transaction is still committed.
        if (manager.findFragmentByTag(FRAGMENT_TAG) == null)
        {
            // no container view, add operation
            transaction.add(0, new MessagesDialogFragment(), FRAGMENT_TAG);
        }

        // Lets the commit go through even after state has been saved, with the risk that the add
        // is lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Send is enabled only for non-empty text; init also calls this once to set the starting
        // state.
        send.setEnabled(!TextUtils.isEmpty(s));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    private void init(@NonNull Dialog dialog)
    {
        // Shows the keyboard with the dialog and resizes the window so the list and input stay
        // above the keyboard.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The title icon set in onCreateDialog acts as the close button.
        final View closeIcon = dialog.findViewById(android.R.id.icon);

        if (closeIcon != null)
        {
            closeIcon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v)
                {
                    Callback.n(v);
                    try
                    {
                        dismiss();
                        Callback.o();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                    catch (Throwable e)
                    {
                        Callback.o();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        throw e;
                    }
                }
            });
        }

        this.send = (ImageView) dialog.findViewById(R.id.universal_messages_send);
        this.send.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view)
            {
                Callback.n(view);
                try
                {
                    sendMessage();
                    Callback.o();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
                catch (Throwable e)
                {
                    Callback.o();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    throw e;
                }
            }
        });

        this.editText = (EditText) dialog.findViewById(R.id.universal_messages_input);
        // The input length is capped by an integer resource.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.universal_messages_max_input_length))});
        editText.setOnEditorActionListener(this);
        editText.setOnFocusChangeListener(this);
        editText.addTextChangedListener(this);
        editText.requestFocus();

        // get what we have pending from messaging
        final String pendingMessage = messaging.getPendingMessage();

        // Puts back text saved by onDestroy and moves the cursor to its end; setText also triggers
        // afterTextChanged, since the watcher is already added.
        if (pendingMessage != null)
        {
            // put back pending text inside edit text
            editText.setText(pendingMessage);

            // put cursor at the end of the text.
            editText.setSelection(editText.getText().length());
        }

        // Needed when there is no pending text, because then no change fires and send would keep
        // whatever enabled state the layout gave it.
        afterTextChanged(editText.getText());

        this.adapter = new MessagesAdapter();
        layoutManager = new LinearLayoutManager(getActivity());
        // Stacking from the end fills the list from the bottom, so the newest messages sit next to
        // the input.
        layoutManager.setStackFromEnd(true);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.universal_messages_recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Scrolls to the newest row on every insertion, whether it was sent, received or loaded;
        // before the first layout the last visible position is NO_POSITION and the scroll is
        // skipped.
        final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver()
        {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount)
            {
                final int position = layoutManager.findLastVisibleItemPosition();

                // wait for items to be laid out
                if (position == RecyclerView.NO_POSITION) return;

                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        };

        adapter.registerAdapterDataObserver(observer);
        adapter.setOnMessageClickListener(this);
        adapter.setOnMessageLongClickListener(this);
        // Messages already held by Messaging are appended as one range insertion.
        adapter.addMessages(messaging.get());
    }

    private void sendMessage()
    {
        final Editable editable = editText.getText();

        // Empty input is ignored, which also covers the keyboard send action on an empty field.
        if (TextUtils.isEmpty(editable)) return;

        // The outgoing message returned by send is shown at once; clearing the field afterwards
        // disables send through afterTextChanged.
        final Message.Outgoing message = messaging.send(editable.toString(), session);

        adapter.addMessage(message);
        editable.clear();
    }
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; while registered, received messages arrive in
        // onMessageReceivedEvent.
        rtcc.bus().register(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.universal_messages_dialog_title);

        // icon and content layout of the dialog
        builder.setIcon(R.drawable.universal_ic_close_black_24dp);
        builder.setView(R.layout.universal_dialog_messages);

        final AlertDialog dialog = builder.create();
        // AlertDialog installs its content view when first shown, so the dialog is shown before
        // init looks up its views.
        dialog.show();
        init(dialog);
        return dialog;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        rtcc.bus().unregister(this);

        final Editable editable;

        if (editText != null)
        {
            editable = editText.getText();
        }
        else
        {
            editable = null;
        }

        // Non-empty unsent text becomes the pending message; an empty field, or init never having
        // run, stores null and clears any older pending text.
        messaging.setPending(!TextUtils.isEmpty(editable) ? editable.toString() : null);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Only the keyboard send action is handled and marked as consumed; other actions return
        // false and get the default handling.
        if (EditorInfo.IME_ACTION_SEND == actionId)
        {
            sendMessage();
            return true;
        }

        return false;
    }

    @Override
    public void onFocusChange(final View v, boolean hasFocus)
    {
        // The keyboard request is posted so it runs after the current focus change has finished.
        if (hasFocus) v.post(new Runnable()
        {
            @Override
            public void run()
            {
                UiUtils.showSoftKeyboard(v);
            }
        });
    }

    /**
     * Does nothing, but because this listener is non-null, rows still attach their click handler.
     */
    @Override
    public void onMessageClick(@NonNull Message message, @NonNull MessagesAdapter.MessageViewHolder viewHolder)
    {
    }

    @Override
    public boolean onMessageLongClick(@NonNull Message message, @NonNull MessagesAdapter.MessageViewHolder viewHolder)
    {
        // Copies the message text through the application context and returns true so the long
        // press is consumed.
        final Context context = getActivity().getApplicationContext();
        Utils.copyToClipboard(context, message.content());
        Toast.makeText(context, R.string.universal_messages_copied_to_clipboard, Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Called from the Rtcc bus for each received message while the fragment is registered; the
     * message is marked read before being appended to the list.
     */
    @Event
    public void onMessageReceivedEvent(@NonNull Message.Incoming message)
    {
        message.read(true);
        adapter.addMessage(message);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
