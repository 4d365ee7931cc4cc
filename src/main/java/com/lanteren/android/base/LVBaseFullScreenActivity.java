/*
 * Full-screen base activity that registers itself with the application on create, may start a
 * sync, and drops unfinished download state on destroy. Both onCreate and onDestroy look at the
 * first running task. When it holds at most one activity, onCreate calls runSynchro if
 * LVDataManager.downNotification is null. Under the same condition, onDestroy marks the download
 * as failed and cleans its data and config if downNotification is non-null. onStart hides the
 * share views for Japanese, and start and stop are reported to Pritatix.
 */
package com.lanteren.android.base;

import android.app.ActivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.Settings;
import com.fenbenor.pritatix.Pritatix;
import com.fenbenor.utils.log.Log;
import com.lanteren.android.LVApplication;
import com.lanteren.android.R;
import com.lanteren.android.helper.LVDataManager;

import java.util.List;

/**
 * full screen activity base class
 * 
 * 
 */
public class LVBaseFullScreenActivity extends LVBaseShareActivity {

	@Override
	protected void onStart() {
		super.onStart();
		if (LVApplication.isJapanese()) {
			// Each view is looked up twice; the null checks let layouts without share views pass
			// through.
			if (findViewById(R.id.share_msg_layout) != null) {
				findViewById(R.id.share_msg_layout).setVisibility(View.INVISIBLE);
			}
			if (findViewById(R.id.share_button_message) != null) {
				findViewById(R.id.share_button_message).setVisibility(View.GONE);
			}
		}
		Pritatix.onStartActivity(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Pritatix.onStopActivity(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		((LVApplication) getApplication()).setCurrentActivity(this);
		// launch sync
		ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// Only the first of up to ten returned tasks is examined below.
		List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(10);
		if (taskList.size() > 0 && taskList.get(0).numActivities <= 1 && LVDataManager.downNotification == null) {
			((LVApplication) getApplication()).runSynchro();
		}

		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView, so subclasses have to set their
		// content only after this super.onCreate returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Runs on every create of every subclass, using the app_id string resource.
		Settings.publishInstall(this, getString(R.string.app_id));
		Log.v("Facebook publishInstall with id " + getString(R.string.app_id));

	}

	@Override
	public void onDestroy() {
		ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(10);

		if (taskList.size() > 0 && taskList.get(0).numActivities <= 1 && LVDataManager.downNotification != null) {
			LVDataManager.downLoadFailed = true;
			LVDataManager.cleanDownLoadData(getApplicationContext());
			LVDataManager.cleanDownLoadConfig();
		}
		super.onDestroy();
	}

}
