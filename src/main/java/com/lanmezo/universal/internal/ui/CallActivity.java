package com.lanmezo.universal.internal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanmezo.common.DataChannelAction;
import com.lanmezo.universal.R;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.scenario.Step;
import com.lanmezo.universal.scenario.steps.CallStep;

/**
 * The call screen. While it is shown it listens to the running call step (which then keeps
 * requests for it instead of parking them on the session); it closes when no call step runs.
 */
public class CallActivity extends AppCompatActivity implements CallStep.Delegate {

    @Nullable
    private CallStep step;

    public static void start(@NonNull Context context) {
        final Intent intent = new Intent(context, CallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.universal_activity_call);
    }

    @Override
    protected void onResume() {
        super.onResume();
        final Step current = Universal.scenario().step();
        if (!(current instanceof CallStep)) {
            finish();
            return;
        }
        step = (CallStep) current;
        step.register(this);
    }

    @Override
    protected void onPause() {
        if (step != null) {
            step.unregister(this);
            step = null;
        }
        super.onPause();
    }

    @Override
    public void onForwardInbandDataChannel(@NonNull DataChannelAction action, @Nullable String extra) {
        Universal.logger().d("Call screen: %s", action);
    }

    @Override
    public void onRefreshCallButtons() {
    }
}
