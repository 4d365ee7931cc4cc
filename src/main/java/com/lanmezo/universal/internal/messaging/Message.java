/*
 * Holds chat message data (timestamp, uid, content, role) in two concrete kinds: Incoming carries
 * a changeable read flag and Outgoing a changeable success flag. Every constructor is private, so
 * messages are made through the nested builders returned by newIncomingMessage or
 * newOutgoingMessage. The builder's build passes the shared fields to a new message and then sets
 * the kind-specific flag. The builder subclasses override each setter only to narrow the return
 * type, so a chain can still reach read or success before build.
 */
package com.lanmezo.universal.internal.messaging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class Message
{
    protected final String content;
    protected final String role;
    protected final String uid;
    protected final long timestamp;

    /**
     * Values are stored as given with no checks; a builder whose uid was never set passes null
     * here.
     */
    private Message(final long timestamp,
            @NonNull final String uid,
            @Nullable final String content,
            @Nullable final String role)
    {
        this.timestamp = timestamp;
        this.uid = uid;
        this.content = content;
        this.role = role;
    }

    @Nullable
    public String content()
    {
        return content;
    }

    @Nullable
    public String role()
    {
        return role;
    }

    public long timestamp()
    {
        return timestamp;
    }

    public static Builder.Incoming newIncomingMessage()
    {
        return new Builder.Incoming();
    }

    public static Builder.Outgoing newOutgoingMessage()
    {
        return new Builder.Outgoing();
    }

    public String uid()
    {
        return uid;
    }

    /**
     * Collects field values for one message; each setter returns this so calls chain, and the last
     * value set for a field wins.
     */
    public static abstract class Builder {

        protected String content;
        protected String role;
        protected String uid;
        /**
         * Defaults to the wall-clock time in milliseconds at the moment the builder is created,
         * not when build runs; timestamp(long) replaces it.
         */
        protected long timestamp = System.currentTimeMillis();

        protected Builder()
        {
        }

        public Builder content(@Nullable String content)
        {
            this.content = content;
            return this;
        }

        public Builder role(@Nullable String role)
        {
            this.role = role;
            return this;
        }

        public Builder timestamp(long timestamp)
        {
            this.timestamp = timestamp;
            return this;
        }

        public Builder uid(String uid)
        {
            this.uid = uid;
            return this;
        }

        /**
         * Each subclass narrows the return type to its own message kind.
         */
        public abstract Message build();

        public static final class Incoming extends Builder
        {
            /**
             * Starts false, so an incoming message is unread unless read(true) is called before
             * build.
             */
            private boolean read = false;

            @Override
            public Message.Incoming build()
            {
                final Message.Incoming incoming = new Message.Incoming(timestamp, uid, content, role);
                // The flag is set after construction because the message constructor takes none;
                // the enclosing class lets the builder write the private field directly.
                incoming.read = read;
                return incoming;
            }

            /**
             * Returns Incoming rather than Builder so read can still follow, e.g.
             * newIncomingMessage().content("hi").read(true).build().
             */
            @Override
            public Incoming content(String content)
            {
                super.content(content);
                return this;
            }

            @Override
            public Incoming role(String role)
            {
                super.role(role);
                return this;
            }

            public Incoming read(boolean read)
            {
                this.read = read;
                return this;
            }

            @Override
            public Incoming timestamp(long timestamp)
            {
                super.timestamp(timestamp);
                return this;
            }

            @Override
            public Incoming uid(String uid)
            {
                super.uid(uid);
                return this;
            }
        }

        public static final class Outgoing extends Builder
        {
            /**
             * No initializer, so success is false unless success(true) is called before build.
             */
            private boolean success;

            @Override
            public Message.Outgoing build()
            {
                final Message.Outgoing outgoing = new Message.Outgoing(timestamp, uid, content, role);
                outgoing.success = success;
                return outgoing;
            }

            @Override
            public Outgoing content(String content)
            {
                super.content(content);
                return this;
            }

            @Override
            public Outgoing role(String role)
            {
                super.role(role);
                return this;
            }

            public Outgoing success(boolean success)
            {
                this.success = success;
                return this;
            }

            @Override
            public Outgoing timestamp(long timestamp)
            {
                super.timestamp(timestamp);
                return this;
            }

            @Override
            public Outgoing uid(String uid)
            {
                super.uid(uid);
                return this;
            }
        }
    }

    public static final class Outgoing extends Message
    {

        private boolean success;

        /**
         * Uses an empty string as the role.
         */
        private Outgoing(final long timestamp,
                @NonNull final String uid,
                @Nullable final String content)
        {
            super(timestamp, uid, content, "");
        }

        private Outgoing(final long timestamp,
                @NonNull final String uid,
                @Nullable final String content,
                @NonNull final String role)
        {
            super(timestamp, uid, content, role);
        }

        public boolean isSuccess()
        {
            return success;
        }

        /**
         * Lets the send result be recorded on a message after it was built.
         */
        public void success(boolean backToTrue)
        {
            this.success = backToTrue;
        }
    }

    public static final class Incoming extends Message
    {
        private boolean read = false;

        private Incoming(final long timestamp,
                @NonNull final String uid,
                @Nullable final String content,
                @NonNull final String role)
        {
            super(timestamp, uid, content, role);
        }

        public boolean isRead()
        {
            return read;
        }

        /**
         * The read flag stays changeable after build.
         */
        public void read(boolean read)
        {
            this.read = read;
        }

        /**
         * Produces e.g. Incoming{timestamp=5, role='guest', content='hi', uid='a1', read=false}; a
         * null role or content prints as null.
         */
        @Override
        public String toString()
        {
            final StringBuilder sb = new StringBuilder("Incoming{");
            sb.append("timestamp=").append(timestamp);
            sb.append(", role='").append(role);
            // The quote before ", content" closes the quoted role value.
            sb.append("', content='").append(content).append('\'');
            sb.append(", uid='").append(uid).append('\'');
            sb.append(", read=").append(read);
            sb.append('}');
            return sb.toString();
        }
    }
}
