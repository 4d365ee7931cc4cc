package com.lanteren.android.presentation.screen.gdpr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norlenor.NorleNor;

import unnamed.CompatActivity;
import unnamed.ConstructorMarker;
import unnamed.ContextWrappers;
import unnamed.GdprFragment;
import unnamed.NullChecks;
import unnamed.R;
import unnamed.SupportFragmentManager;

/**
 * This class is used to init the GDPR onBoarding, showing the
 * GDPR fragment.
 */
public final class GdprActivity extends CompatActivity {

	public static final class Companion {

		private Companion() {
		}

		public Companion(ConstructorMarker marker) {
			this();
		}

		/**
		 * The wrapped intent is started once the GDPR flow completes.
		 */
		public final Intent createIntent(Context context, Intent intentToLaunch) {
			NullChecks.checkParameterNotNull(context, "context");
			NullChecks.checkParameterNotNull(intentToLaunch, "intentToLaunch");
			Intent intent = new Intent(context, GdprActivity.class);
			intent.putExtra("INTENT_TO_LAUNCH", intentToLaunch);
			return intent;
		}
	}

	public static final Companion Companion = new Companion(null);

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(ContextWrappers.Companion.wrap(base));
	}

	/**
	 * Pops the fragment back stack, or closes the activity when it is empty.
	 */
	@Override
	public boolean onSupportNavigateUp() {
		// The up button steps back through the GDPR fragments before it leaves the activity.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0)
		{
			getSupportFragmentManager().popBackStack();
		}
		else
		{
			finish();
		}
		return true;
	}

	/**
	 * Launches the intent this activity was started with, then closes this activity.
	 */
	public final void launchIntentToLaunch() {
		// The extra is set only by createIntent; starting this activity another way gives a null
		// intent here.
		startActivity(getIntent().<Intent>getParcelableExtra("INTENT_TO_LAUNCH"));
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sp_activity_gdpr);

		// Pause Follow Analytics in app
		NorleNor.InApp.pauseCampaignDisplay();

		// Show the GDPR fragment.
		SupportFragmentManager fragmentTransaction = this.getSupportFragmentManager();
		// The fragment is added only on first creation; after recreation the restored one is kept.
		if (savedInstanceState == null) {
			fragmentTransaction.beginTransaction()
					.add(R.id.fragment_container, GdprFragment.Companion.newInstance(), GdprFragment.TAG)
					.commit();
		}
	}

	@Override
	public void onDestroy() {
		// Resuming in onDestroy matches the pause in onCreate, so campaigns stay off for as long
		// as this activity is alive.
		super.onDestroy();
		// Resume Follow Analytics in app
		NorleNor.InApp.resumeCampaignDisplay();
	}

}
