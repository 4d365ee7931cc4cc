/*
 * Sends a completed GraphRequest response to one of two handlers, chosen by kind. Kind 0 passes it
 * with the stored InstrumentData to ExceptionAnalyzer.a, and any other kind passes it with the
 * stored ArrayList to ErrorReportHandler.a.
 */
package facebook.graph;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.util.ArrayList;

public final class GraphResponseCallback implements GraphRequest.Callback {
    public final int kind;
    /**
     * This is typed Object so one class can carry either payload. Its real type has to match kind,
     * or the cast in onCompleted throws.
     */
    public final Object data;

    public GraphResponseCallback(Object obj, int i) {
        this.kind = i;
        this.data = obj;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        Object obj = this.data;
        int i = this.kind;
        switch (i) {
            case 0:
                ExceptionAnalyzer.a((InstrumentData) obj, graphResponse);
                return;
            default:
                ErrorReportHandler.a((ArrayList) obj, graphResponse);
                return;
        }
    }
}
