/*
 * Offers an end-of-session survey and opens its URI, preferring a Custom Tab and falling back to a
 * plain view intent. The static start method reads the survey from the session's use case, fills
 * it with session and user details, and launches this activity with the survey as a parcelable
 * extra. onCreate reads it back, finishing at once when it is missing and redirecting right away
 * when the survey is immediate. Otherwise a dialog is shown on each onStart and dismissed on
 * onStop, and both its buttons end the activity.
 */
package com.lanmezo.universal.internal.ui;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.agent.Agent;
import com.lanmezo.universal.agent.Usecase;
import com.lanmezo.universal.internal.model.Survey;
import com.lanmezo.universal.internal.util.CustomTabsHelper;
import com.lanmezo.universal.model.Session;

import net.midanex.sdk.Rtcc;
import net.midanex.sdk.User;

public class SurveyActivity extends AppCompatActivity {
    private static final String EXTRA_SURVEY = "extra.survey";

    private Survey survey;
    private AlertDialog dialog;

    @NonNull
    private static Intent createIntent(Context context, @NonNull Survey survey) {
        Intent intent = new Intent(context, SurveyActivity.class);
        // Needed because start may receive a non-activity context, which cannot launch an activity
        // without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_SURVEY, survey);
        return intent;
    }

    /**
     * The reference is dropped only when the dialog was showing, so a hidden dialog stays cached
     * for reuse.
     */
    private void dismissAlertDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void displayAlertDialog() {
        // Skipped when finishing, such as after an immediate redirect in onCreate, so no dialog
        // appears over a closing activity.
        if (isFinishing()) {
            return;
        }

        // Built once and reused, so stopping and restarting the activity shows the same dialog
        // again.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this)
                    .setTitle(survey.title)
                    .setPositiveButton(survey.button, new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            redirectToSurveyAndFinish();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    })
                    .setNegativeButton(com.lanmezo.universal.R.string.universal_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    })
                    .create();
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void redirectToSurveyAndFinish() {
        final Uri uri = survey.uri(this);
        Universal.logger().i(String.format("Survey redirection: %s", uri));

        final String packageName = CustomTabsHelper.getPackageNameToUse(this);

        // A null package means no browser with Custom Tabs support was chosen, so a plain view
        // intent is used.
        if (packageName == null) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Universal.logger().e(e);
            }
        } else {
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

            builder.setShowTitle(true);
            builder.enableUrlBarHiding();
            // OR with 0xff000000 forces the alpha byte to full, so the toolbar color is always
            // opaque.
            builder.setToolbarColor(androidx.core.content.ContextCompat.getColor(this, com.lanmezo.graphik.R.color.universal_colorPrimary) | 0xff000000);
            builder.setStartAnimations(this, android.R.anim.fade_in, android.R.anim.fade_out);
            final CustomTabsIntent customTabIntent = builder.build();
            final Intent intent = customTabIntent.intent;

            // Pins the tab to the browser that CustomTabsHelper picked.
            intent.setPackage(packageName);

            try {
                intent.setData(uri);
                ContextCompat.startActivity(this, intent, customTabIntent.startAnimationBundle);
            } catch (ActivityNotFoundException e) {
                Universal.logger().e(e);
            }
        }

        // Reached on every path, including a failed launch, so the activity never stays open after
        // a redirect attempt.
        finish();
    }

    public static void start(@NonNull Context context, @NonNull Session session) {
        Usecase usecase = session.usecase;
        Usecase.Agent agent = usecase.agent();
        Survey survey = usecase.getSurvey(session.config);
        // Nothing is launched when the use case has no survey or the survey is not valid.
        if (survey != null && survey.isValid()) {
            String userName = null, agentLogin = null;
            net.midanex.sdk.User rtcUser = Rtcc.instance().user();
            if (rtcUser != null) {
                userName = rtcUser.displayName();
                // The agent login is filled only for internal users and only when the use case
                // defines an agent. It is read from the current agent, not from the use case.
                if (rtcUser instanceof User.Internal) {
                    Agent currentAgent = Universal.agent().get();
                    agentLogin = agent != null ? currentAgent.login() : null;
                }
            }

            // Updated before the intent is built so that the parcelled copy carries these values.
            survey.update(context, session.reference(), session.usecase.name(), session.caseReportId(), userName, agentLogin);
            context.startActivity(createIntent(context, survey));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(null);

        survey = getIntent().getParcelableExtra(EXTRA_SURVEY);
        // Covers a launch without the extra, such as one not made through start.
        if (survey == null) {
            finish();
            return;
        }

        // An immediate survey skips the dialog. finish has already been called by onStart, so
        // displayAlertDialog returns early.
        if (survey.immediate) {
            redirectToSurveyAndFinish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        displayAlertDialog();
    }

    @Override
    public void onStop() {
        dismissAlertDialog();
        super.onStop();
    }
}
