package net.midanex.sdk.event.call;

import net.midanex.sdk.Call;

/**
 * Class used to signal changes to the SIP id of a @{@link Call}.
 */
public class SipEvent extends CallEvent {


    /**
     * Unlike the other call events, this class is not final and can be subclassed.
     */
    private final String sipId;


    /**
     * The id may be null, since nothing checks it; toString then prints 'null' inside quotes.
     */
    public SipEvent(Call call, final String id) {
        super(call);
        this.sipId = id;
    }


    /**
     * Return the SIP id of this @{@link Call}.
     *
     * @return the SIP id of this @{@link Call}.
     */
    public String sipId() {
        return this.sipId;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SipEvent{")
                .append("call=")
                .append(this.call.id())
                .append(", sipId='")
                .append(this.sipId)
                .append('\'')
                .append('}');
        return sb.toString();
    }

}
