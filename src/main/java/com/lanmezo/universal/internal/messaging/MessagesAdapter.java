/*
 * Shows chat messages in a RecyclerView, keeping them in an append-only list that is rendered with
 * one item layout. Messages enter through addMessage or addMessages, which notify only the
 * inserted range so existing rows are not rebound. onBindViewHolder hands the message and the
 * adapter's current click and long-click listeners to the view holder, which fills in name, text,
 * time and colours by message kind. onViewRecycled calls onUnbind to detach those listeners and
 * clear the text and message. Listeners set on the adapter after a row is bound reach that row
 * only when it is bound again.
 */
package com.lanmezo.universal.internal.messaging;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanmezo.universal.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessageViewHolder>
{
    /**
     * Display order equals insertion order: adapter position i is list index i.
     */
    @NonNull
    private final List<Message> messages = new ArrayList<>();
    private OnMessageClickListener onMessageClickListener;
    private OnMessageLongClickListener onMessageLongClickListener;

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position)
    {
        holder.onBind(getItem(position), onMessageClickListener, onMessageLongClickListener);
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The view type is the layout resource id itself (see getItemViewType), so it can be
        // inflated directly; attachToRoot is false because RecyclerView attaches the view.
        final View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        MessageViewHolder viewHolder = null;
        if (viewType == MessageViewHolder.LAYOUT)
        {
            viewHolder = new MessageViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onViewRecycled(MessageViewHolder holder)
    {
        super.onViewRecycled(holder);
        holder.onUnbind();
    }

    private Message getItem(int position)
    {
        return messages.get(position);
    }

    public void addMessage(@NonNull Message message)
    {
        messages.add(message);
        // The new item sits at the last index, e.g. adding to 3 messages notifies position 3.
        notifyItemInserted(messages.size() - 1);
    }

    public void addMessages(@NonNull List<Message> others)
    {
        // Empty input returns early, so no zero-count insertion is notified.
        if (others.isEmpty()) return;
        // The old size is the first new position: with 3 existing and 2 added, positions 3 and 4
        // are announced as notifyItemRangeInserted(3, 2).
        final int size = messages.size();
        messages.addAll(others);
        notifyItemRangeInserted(size, others.size());
    }

    @Override
    public int getItemCount()
    {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Any non-null message maps to the one item layout id, which onCreateViewHolder inflates.
        if (getItem(position) != null)
        {
            return MessageViewHolder.LAYOUT;
        }

        return -1;
    }

    public void setOnMessageClickListener(@Nullable OnMessageClickListener onMessageClickListener)
    {
        this.onMessageClickListener = onMessageClickListener;
    }

    public void setOnMessageLongClickListener(@Nullable OnMessageLongClickListener onMessageLongClickListener)
    {
        this.onMessageLongClickListener = onMessageLongClickListener;
    }

    /**
     * Holds the views of one message row and the message bound to it; both handlers read the
     * message field at event time, so they act on whatever was last bound.
     */
    @SuppressWarnings("WeakerAccess")
    public static class MessageViewHolder extends RecyclerView.ViewHolder
    {

        protected final LinearLayout root;
        protected final TextView displayName;
        protected final TextView text;
        protected final TextView time;
        private final int defaultTextColor;

        /**
         * Null before the first onBind and after onUnbind; the handlers check it.
         */
        @Nullable
        protected Message message;

        private OnMessageClickListener onMessageClickListener;
        private OnMessageLongClickListener onMessageLongClickListener;
        /**
         * Created once per holder and attached to the text view only when onBind receives a click
         * listener.
         */
        private final View.OnClickListener onClickListener = new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view)
            {
                Callback.n(view);
                try
                {
                    // Fires only with a bound message, a listener, a valid adapter position and no
                    // text selection (both selection ends are -1), so a tap made while selecting
                    // text is not treated as a message click.
                    if (message != null
                            && onMessageClickListener != null
                            && getAdapterPosition() != RecyclerView.NO_POSITION
                            && text.getSelectionStart() == -1
                            && text.getSelectionEnd() == -1)
                    {
                        onMessageClickListener.onMessageClick(message, MessageViewHolder.this);
                    }
                    // The tracking calls run on both the normal and the exception path, and the
                    // exception is rethrown unchanged.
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
        };
        private final View.OnLongClickListener onLongClickListener = new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(@NonNull View view)
            {
                if (message != null
                        && onMessageLongClickListener != null
                        && getAdapterPosition() != RecyclerView.NO_POSITION
                        && text.getSelectionStart() == -1
                        && text.getSelectionEnd() == -1)
                {
                    // The listener's answer tells the framework whether the long press was
                    // consumed; every other case returns false so it is not.
                    return onMessageLongClickListener.onMessageLongClick(message, MessageViewHolder.this);
                }
                return false;
            }
        };

        public MessageViewHolder(View view)
        {
            super(view);

            // The casts need the item layout's views to have these types, or construction throws
            // ClassCastException.
            root = (LinearLayout) view.findViewById(R.id.message_box);
            displayName = (TextView) view.findViewById(R.id.universal_name);
            text = (TextView) view.findViewById(R.id.universal_textview);
            time = (TextView) view.findViewById(R.id.universal_time);
            defaultTextColor = text.getCurrentTextColor();
        }

        /**
         * Formats as 24-hour HH:mm; the last setTimeZone call wins, so the output uses the
         * device's default zone, e.g. 0 ms gives 00:00 on a device set to UTC.
         */
        private String formatDate(long value)
        {
            final DateFormat sdf = new SimpleDateFormat("HH:mm");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            final Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(value);
            sdf.setTimeZone(TimeZone.getDefault());
            return sdf.format(cal.getTime());
        }

        /**
         * A null listener argument neither attaches nor clears a handler, so one attached earlier
         * stays until onUnbind.
         */
        public void onBind(@NonNull Message message, @Nullable OnMessageClickListener onClickListener, @Nullable OnMessageLongClickListener onMessageLongClickListener)
        {
            this.message = message;

            text.setText(message.content);

            if (onClickListener != null)
            {
                this.text.setOnClickListener(this.onClickListener);
                onMessageClickListener = onClickListener;
            }

            if (onMessageLongClickListener != null)
            {
                this.text.setOnLongClickListener(this.onLongClickListener);
                this.onMessageLongClickListener = onMessageLongClickListener;
            }

            time.setText(formatDate(message.timestamp));

            text.setTextColor(Color.parseColor("#171717"));

            // Capitalizes the role's first letter for display, e.g. "guest" becomes "Guest"; it
            // stays empty for a null or empty role.
            String newRole = "";

            if(message.role != null && message.role.length() > 0)
            {
                newRole = message.role.substring(0, 1).toUpperCase() + message.role.substring(1);
            }

            // Incoming rows align text to the start and outgoing rows to the end, with an empty
            // name; each kind gets its own fixed background colour.
            if(message instanceof Message.Incoming)
            {

                // For guest or host the name is the uid plus the capitalized role, e.g. uid a1 and
                // role host show "a1 (Host)"; any other non-null role except the text "null" shows
                // the uid only; a null role shows the empty newRole, and "null" shows "Null".
                if("guest".equals(message.role) || "host".equals(message.role))
                {
                    displayName.setText(message.uid + " " + "(" + newRole + ")");
                } else if(message.role != null && !message.role.equals("null"))
                {
                    displayName.setText(message.uid);
                } else
                {
                    displayName.setText(newRole);
                }

                text.setGravity(Gravity.START);
                root.setBackgroundColor(Color.parseColor("#d9d9d9"));

            } else if (message instanceof Message.Outgoing)
            {
                displayName.setText("");
                text.setGravity(Gravity.END);
                root.setBackgroundColor(Color.parseColor("#e5f2ff"));

            }
        }

        /**
         * Clears only the listeners that were set; nulling message makes any late click or long
         * click do nothing.
         */
        @SuppressWarnings("UnusedParameters")
        public void onUnbind()
        {
            if (onMessageClickListener != null)
            {
                text.setOnClickListener(null);
                onMessageClickListener = null;
            }

            if (onMessageLongClickListener != null)
            {
                text.setOnLongClickListener(null);
                onMessageLongClickListener = null;
            }

            text.setText(null);
            message = null;
        }

        /**
         * Serves as both the view type and the layout resource to inflate.
         */
        static final int LAYOUT = R.layout.universal_item_message;
    }

    public interface OnMessageClickListener
    {
        void onMessageClick(@NonNull Message message, @NonNull MessageViewHolder viewHolder);
    }

    public interface OnMessageLongClickListener
    {
        /**
         * Returns true when the long press is consumed.
         */
        boolean onMessageLongClick(@NonNull Message message, @NonNull MessageViewHolder viewHolder);
    }
}
